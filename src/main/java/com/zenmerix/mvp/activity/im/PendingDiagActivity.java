/*
 * Lists consult topics waiting for a reply and opens the chat for a tapped topic. Each resume asks
 * the presenter for the pending list; successGetDiagList turns each reply bean into a DBTopic for
 * the adapter, or shows the empty view when there is none. Tapping a topic can be refused
 * depending on the account's verification state.
 */
package com.zenmerix.mvp.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.adapter.ConsultTopicAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.im.PendingReplyBean;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.MessageManager;
import com.zenmerix.mvp.function.im.PendingDiag.IPendingDiagView;
import com.zenmerix.mvp.function.im.PendingDiag.PendingDiagPresenter;

import config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import utils.ToastUtil;

import widgets.EmptyResultView;

public class PendingDiagActivity extends ToolbarBaseActivity implements IPendingDiagView {

    @BindView(R.id.listview_consult)
    ListView listviewConsult;
    @BindView(R.id.empty_view)
    EmptyResultView emptyView;

    private ConsultTopicAdapter adapter;
    private PendingDiagPresenter presenter;


    @Override
    public int getLayout() {
        return R.layout.activity_pending_diag;
    }

    private void init() {
        adapter = new ConsultTopicAdapter(this);
        listviewConsult.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs first so the adapter is set on the list before onResume requests the data.
        init();
        presenter = new PendingDiagPresenter(this, this);
    }


    @OnItemClick(R.id.listview_consult)
    public void onItemClick(int position) {
        if (adapter != null) {
            DBTopic dbTopic = (DBTopic) adapter.getItem(position);
            // When the user is not a reservist and has a verify status other than "verifyPassed",
            // only topics whose id contains the guide string can be opened and the rest get a
            // toast; an empty verify status skips this check.
            if (!BaseConfigration.reservist && !TextUtils.isEmpty(BaseConfigration.verifyStatus)
                    && !BaseConfigration.verifyStatus.equals("verifyPassed")) {
                // A null or empty topic id is set to "" so the contains check below has a string
                // to work on.
                if (TextUtils.isEmpty(dbTopic.getTopicId())) {
                    dbTopic.setTopicId("");
                }
                if (!dbTopic.getTopicId().contains(getString(R.string.guide))) {
                    ToastUtil.showCenter(getApplicationContext(), getString(R.string.cant_chat));
                    return;
                }
            }

            Intent intent = new Intent(this, DoctorConsultIMActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("topicBean", dbTopic);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
            // The adapter is told about the opened topic only after the chat screen has been
            // started.
            adapter.updateTopic(dbTopic);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.getPendingReplyList();
    }

    @Override
    public void successGetDiagList(List<PendingReplyBean> datas) {
        if (datas == null || datas.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
           listviewConsult.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listviewConsult.setVisibility(View.VISIBLE);
            List<DBTopic> topics = new ArrayList<>();
            for (PendingReplyBean data : datas) {
                // The latest message goes through MessageManager.processMsg before the topic is
                // built, so the list shows its processed form.
                data.setLastestMsg(MessageManager.processMsg(data.getLastestMsg()));
                DBTopic dbTopic = new DBTopic(BaseConfig.EUID, data);
                topics.add(dbTopic);
            }
            // Each resume replaces the list, so a topic whose diagnosis was sent meanwhile leaves it.
            adapter.setData(topics);
        }
    }
}

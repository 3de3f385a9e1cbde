/*
 * Shows the doctor's pending-reply consultation topics and opens the chat screen for a tapped one.
 * onCreate builds the adapter, then the presenter. Each onResume asks the presenter for the list.
 * Its successGetReply callback turns every PendingReplyBean into a DBTopic for the current EUID,
 * after passing the latest message through MessageManager.processMsg. It then shows either the
 * list with the alert text or only the empty view. Item clicks read topics back from the same
 * adapter and check the verification settings in BaseConfigration before opening a chat.
 */
package com.zenmerix.mvp.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.zenmerix.mvp.function.im.PendingReply.IPendingReplyView;
import com.zenmerix.mvp.function.im.PendingReply.PendingReplyPresenter;

import config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import utils.ToastUtil;

import widgets.EmptyResultView;

public class PendingReplyActivity extends ToolbarBaseActivity implements IPendingReplyView {

    @BindView(R.id.listview_consult)
    public ListView listviewConsult;
    @BindView(R.id.empty_view)
    public EmptyResultView emptyView;
    @BindView(R.id.tv_alert)
    public TextView tvAlert;

    public PendingReplyPresenter presenter;
    public ConsultTopicAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_pending_reply;
    }

    public final void init() {
        adapter = new ConsultTopicAdapter(this);
        listviewConsult.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The presenter is created after init, and onResume, which uses it, always runs after
        // onCreate, so it is set by the first fetch.
        presenter = new PendingReplyPresenter(this, this);
    }

    @OnItemClick(R.id.listview_consult)
    public void onItemClick(int position) {
        if(adapter != null) {
            DBTopic topic = (DBTopic) adapter.getItem(position);
            // The check applies only when the user is not a reservist and verifyStatus is
            // non-empty and not "verifyPassed". With an empty or null status the check is skipped
            // and every topic opens. Otherwise only topics whose id contains the guide string
            // pass.
            if(!BaseConfigration.reservist && !TextUtils.isEmpty(BaseConfigration.verifyStatus)
                    && !BaseConfigration.verifyStatus.equals("verifyPassed")) {
                //预约会诊 与下载app 引导消息可以聊天 审核中的状态不能进入
                if (!topic.getTopicId().contains(getString(R.string.guide))) {
                    ToastUtil.showCenter(getApplicationContext(), getString(R.string.cant_chat));
                    return;
                }
            }
            Intent intent = new Intent(this, DoctorConsultIMActivity.class);
            Bundle bundle = new Bundle();
            // The topic travels as a Serializable inside a nested bundle, so the chat screen must
            // read "bundle" and then "topicBean" to get it back.
            bundle.putSerializable("topicBean", topic);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
            adapter.updateTopic(topic);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on the first resume after onCreate and again on each return from the chat
        // screen, so the list is fetched anew every time.
        presenter.getPendingReplyList();
    }

    @Override
    public void successGetReply(List<PendingReplyBean> pendingReplyBeans) {
        // A null reply and an empty one are handled the same way: only the empty view stays
        // visible.
        if(pendingReplyBeans == null || pendingReplyBeans.size() == 0) {//使用该EmptyView
            emptyView.setVisibility(View.VISIBLE);
            listviewConsult.setVisibility(View.GONE);
            tvAlert.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listviewConsult.setVisibility(View.VISIBLE);
            tvAlert.setVisibility(View.VISIBLE);
            List<DBTopic> topics = new ArrayList<>();
            for(int i = 0; i < pendingReplyBeans.size(); i++) {
                PendingReplyBean bean = pendingReplyBeans.get(i);
                // The bean is changed in place, so the DBTopic built next gets the processed
                // message, not the raw one.
                bean.setLastestMsg(MessageManager.processMsg(bean.getLastestMsg()));
                DBTopic topic = new DBTopic(BaseConfig.EUID, bean);
                topics.add(topic);
            }
            // Each resume replaces the list, so a topic answered meanwhile leaves it.
            adapter.setData(topics);
        }
    }
}

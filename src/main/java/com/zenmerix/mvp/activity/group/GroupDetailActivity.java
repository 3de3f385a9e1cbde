/*
 * Shows the patients of one group and sends the user on to a patient's details, to group editing
 * or to group messaging. JumpIntent passes the group id and name as extras. onCreate binds the
 * views and reads those extras, then init creates the presenter and adapter and asks the presenter
 * for the group's detail. The presenter answers through successGetDetail, which refills
 * patientList. The adapter holds that same list instance, so notifyDataSetChanged redraws it.
 * onActivityResult applies an edited group that comes back with request code 1012 to the same list
 * and to the title.
 */
package com.zenmerix.mvp.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenmerix.im.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mp.activities.GroupMsgActivity;
import com.zenmerix.mp.activities.PatientInfoActivity;
import com.zenmerix.mvp.adapter.group.GroupDetailAdapter;
import com.zenmerix.mvp.bean.group.GroupDetailBean;
import com.zenmerix.mvp.bean.group.GroupPatientBean;
import com.zenmerix.mvp.function.grouping.groupDetail.GroupDetailPresenter;
import com.zenmerix.mvp.function.grouping.groupDetail.IGroupDetailView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailActivity extends BaseActivity implements IGroupDetailView {


    @BindView(com.zenmerix.mp.R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(com.zenmerix.mp.R.id.list_group_detail)
    public ListView listGroupDetail;
    @BindView(com.zenmerix.mp.R.id.tv_mass_msg)
    public TextView tvMassMsg;
    @BindView(R.id.tv_no_result)
    public TextView tvNoResult;
    @BindView(R.id.layout)
    public ConstraintLayout layoutNoResult;


    @BindString(com.zenmerix.mp.R.string.manage) public String strManage;
    @BindString(com.zenmerix.mp.R.string.currentGroupNoPatient) public String strCurrentGroupNoPatient;

    public GroupDetailAdapter adapter;
    public GroupDetailPresenter presenter;

    public String groupId;
    public String groupName;
    /**
     * The adapter receives this exact instance in init, so the list is only cleared and refilled,
     * never reassigned; a new list would not be seen by the adapter.
     */
    public List<GroupPatientBean> patientList = new ArrayList<>();

    /**
     * The extra keys "groupId" and "groupName" must match the keys parseIntent reads.
     */
    public static void JumpIntent(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }

    @Override
    public void successGetDetail(GroupDetailBean bean) {
        // This local shadows the field, so the field is reached through this.patientList below.
        List<GroupPatientBean> patientList = bean.getPatientList();
        // For a non-empty result, the list is shown, the rows are copied in and mass messaging is
        // enabled. For an empty result, only the list and placeholder visibility swap; the rows
        // held before and the button state stay as they were.
        if (patientList.size() > 0) {
            listGroupDetail.setVisibility(View.VISIBLE);
            layoutNoResult.setVisibility(View.GONE);
            this.patientList.clear();
            this.patientList.addAll(patientList);
            adapter.notifyDataSetChanged();
            tvMassMsg.setEnabled(true);
        } else {
            layoutNoResult.setVisibility(View.VISIBLE);
            listGroupDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorGetDetail() {

    }

    @Override
    public int getLayout() {
        return com.zenmerix.mp.R.layout.activity_group_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, which writes to tvTitle, tvNoResult and listGroupDetail;
        // unbound they would be null.
        ButterKnife.bind(this);
        parseIntent();
        // parseIntent runs first because initTitle reads groupName and init passes groupId to the
        // presenter.
        init();
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        groupName = intent.getStringExtra("groupName");
    }

    public final void init() {
        initTitle();
        tvNoResult.setText(strCurrentGroupNoPatient);
        presenter = new GroupDetailPresenter(this, this);
        adapter = new GroupDetailAdapter(this, this.patientList);
        listGroupDetail.setAdapter(adapter);
        // The request is issued last, so the adapter already exists when successGetDetail calls
        // notifyDataSetChanged on it.
        presenter.getGroupDetail(groupId);
    }

    public final void initTitle() {
        // A null or empty name shows as an empty title.
        tvTitle.setText(TextUtils.isEmpty(groupName) ? "" : groupName);
        tvRight.setText(strManage);
    }


    @OnItemClick(com.zenmerix.mp.R.id.list_group_detail)
    public void onItemClick(int position) {
        // The position indexes patientList directly; this class adds no header or footer to the
        // list, so rows and positions line up.
        GroupPatientBean bean = patientList.get(position);
        Intent intent = new Intent(this, PatientInfoActivity.class);
        intent.putExtra("patientId", bean.getPatientId());
        intent.putExtra("topicId", bean.getTopicId());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1012 with RESULT_OK and non-null data is applied; any other result
        // leaves the screen unchanged. The returned title and patients replace the current ones.
        // For example, 3 returned patients show 3 rows and enable mass messaging, while 0 shows
        // the placeholder and disables it.
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<GroupPatientBean> groupPatientBeans = (List<GroupPatientBean>)
                            data.getSerializableExtra("selectedPatient");
                    groupName = data.getStringExtra("groupName");
                    tvTitle.setText(groupName);
                    patientList.clear();
                    patientList.addAll(groupPatientBeans);
                    adapter.notifyDataSetChanged();
                    if (groupPatientBeans.size() > 0) {
                        tvMassMsg.setEnabled(true);
                        listGroupDetail.setVisibility(View.VISIBLE);
                        layoutNoResult.setVisibility(View.GONE);
                    } else {
                        tvMassMsg.setEnabled(false);
                        listGroupDetail.setVisibility(View.GONE);
                        layoutNoResult.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }


    @OnClick({com.zenmerix.mp.R.id.img_back, R.id.tv_right, com.zenmerix.mp.R.id.tv_mass_msg})
    public void onclick(View view) {
        switch (view.getId()) {
            case com.zenmerix.mp.R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Passes the current id, name and patientList, so the edit screen starts from what
                // this screen shows.
                EditGroupActivity.jumpIntent(this, "editGroup", groupId, groupName, patientList);
                break;
            case com.zenmerix.mp.R.id.tv_mass_msg:
                Intent intent = new Intent(this, GroupMsgActivity.class);
                intent.putExtra("groupId", groupId);
                // The message screen receives the group id with type "normal".
                intent.putExtra("type", "normal");
                startActivity(intent);
                break;
        }
    }
}

/*
 * Lists the groups returned for one patient id and lets the user open a group, create one, or
 * switch to a delete mode and delete a group after confirming. The presenter fetches the groups on
 * every onResume and reports them to successGetGroupList. Deletions go from a confirmation dialog
 * to delGroup and come back through successDelGroup. The adapter renders the shared groupList, so
 * each callback edits that list in place and then notifies the adapter. New groups arrive through
 * onActivityResult and edited ones through an EventBus event, with registration in onCreate and
 * unregistration in onDestroy.
 */
package com.zenmerix.mvp.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.adapter.group.PatientGroupAdapter;
import com.zenmerix.mvp.bean.group.GroupBean;
import com.zenmerix.mvp.bean.group.GroupPatientBean;
import com.zenmerix.mvp.function.grouping.patientGroup.GroupPresenter;
import com.zenmerix.mvp.function.grouping.patientGroup.IGroupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ToastUtil;

public class PatientGroupActivity extends BaseActivity implements View.OnClickListener, IGroupView {


    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(com.zenmerix.im.R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.list_patient_group)
    public ListView listPatientGroup;

    @BindString(R.string.titlePatientGroup) public String strTitlePatientGroup;
    @BindString(R.string.delete) public String strDelete;
    @BindString(R.string.complete) public String strComplete;
    @BindString(R.string.contentDeleteGroup) public String strContentDeleteGroup;
    @BindString(R.string.cancel) public String strCancel;
    @BindString(R.string.confirm) public String strConfirm;

    public String patientId;
    /**
     * 列表删除状态
     */
    public int deleteMode = 0;
    public PatientGroupAdapter adapter;
    public GroupPresenter presenter;

    /**
     * The adapter holds this instance, so it is edited in place and never replaced.
     */
    public List<GroupBean> groupList = new ArrayList<>();


    public static void JumpIntent(Context context, String patientId) {
        Intent intent = new Intent(context, PatientGroupActivity.class);
        intent.putExtra("patientId", patientId);
        context.startActivity(intent);
    }

    @Override
    public void successGetGroupList(List<GroupBean> groupList) {
        // An empty list disables the delete toggle; a non-empty list leaves the toggle's enabled
        // state as it was.
        this.groupList.clear();
        this.groupList.addAll(groupList);
        adapter.notifyDataSetChanged();
        if (groupList.size() == 0) {
            tvRight.setEnabled(false);
        }
    }

    @Override
    public void errorGetGroupList() {

    }

    @Override
    public void successDelGroup(String groupId) {
        // Removes the first group with a matching id. The break ends the loop right after the
        // removal, which the for-each iterator would otherwise reject on its next step.
        for (GroupBean group : groupList) {
            if (groupId.equals(group.getGroupId())) {
                groupList.remove(group);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        ToastUtil.showCenter(getApplicationContext(), "删除成功");
        // Deleting the last group also leaves delete mode: the toggle is disabled, its label reset
        // and the adapter put back in state 0.
        if (groupList.size() == 0) {
            tvRight.setEnabled(false);
            tvRight.setText(strDelete);
            deleteMode = 0;
            adapter.changeState(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_patient_group;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it this screen would keep receiving events
        // after it is gone.
        EventBus.getDefault().register(this);
        parseIntent();
        initTitle();
        // The presenter is created here, before onResume first uses it.
        presenter = new GroupPresenter(this, this);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the detail or edit
        // screens.
        presenter.getGroupList(patientId);
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
    }


    public final void initTitle() {
        tvTitle.setText(strTitlePatientGroup);
        tvRight.setText(strDelete);
        // The footer is added before setAdapter, the order ListView required on older platform
        // versions.
        View view = LayoutInflater.from(this).inflate(R.layout.foot_add_new_group, null);
        listPatientGroup.addFooterView(view);
        adapter = new PatientGroupAdapter(this, groupList, this);
        listPatientGroup.setAdapter(adapter);
    }

    @OnClick({com.zenmerix.im.R.id.tv_right, R.id.img_back})
    public void viewClick(View view) {
        switch (view.getId()) {
            case com.zenmerix.im.R.id.tv_right:
                // deleteMode flips between 0 and 1, and the adapter state and label follow. For
                // example, 0 becomes 1 and the label shows the complete text.
                if (deleteMode == 0) {
                    deleteMode = 1;
                    adapter.changeState(1);
                    tvRight.setText(strComplete);
                } else {
                    deleteMode = 0;
                    adapter.changeState(0);
                    tvRight.setText(strDelete);
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.list_patient_group)
    public void gotoGroupDetail(int position) {
        // The footer sits after the adapter's rows, so positions 0 to getCount()-1 are groups and
        // getCount() is the footer. For example, with 3 groups, position 3 opens the new-group
        // screen.
        if (position == adapter.getCount()) {
            EditGroupActivity.jumpIntent(this, "newGroup");
        } else {
            GroupBean groupBean = groupList.get(position);
            GroupDetailActivity.JumpIntent(this, groupBean.getGroupId(),groupBean.getGroupName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned new group becomes a GroupBean holding its id, name, member count and joined
        // member names, and is inserted at the top of the list. For example, names A, B and C give
        // "A，B，C" with count 3.
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<GroupPatientBean> patientBeans = (List<GroupPatientBean>)
                            data.getSerializableExtra("selectedPatient");
                    String groupName = data.getStringExtra("groupName");
                    String groupId = data.getStringExtra("groupId");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < patientBeans.size(); i++) {
                        sb.append(patientBeans.get(i).getPatientName());
                        // The full-width comma is written between names only, not after the last
                        // one.
                        if (i != patientBeans.size() - 1) {
                            sb.append("，");
                        }
                    }
                    GroupBean groupBean = new GroupBean(groupId, groupName, patientBeans.size(), sb.toString());
                    groupList.add(0, groupBean);
                    adapter.notifyDataSetChanged();
                    tvRight.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The group id to delete is read from the clicked delete icon's tag; the adapter was given
        // this activity as its listener in initTitle.
        if (v.getId() == R.id.img_delete) {
            showDeleteDialog((String) v.getTag());
        }
    }

    public final void showDeleteDialog(final String groupId) {
        DialogUtil dialog = new DialogUtil(this, strContentDeleteGroup,
                strCancel, strConfirm, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                // delGroup runs only on confirm; cancel does nothing.
                getPresenter(PatientGroupActivity.this).delGroup(groupId);
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {

            }
        });
        dialog.showCustomDialog();
    }

    public static GroupPresenter getPresenter(PatientGroupActivity activity) {
        return activity.presenter;
    }

    /**
     * Delivery on the main thread lets the handler change the list and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEditGroup(MessageEvent<GroupBean> event) {
        // Only this action is handled. The edited group replaces the entry with the same id at its
        // current position, and an id not in the list is ignored.
        if (event.getAction().equals("actionFinishEditGroup")) {
            GroupBean groupBean = event.getT();
            for (int i = 0; i < groupList.size(); i++) {
                GroupBean group = groupList.get(i);
                if (groupBean.getGroupId().equals(group.getGroupId())) {
                    groupList.set(i, groupBean);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}

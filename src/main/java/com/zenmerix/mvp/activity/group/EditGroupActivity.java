/*
 * Creates a patient group or edits an existing one, with a name field, a list of member patients,
 * an add-members entry and a complete button. Callers start it for a result through a jumpIntent
 * overload; parseIntent fills the name and both patient lists from the extras, and init shows
 * originalPatients through EditGroupPatientAdapter. The add entry hands the shown members to
 * AddPatientActivity, whose result replaces originalPatients in onActivityResult. Completing calls
 * finishEditGroup or newGroup on EditGroupPresenter depending on groupType, and the success
 * callbacks return the members, id and name to the caller and finish.
 */
package com.zenmerix.mvp.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.group.EditGroupPatientAdapter;
import com.zenmerix.mvp.bean.group.GroupBean;
import com.zenmerix.mvp.bean.group.GroupPatientBean;
import com.zenmerix.mvp.function.grouping.editGroup.EditGroupPresenter;
import com.zenmerix.mvp.function.grouping.editGroup.IFinishEditGroupView;
import com.zenmerix.mvp.function.grouping.editGroup.INewGroupView;
import com.zenmerix.mvp.widgets.XLToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.ToastUtil;

/**
 * The activity is passed as every view argument of EditGroupPresenter, so both creation and edit
 * results return to the callbacks below.
 */
public class EditGroupActivity extends ToolbarBaseActivity implements IFinishEditGroupView, INewGroupView {
    @BindView(R.id.linear_group_name)
    public LinearLayout linearGroupName;
    @BindView(R.id.linear_add_patient)
    public LinearLayout linearAddPatient;
    @BindView(R.id.tv_added_patient)
    public TextView tvAddedPatient;
    @BindView(R.id.list_patient)
    public ListView listPatient;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.edit_group_name)
    public EditText editGroupName;
    @BindView(R.id.toolbar)
    public XLToolbar toolbar;

    @BindString(R.string.toastGroupName)
    public String strGroupName;

    public static final String TYPE_NEW = "newGroup";        // 新建分组
    public static final String TYPE_NEW_WITH_DATA = "newGroupWithData"; // 新建分组 有数据信息
    /**
     * groupType must hold one of these three values; submitGroup switches on it and does nothing
     * for any other value.
     */
    public static final String TYPE_EDIT = "editGroup";

    public String groupType;
    public EditGroupPatientAdapter patientAdapter;
    /**
     * Starts empty, but parseIntent overwrites it with the groupId extra, which is null when the
     * caller passed none; successNewGroup then sets it to the returned id.
     */
    public String groupId = "";

    public EditGroupPresenter editGroupPresenter;
    /**
     * originalPatients holds the members currently shown and is replaced by each picker result;
     * selectedPatients keeps the members passed in at launch and is not changed afterwards.
     */
    public ArrayList<GroupPatientBean> originalPatients = new ArrayList<>();
    public ArrayList<GroupPatientBean> selectedPatients = new ArrayList<>();

    /**
     * 跳转页面
     *
     * @param groupType 类型：新建还是编辑
     */
    public static void jumpIntent(Context context, String groupType) {
        // context must be an Activity for the cast; results come back under request code 1012 in
        // the caller's onActivityResult.
        Intent intent = new Intent(context, EditGroupActivity.class);
        intent.putExtra("groupType", groupType);
        ((Activity) context).startActivityForResult(intent, 1012);
    }

    /**
     * 编辑分组
     *
     * @param groupType         类型：新建还是编辑
     * @param groupId           组id
     * @param groupName         组名
     * @param selectedPatientBean 组内患者
     */
    public static void jumpIntent(Context context, String groupType, String groupId, String groupName, List<GroupPatientBean> selectedPatientBean) {
        Intent intent = new Intent(context, EditGroupActivity.class);
        intent.putExtra("groupType", groupType);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        // The cast needs a Serializable List implementation such as ArrayList; any other list
        // throws ClassCastException here.
        intent.putExtra("selectedPatient", (Serializable) selectedPatientBean);
        ((Activity) context).startActivityForResult(intent, 1012);
    }

    /**
     * Passes members but no id or name, so the name field starts empty and completion waits for
     * typing.
     */
    public static void jumpIntent(Context context, String groupType, List<GroupPatientBean> selectedPatientBean) {
        Intent intent = new Intent(context, EditGroupActivity.class);
        intent.putExtra("groupType", groupType);
        intent.putExtra("selectedPatient", (Serializable) selectedPatientBean);
        ((Activity) context).startActivityForResult(intent, 1012);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent runs before init, so originalPatients is already filled when the adapter is
        // built over it.
        parseIntent();
        init();
    }

    public final void init() {
        editGroupPresenter = new EditGroupPresenter(this, this, this);
        patientAdapter = new EditGroupPatientAdapter(this, originalPatients);
        listPatient.setAdapter(patientAdapter);

        editGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Completion is enabled only while the trimmed text is non-empty; "  " disables it
                // and " a " enables it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvComplete.setEnabled(false);
                } else {
                    tvComplete.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        groupType = intent.getStringExtra("groupType");
        groupId = intent.getStringExtra("groupId");
        String groupName = intent.getStringExtra("groupName");
        // getSerializableExtra returns null when no list was passed, and the check below then
        // hides the added-patients label.
        List<GroupPatientBean> groupPatients = (List<GroupPatientBean>) intent.getSerializableExtra("selectedPatient");

        if (groupPatients != null && groupPatients.size() > 0) {
            originalPatients.addAll(groupPatients); // 用于展示组内患者信息
            selectedPatients.addAll(groupPatients); // 用于存储组内患者信息
            tvAddedPatient.setVisibility(View.VISIBLE);
        } else {
            tvAddedPatient.setVisibility(View.GONE);
        }

        // Only a passed name preloads the field and title and enables completion; otherwise
        // completion waits for the watcher to see typed text.
        if (!TextUtils.isEmpty(groupName)) {
            editGroupName.setText(groupName);
            // Puts the cursor after the preloaded name.
            editGroupName.setSelection(groupName.length());
            toolbar.setToolTitle(groupName);
            tvComplete.setEnabled(true);
        }
    }

    @OnClick({R.id.linear_add_patient, R.id.tv_complete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.linear_add_patient: /* 跳转成员选择页面 */
                // Hands the members currently shown, plus getRemovedPatients, to the picker. Its
                // result arrives in onActivityResult.
                AddPatientActivity.JumpIntent(this, groupId, "editGroup" , patientAdapter.getData(), getRemovedPatients());
                break;
            case R.id.tv_complete:
                // This check does not trim; whitespace-only names are kept out by the watcher,
                // which disables the button so it takes no clicks.
                String groupName = editGroupName.getText().toString();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtil.showCenter(getApplicationContext(), strGroupName);
                    return;
                }
                submitGroup();
                break;
            default:
                break;
        }
    }

    public final void submitGroup() {
        // The two new-group types share submitNewGroup; only TYPE_EDIT sends an existing groupId.
        switch (groupType) {
            case TYPE_EDIT: /* 完成按钮处理：编辑分组 */
                submitEditGroup();
                break;
            case TYPE_NEW: /* 完成按钮处理：新增分组 */
            case TYPE_NEW_WITH_DATA: /* 完成按钮处理：新增分组 */
                submitNewGroup();
                break;
        }
    }

    /**
     * Sends the id of every row currently shown, so removals and picker additions both count; with
     * rows p1 and p2 patientIds becomes ["p1","p2"], and with no rows it becomes [].
     */
    public final void submitEditGroup() {
        ArrayList<GroupPatientBean> data = patientAdapter.getData();
        List<String> ids = new ArrayList<>();

        for (GroupPatientBean bean : data) {
            ids.add(bean.getPatientId());
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("groupId", groupId);
        param.put("groupName", editGroupName.getText().toString().trim());
        param.put("patientIds", new Gson().toJson(ids));

        editGroupPresenter.finishEditGroup(param);
    }

    public final ArrayList<GroupPatientBean> getRemovedPatients(){
        ArrayList<GroupPatientBean> removedPatients = new ArrayList<>(); // 保存被移出的组内患者
        removedPatients.addAll(selectedPatients); // 所有选择的组内患者
        // removeAll matches by the beans' equals; with launch members A, B and C and shown members
        // A and C, the result is B. Because selectedPatients does not change, the comparison is
        // always against the launch membership.
        removedPatients.removeAll(originalPatients);
        return removedPatients;
    }

    @Override
    public void successFinishEditGroup() {
        // finish only schedules the close, so the summary and event below still run after the
        // result is set.
        returnSelectedPatients();
        StringBuilder patientNames = new StringBuilder();
        ArrayList<GroupPatientBean> data = patientAdapter.getData();
        // Joins names with a full-width comma and none after the last, giving A，B，C for three
        // members.
        for (int i = 0; i < data.size(); i++) {
            patientNames.append(data.get(i).getPatientName());
            if (i != data.size() - 1) {
                patientNames.append("，");
            }
        }
        GroupBean groupBean = new GroupBean(groupId, editGroupName.getText().toString().trim(), patientAdapter.getCount(), patientNames.toString());
        MessageEvent<GroupBean> messageEvent = new MessageEvent<>
                ("actionFinishEditGroup", groupBean);
        // Posts the updated group on the default EventBus under actionFinishEditGroup, in addition
        // to the activity result set above.
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Builds patientIds the same way as submitEditGroup but sends no groupId; the new id arrives
     * in successNewGroup.
     */
    public final void submitNewGroup() {
        ArrayList<GroupPatientBean> data = patientAdapter.getData();
        List<String> ids = new ArrayList<>();
        for (GroupPatientBean bean : data) {
            ids.add(bean.getPatientId());
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("groupName", editGroupName.getText().toString().trim());
        param.put("patientIds", new Gson().toJson(ids));
        editGroupPresenter.newGroup(param);
    }

    @Override
    public void successNewGroup(String groupId) {
        // Stored before returnSelectedPatients so the result carries the new id.
        this.groupId = groupId;
        returnSelectedPatients();
    }

    @Override
    public void errorNewGroup() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent leaves the list as it was; requestCode and resultCode are
        // not checked, so any result that carries data replaces the list.
        if (null == data) {
            return;
        }
        ArrayList<GroupPatientBean> pickedPatients = (ArrayList<GroupPatientBean>) data.getSerializableExtra("selectedPatient");
        // Refilled in place rather than reassigned, because this is the list instance handed to
        // the adapter in init.
        originalPatients.clear();
        originalPatients.addAll(pickedPatients);
        patientAdapter.notifyDataSetChanged();
        if (pickedPatients.size() > 0) {
            tvAddedPatient.setVisibility(View.VISIBLE);
        } else {
            tvAddedPatient.setVisibility(View.GONE);
        }
    }

    public final void returnSelectedPatients() {
        // The caller reads "selectedPatient", "groupId" and "groupName". The name is trimmed, like
        // the one sent.
        Intent intent = new Intent();
        intent.putExtra("selectedPatient", patientAdapter.getData());
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", editGroupName.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}

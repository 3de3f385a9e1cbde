/*
 * Lets the user choose which patient groups hold one patient and saves that choice. On create it
 * reads the patient id from the intent, sets up ChooseGroupAdapter over groupBeans with an
 * add-group footer, and asks GroupPresenter for the groups; successGetGroupList fills groupBeans.
 * Tapping a row flips that bean's membership flag in place, while the footer opens a dialog whose
 * confirmed name goes to EditGroupPresenter.newGroup and returns through successNewGroup as a new
 * top row. The complete button sends the checked group ids through updateGroup, and successUpdate
 * hands the checked beans back to the caller and finishes.
 */
package com.zenmerix.mvp.activity.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.KeyboardUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.group.ChooseGroupAdapter;
import com.zenmerix.mvp.bean.group.GroupBean;
import com.zenmerix.mvp.function.grouping.editGroup.EditGroupPresenter;
import com.zenmerix.mvp.function.grouping.editGroup.INewGroupView;
import com.zenmerix.mvp.function.grouping.editGroup.IUpdatePatientGroupView;
import com.zenmerix.mvp.function.grouping.patientGroup.GroupPresenter;
import com.zenmerix.mvp.function.grouping.patientGroup.IGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ToastUtil;

/**
 * The activity is passed as every view argument of both presenters, so their loading, creation and
 * update results all arrive in the callbacks below.
 */
public class ChooseGroupActivity extends ToolbarBaseActivity implements
        INewGroupView, IGroupView, IUpdatePatientGroupView {
    @BindView(R.id.list_choose_group)
    public ListView listPChooseGroup;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;

    @BindString(R.string.toastGroupName)
    public String strToastGroupName;

    /**
     * Assigned each time showNewGroupDialog builds a dialog, so it is null until the footer is
     * first tapped; hideInputMethod and successNewGroup read it.
     */
    public EditText editGroupName;
    public GroupPresenter groupPresenter;
    /**
     * Given to groupAdapter in init and only ever changed in place (clear, addAll, add), with each
     * change followed by notifyDataSetChanged.
     */
    public List<GroupBean> groupBeans = new ArrayList<>();
    public ChooseGroupAdapter groupAdapter;
    public DialogUtil dialogUtil;
    public EditGroupPresenter editGroupPresenter;


    public String patientId;

    /**
     * context must be an Activity for the cast to succeed; the checked groups come back under
     * request code 1013 in the caller's onActivityResult.
     */
    public static void jumpIntent(Context context,String patientId){
        Intent intent = new Intent(context, ChooseGroupActivity.class);
        intent.putExtra("patientId",patientId);
        ((Activity)context).startActivityForResult(intent,1013);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_choose_group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        init();
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
    }

    public final void init() {
        editGroupPresenter = new EditGroupPresenter(this,this,this);
        groupPresenter = new GroupPresenter(this,this);

        // Added before setAdapter so the ListView includes it; it sits after the last group row.
        View footerView = LayoutInflater.from(this).inflate(R.layout.foot_add_new_group,null);
        listPChooseGroup.addFooterView(footerView);
        groupAdapter = new ChooseGroupAdapter(this,groupBeans);
        listPChooseGroup.setAdapter(groupAdapter);

        // Results arrive later in successGetGroupList; until then the list shows only the footer.
        groupPresenter.getGroupList(patientId);

    }

    @OnItemClick(R.id.list_choose_group)
    public void gotoGroupDetail(int position){
        // The footer follows the groups, so with 3 groups positions 0 to 2 are rows and position 3
        // is the footer that opens the new-group dialog.
        if(position == groupBeans.size()){
            showNewGroupDialog();
        }else {
            GroupBean groupBean = groupBeans.get(position);
            // Only the local flag changes; nothing is sent until the complete button calls
            // saveGroupSelection.
            groupBean.setContainsGivenPatientId(!groupBean.isContainsGivenPatientId());
            groupAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_complete})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_complete:
                saveGroupSelection();
                break;
        }
    }

    /**
     * Collects the ids of checked groups in list order; with groups g1, g2 and g3 where g1 and g3
     * are checked, groupIds becomes the JSON text ["g1","g3"], and with none checked it becomes
     * [].
     */
    public final void saveGroupSelection() {
        List<String> selectIds = new ArrayList<>();

        for (GroupBean bean : groupBeans){
            if(bean.isContainsGivenPatientId()){
                selectIds.add(bean.getGroupId());
            }
        }

        Map<String,String> params = new HashMap<>();
        params.put("patientId",patientId);
        params.put("groupIds",new Gson().toJson(selectIds));

        editGroupPresenter.updateGroup(params);
    }

    public final void showNewGroupDialog(){
        // A new DialogUtil and EditText replace the fields on every tap, so the later callbacks
        // act on the most recent dialog.
        View view = (dialogUtil = new DialogUtil(this,R.layout.dialog_new_group)).getLayout();

        View imgClose = view.findViewById(com.zenmerix.im.R.id.img_close);
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        editGroupName = view.findViewById(R.id.edit_group_name);

        dialogUtil.showCustomDialog(-150);
        AlertDialog dialog = dialogUtil.getDialog();
        dialog.setCanceledOnTouchOutside(false);

        // Clearing these flags lets the dialog window take focus and show the soft keyboard for
        // the name field, which the soft input mode and openKeybord below then request.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        KeyboardUtil.openKeybord(editGroupName,this);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod();
                String groupName = editGroupName.getText().toString().trim();
                // A whitespace-only name trims to empty and is rejected with a toast, leaving the
                // dialog open for another try.
                if(TextUtils.isEmpty(groupName)){
                    ToastUtil.showCenter(getApplicationContext(),strToastGroupName);
                    return;
                }
                HashMap<String,String> params = new HashMap<>();
                params.put("groupName",groupName);
                params.put("patientIds","");
                editGroupPresenter.newGroup(params);
            }
        });
    }

    @Override
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method manager exists, is active and some view has
        // focus; the window token comes from the dialog's name field.
        if (imm != null && imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(editGroupName.getWindowToken(), 0);
        }
    }

    @Override
    public void successGetGroupList(List<GroupBean> groupBeanList) {
        // An empty list leaves groupBeans, the adapter and the complete button as they were;
        // otherwise the list is replaced in full and completion is enabled.
        if(groupBeanList.size()>0){
            tvComplete.setEnabled(true);
            groupBeans.clear();
            groupBeans.addAll(groupBeanList);
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void successNewGroup(String groupId) {
        dialogUtil.dismiss();
        // The dialog's EditText still holds the typed name after dismissal, so it is read here.
        // This copy is trimmed, like the one sent.
        String groupName = editGroupName.getText().toString().trim();
        // Arguments follow the order used in EditGroupActivity: id, name, member count and joined
        // member names, so the new group starts with a count of 0 and goes to the top.
        GroupBean groupBean = new GroupBean(groupId,groupName,0,"");
        groupBeans.add(0,groupBean);
        groupAdapter.notifyDataSetChanged();
        // Enabled here as well because the list may have been empty before, in which case
        // successGetGroupList never enabled the button.
        tvComplete.setEnabled(true);
    }

    @Override
    public void errorGetGroupList() {

    }

    @Override
    public void errorNewGroup() {

    }

    @Override
    public void successUpdate() {
        // Rebuilds the checked set from the same flags saveGroupSelection sent, so the caller gets
        // under patientGroup the beans matching what was saved.
        ArrayList<GroupBean> groupBeanList = new ArrayList<>();
        for (GroupBean groupBean : groupBeans){
            if(groupBean.isContainsGivenPatientId()){
                groupBeanList.add(groupBean);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("patientGroup",groupBeanList);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void errorUpdate() {

    }

    @Override
    public void successDelGroup(String groupId) {

    }

}

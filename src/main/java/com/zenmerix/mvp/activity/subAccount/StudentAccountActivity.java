/*
 * Shows the student sub-account management screen. It loads account details through
 * StudentPresenter, then fills a list of student accounts, the permission rows and an adviser
 * section, and keeps the add-account button enabled only while slots remain. The presenter reports
 * back through the IStudentView callbacks, and StudentAccountAdapter calls the
 * StudentOptionInterface methods for row actions. Adding a student and changing a student's level
 * open other screens for a result under request codes 1031 and 1032, and the StudentBean they
 * return is merged into studentList. Deletion keeps the chosen bean in a field until the presenter
 * confirms success.
 */
package com.zenmerix.mvp.activity.subAccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.subAccount.StudentAccountAdapter;
import com.zenmerix.mvp.bean.subAccount.Adviserbean;
import com.zenmerix.mvp.bean.subAccount.StudentBean;
import com.zenmerix.mvp.bean.subAccount.StudentDetailBean;
import com.zenmerix.mvp.function.subAccount.IStudentView;
import com.zenmerix.mvp.function.subAccount.StudentPresenter;
import com.zenmerix.mvp.interfaces.StudentOptionInterface;
import com.zenmerix.mvp.widgets.NumTextView;

import java.util.ArrayList;
import java.util.List;

import utils.SpannableUtil;
import utils.ToastUtil;

/**
 * @功能描述：学生子账号管理页面
 */

public class StudentAccountActivity extends ToolbarBaseActivity implements IStudentView, StudentOptionInterface {

    /**
     * Slot count taken from the detail response; getRemainingCount subtracts the listed accounts
     * from it.
     */
    public int remainCount;

    @BindView(R.id.tv_add_account)
    public TextView tvAddAccount;

    @BindView(R.id.list_student_account)
    public ListViewForScrollView listStudentAccount;

    @BindView(R.id.tv_remain_count)
    public TextView tvRemainingAccount;

    @BindView(R.id.tv_permission_desc)
    public TextView tvPermissionDesc;

    @BindView(R.id.layout_primacy_permission)
    public LinearLayout layoutPrimacyPermission;

    @BindView(R.id.layout_advance_permission)
    public LinearLayout layoutAdvancePermission;

    @BindView(R.id.tv_consultant_name)
    public TextView tvConsultantName;

    @BindView(R.id.tv_consultant_permission)
    public TextView tvConsultantPermission;

    @BindView(R.id.switch_consultant)
    public TextView switchConsultant;

    @BindView(R.id.layout_adviser)
    public LinearLayout layoutAdviser;

    @BindView(R.id.layout_student)
    public LinearLayout layoutStudent;

    @BindDimen(com.zenmerix.im.R.dimen.x13)
    public int x13;

    @BindString(R.string.lastCount)
    public String strRemainingAccount;

    @BindString(R.string.addAccount)
    public String strAddAccount;

    @BindString(R.string.accountFull)
    public String strAccountFull;

    @BindString(R.string.deletedStudentSuccess)
    public String strDeletedSuccess;

    @BindString(R.string.dialogTitleStudentDelete)
    public String strDialogTitle;

    @BindString(R.string.sureToDelete)
    public String strSureToDelete;

    @BindString(R.string.cancel)
    public String strCancel;

    /**
     * Shared with the adapter, so each change here must be followed by notifyDataSetChanged before
     * it shows on screen.
     */
    public List<StudentBean> studentList = new ArrayList<>();
    public StudentAccountAdapter adapter;

    public StudentPresenter presenter;

    /**
     * Permission names from the detail response. They stay null until successGetDetail runs, and
     * are passed on to the add and change-level screens.
     */
    public ArrayList<String> primaryPermissions;
    public ArrayList<String> advancePermissions;

    /**
     * Holds the row chosen for deletion between the confirm dialog and successDeleteStudent, which
     * removes it from studentList.
     */
    public StudentBean pendingDeleteStudent;

    @Override
    public int getLayout() {
        return R.layout.activity_student_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and adapter are created before the detail request because its callback
        // fills the adapter. listStudentAccount is used right after super.onCreate, so the views
        // must be bound by then.
        presenter = new StudentPresenter(this, this);
        adapter = new StudentAccountAdapter(this, studentList, this);
        listStudentAccount.setAdapter(adapter);
        presenter.getSubAccountDetail();
    }

    /**
     * 添加账号
     */
    @OnClick(R.id.tv_add_account)
    public void addCount() {
        // If the detail response has not arrived yet, both permission lists are still null and are
        // passed on that way.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("primary", primaryPermissions);
        bundle.putStringArrayList("advance", advancePermissions);
        jumpIntentForResult(this, 1031, bundle, StudentAddActivity.class);
    }

    /**
     * 咨询师是否生效
     */
    @OnClick(R.id.switch_consultant)
    public void setSwitchConsultant(View view) {
        // Requests the opposite of the switch's current selected state. The switch itself flips
        // only in successOperationAdviser, after the presenter reports success.
        presenter.operationAdviser(!view.isSelected());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1031 is the add-student request. The new bean is appended and the student section is
        // made visible, since it may have been hidden for an empty list. The button and the
        // remaining label are then recomputed.
        if (requestCode == 1031 && resultCode == RESULT_OK && data != null) {
            StudentBean bean = (StudentBean) data.getSerializableExtra("student");
            layoutStudent.setVisibility(View.VISIBLE);
            studentList.add(bean);
            adapter.notifyDataSetChanged();
            refreshAddAccountButton();
            tvRemainingAccount.setText(SpannableUtil.getArrayBuilder()
                    .regular(String.format(strRemainingAccount, getRemainingCount())));

        } else if (requestCode == 1032 && resultCode == RESULT_OK && data != null) {
            // 1032 is the change-level request. Only the first row with the same account id gets
            // the new action level; no other field of the returned bean is copied.
            StudentBean bean = (StudentBean) data.getSerializableExtra("student");
            for (StudentBean studentBean : studentList) {
                if (studentBean.getAccountId().equals(bean.getAccountId())) {
                    studentBean.setActionLevel(bean.getActionLevel());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /////////////////// IStudentView ///////////////////

    @Override
    public void successGetDetail(StudentDetailBean bean) {
        // Example: a remain of 5 with 2 accounts returned gives a remaining count of 3 once those
        // accounts are added.
        remainCount = bean.getStudentAccounts().getRemain();

        tvPermissionDesc.setText(bean.getTitle());

        StudentDetailBean.PrivilegeMap privilegeMap = bean.getPrivilegeMap();

        primaryPermissions = privilegeMap.getPrimaryActions();
        advancePermissions = privilegeMap.getAdvancedActions();

        List<StudentBean> studentBeans = bean.getStudentAccounts().getSubAccounts();
        // The remaining label is written only when accounts exist; with none, the section holding
        // the list is hidden.
        if (studentBeans != null && studentBeans.size() > 0) {
            studentList.addAll(studentBeans);
            adapter.notifyDataSetChanged();
            tvRemainingAccount.setText(SpannableUtil.getArrayBuilder()
                    .regular(String.format(strRemainingAccount, getRemainingCount())));
            layoutStudent.setVisibility(View.VISIBLE);
        } else {
            layoutStudent.setVisibility(View.GONE);
        }

        showAdviser(bean.getAdviserAccount());

        // Appends one row per permission name each time it runs, without removing earlier rows.
        addPermissionViews();

        // Runs last so the count includes the accounts just added.
        refreshAddAccountButton();
    }

    @Override
    public void successOperationAdviser() {
        // Flips the local state only now that the change succeeded, matching the value sent from
        // setSwitchConsultant.
        switchConsultant.setSelected(!switchConsultant.isSelected());
    }

    @Override
    public void successDeleteStudent() {
        // Removes the row by equals on the stored bean, then recomputes the button and label. The
        // section is hidden once no rows remain.
        studentList.remove(pendingDeleteStudent);
        adapter.notifyDataSetChanged();
        refreshAddAccountButton();
        tvRemainingAccount.setText(SpannableUtil.getArrayBuilder()
                .regular(String.format(strRemainingAccount, getRemainingCount())));

        if (adapter.getCount() == 0) {
            layoutStudent.setVisibility(View.GONE);
        }

        ToastUtil.showCenter(getApplicationContext(), strDeletedSuccess);
    }

    ///////////////////StudentOptionInterface ////////////////

    @Override
    public void deleteStudentAccount(final StudentBean bean) {
        // Stored before the dialog opens so successDeleteStudent knows which row to drop.
        pendingDeleteStudent = bean;
        DialogUtil dialog = new DialogUtil(this,
                strDialogTitle, strCancel, strSureToDelete, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                // The anonymous confirm callback reaches the presenter through the static accessor
                // and sends the account id of the bean passed in.
                getPresenter(StudentAccountActivity.this).deleteStudentAccount(bean.getAccountId());
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                // Cancelling does nothing, and pendingDeleteStudent keeps the bean until the next
                // deletion replaces it.
                ignoreCancel();
            }
        });
        dialog.showCustomDialog();
    }

    @Override
    public void settingAccount(StudentBean student) {
        Bundle bundle = new Bundle();
        // The bean is sent along so the change-level screen can return it under the same "student"
        // key; onActivityResult matches it by account id.
        bundle.putSerializable("student", student);
        bundle.putStringArrayList("primary", primaryPermissions);
        bundle.putStringArrayList("advance", advancePermissions);
        jumpIntentForResult(this, 1032, bundle, ChangePermissionLevelActivity.class);
    }


    ////////////////// 内部函数 ///////////////////////

    public final void addPermissionViews() {

        // Both loops inflate item_num_text with no parent and set its text size in pixels from the
        // x13 dimension. Each passes an empty first text argument and the permission name as the
        // second.
        for (int i = 0; i < primaryPermissions.size(); i++) {

            NumTextView view = (NumTextView) LayoutInflater.from(this).inflate(R.layout.item_num_text, null);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, x13);
            view.setText("", primaryPermissions.get(i));

            layoutPrimacyPermission.addView(view);
        }


        for (int i = 0; i < advancePermissions.size(); i++) {

            NumTextView view = (NumTextView) LayoutInflater.from(this).inflate(R.layout.item_num_text, null);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, x13);
            view.setText("", advancePermissions.get(i));

            layoutAdvancePermission.addView(view);
        }
    }

    public final void refreshAddAccountButton() {

        // Enables the button only while at least one slot is left. At zero or below, it is
        // disabled and shows the full label.
        if (getRemainingCount() > 0) {
            tvAddAccount.setEnabled(true);
            tvAddAccount.setText(strAddAccount);
        } else {
            tvAddAccount.setEnabled(false);
            tvAddAccount.setText(strAccountFull);
        }
    }

    public final int getRemainingCount() {
        // Example: a remainCount of 3 with 3 adapter rows gives 0, which disables the add button.
        return remainCount - adapter.getCount();
    }

    public final void showAdviser(Adviserbean adviser) {

        // TextUtils.isEmpty treats a null id like an empty one, so either hides the adviser
        // section.
        if (TextUtils.isEmpty(adviser.getAccountId())) {
            layoutAdviser.setVisibility(View.GONE);
        } else {
            layoutAdviser.setVisibility(View.VISIBLE);

            tvConsultantName.setText(adviser.getName());
            switchConsultant.setSelected(adviser.isLoginEnabled());
            tvConsultantPermission.setText(adviser.getActionLevel());
        }
    }

    /**
     * Static accessor the delete dialog callback uses to reach this activity's presenter.
     */
    public static StudentPresenter getPresenter(StudentAccountActivity activity) {
        return activity.presenter;
    }

    public static void doNothing(){

    }

    /**
     * Cancel handler for the delete dialog; it only delegates to the empty doNothing.
     */
    public static void ignoreCancel(){
        doNothing();
    }
}

/*
 * Shows both permission levels as lists and lets the user pick one. The pick lives only in the
 * selected state of tvPrimary and tvAdvanced, which complete and successChangePermisssions read
 * back. Picking primary takes effect at once, while picking advanced opens an authorization dialog
 * and is applied only by its NativeTodo callback. complete sends the level through
 * StudentPresenter only when it differs from the student's current one, and the presenter's
 * success call stores the level in the student and returns it.
 */
package com.zenmerix.mvp.activity.subAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.subAccount.StudentBean;
import com.zenmerix.mvp.function.subAccount.IChangePermissionView;
import com.zenmerix.mvp.function.subAccount.StudentPresenter;
import com.zenmerix.mvp.widgets.NumTextView;

import java.util.ArrayList;

import utils.ToastUtil;

/**
 * Changes a sub-account's permission level: "1" primary or "2" advanced (advanced first needs the
 * authorization page accepted, as when adding the account). Extras "student" (StudentBean),
 * "primary" and "advance" (the permissions of each level). The changed StudentBean comes back
 * under "student" with RESULT_OK.
 */
public class ChangePermissionLevelActivity extends ToolbarBaseActivity implements IChangePermissionView {
    @BindView(R.id.tv_primary)
    public TextView tvPrimary;
    @BindView(R.id.tv_advanced)
    public TextView tvAdvanced;
    @BindView(R.id.layout_primacy)
    public LinearLayout layoutPrimacy;
    @BindView(R.id.layout_advance)
    public LinearLayout layoutAdvance;

    /**
     * Required: onCreate finishes the screen at once when the extras hold no student.
     */
    public StudentBean student;
    public ArrayList<String> primaryItems, advanceItems;
    public StudentPresenter studentPresenter;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    public DialogUtil authorizationDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_change_permission_level;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            student = (StudentBean) bundle.getSerializable("student");
            primaryItems = bundle.getStringArrayList("primary");
            advanceItems = bundle.getStringArrayList("advance");
        }
        if (student == null) {
            finish();
            return;
        }
        // Missing permission lists become empty, so addNumViews then adds nothing.
        if (primaryItems == null) primaryItems = new ArrayList<>();
        if (advanceItems == null) advanceItems = new ArrayList<>();
        studentPresenter = new StudentPresenter(this, this);
        // Any level other than "2" starts with primary selected.
        boolean advanced = "2".equals(student.getActionLevel());
        tvAdvanced.setSelected(advanced);
        tvPrimary.setSelected(!advanced);
        addNumViews();
    }

    /**
     * Primary shows its own permissions; advanced shows the primary ones followed by its own.
     */
    public final void addNumViews() {
        for (String item : primaryItems) {
            layoutPrimacy.addView(numView(item));
            // Each primary permission gets a separate view in each layout, since a view can have
            // only one parent.
            layoutAdvance.addView(numView(item));
        }
        for (String item : advanceItems) {
            layoutAdvance.addView(numView(item));
        }
    }

    private View numView(String text) {
        NumTextView numTextView = (NumTextView) LayoutInflater.from(this).inflate(R.layout.item_num_text, null);
        // The first argument is passed empty, so only the permission text is shown.
        numTextView.setText("", text);
        return numTextView;
    }

    @OnClick({R.id.tv_primary, R.id.tv_advanced})
    public void choosePermissions(View view) {
        // Primary applies at once; advanced opens the dialog only when not already selected, so
        // tapping it again does nothing.
        if (view.getId() == R.id.tv_primary) {
            tvAdvanced.setSelected(false);
            tvPrimary.setSelected(true);
        } else if (!tvAdvanced.isSelected()) {
            String url = BaseConfigration.HOSTWEB + "/authorization.html?name=" + student.getName()
                    + ZhongYiBangUtil.getCommonField2();
            authorizationDialog = new DialogUtil(this, getString(R.string.titleAuthorization),
                    getString(R.string.noAuthorization), getString(R.string.sureAuthorization), url, true,
                    new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            // This callback only closes the dialog, leaving primary selected.
                            authorizationDialog.dismiss();
                        }
                    }, new DialogUtil.NativeInterface() {
                @Override
                public void NativeTodo() {
                    tvAdvanced.setSelected(true);
                    tvPrimary.setSelected(false);
                    authorizationDialog.dismiss();
                }
            });
            authorizationDialog.showDialog(0.8, 0.66, Gravity.CENTER, 0, 0);
        }
    }

    @OnClick(R.id.tv_complete)
    public void complete() {
        // An unchanged level means no request is sent; the screen closes without setResult, so the
        // caller gets no result data.
        String level = tvPrimary.isSelected() ? "1" : "2";
        if (level.equals(student.getActionLevel())) {
            finish();
            return;
        }
        studentPresenter.setStudentRole(student.getAccountId(), level);
    }

    @Override
    public void successChangePermisssions() {
        student.setActionLevel(tvPrimary.isSelected() ? "1" : "2");
        ToastUtil.showCenter(getApplicationContext(), "修改成功");
        // The caller gets the updated student back under the same key it was passed in.
        setResult(Activity.RESULT_OK, new Intent().putExtra("student", student));
        finish();
    }
}

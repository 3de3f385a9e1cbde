/*
 * Lists student sub-accounts, one item_student_account row per StudentBean, showing the name and
 * action level. Each row has settings and delete texts whose clicks pass that row's student to
 * optionInterface.settingAccount or deleteStudentAccount. Rows and holders are recycled through
 * the view tag, so listeners are replaced on every bind and always refer to the student now shown.
 */
package com.zenmerix.mvp.adapter.subAccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.subAccount.StudentBean;
import com.zenmerix.mvp.interfaces.StudentOptionInterface;

import java.util.List;

/**
 * Student sub-accounts: name and permission level, with a settings and a delete button that
 * hand the student to optionInterface.
 */
public class StudentAccountAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<StudentBean> students;
    /**
     * Called from the row buttons' listeners; if it is null, a tap on either button throws
     * NullPointerException.
     */
    public StudentOptionInterface optionInterface;

    public StudentAccountAdapter(Context context, List<StudentBean> students, StudentOptionInterface optionInterface) {
        this.inflater = LayoutInflater.from(context);
        this.students = students;
        this.optionInterface = optionInterface;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_student_account, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured by the two lambdas below, so each listener acts on the student bound at this
        // moment.
        final StudentBean student = students.get(position);
        holder.tvName.setText(student.getName());
        holder.tvPermission.setText(student.getActionLevel());
        // Replacing the listener on every bind is what keeps a recycled row from acting on the
        // student it showed before.
        holder.tvSetting.setOnClickListener(v -> optionInterface.settingAccount(student));
        holder.tvDelete.setOnClickListener(v -> optionInterface.deleteStudentAccount(student));
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_permission)
        public TextView tvPermission;
        @BindView(R.id.tv_setting)
        public TextView tvSetting;
        @BindView(R.id.tv_delete)
        public TextView tvDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

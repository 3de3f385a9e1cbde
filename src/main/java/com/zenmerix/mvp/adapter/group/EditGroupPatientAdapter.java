/*
 * Shows an editable list of group patients, one row per GroupPatientBean, each with a delete icon.
 * getView recycles rows through a ViewHolder stored in the row's tag. It fills the avatar, name,
 * sex and age, and hides the divider on the final row. Tapping delete removes that patient from
 * the shared list and refreshes, so getData then reflects the removal.
 */
package com.zenmerix.mvp.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.bean.group.GroupPatientBean;
import com.zenmerix.mvp.widgets.TextViewSexAge;

import java.util.ArrayList;

public class EditGroupPatientAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, not a copy, so removals here change it for the caller as
     * well.
     */
    public ArrayList<GroupPatientBean> patients;
    public Context context;
    public LayoutInflater inflater;

    public EditGroupPatientAdapter(Context context, ArrayList<GroupPatientBean> patients) {
        this.context = context;
        this.patients = patients;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return patients != null ? patients.size() : 0;
    }

    public ArrayList<GroupPatientBean> getData() {
        return patients;
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. Otherwise the holder saved in
        // its tag is reused, so every field below must be set on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_new_group_patient, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupPatientBean bean = patients.get(position);

        ImgLoadUtil.loadDefaultSquare(context, bean.getPatientHeadUrl(), viewHolder.imgPatientHead);
        // With a marked name, both names go into the nameAndRemark format, name first. Otherwise
        // only the patient name is shown.
        if (!TextUtils.isEmpty(bean.getMarkedName())) {
            viewHolder.tvNameRemark.setText(String.format(context.getResources().getString(R.string.nameAndRemark), bean.getPatientName(), bean.getMarkedName()));
        } else {
            viewHolder.tvNameRemark.setText(bean.getPatientName());
        }
        viewHolder.tvSexAge.setAge(String.valueOf(bean.getPatientAge()));
        viewHolder.tvSexAge.setSex(bean.getPatientSex());
        // The bean rides on the icon's tag, so a click removes the patient currently bound to that
        // row even after the view is recycled.
        viewHolder.imgDelete.setTag(bean);
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removePatient((GroupPatientBean) view.getTag());
            }
        });

        // Only the last row drops its divider. For example, with 3 patients, position 2 is GONE.
        // The else branch restores it on recycled rows.
        if (position == patients.size() - 1) {
            viewHolder.viewSplit.setVisibility(View.GONE);
        } else {
            viewHolder.viewSplit.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public final void removePatient(GroupPatientBean patient) {
        // List.remove drops the first element equal to patient. The list is refreshed even when
        // nothing matched.
        patients.remove(patient);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        @BindView(R.id.img_delete)
        public ImageView imgDelete;
        @BindView(R.id.img_patient_head)
        public CircleImageView imgPatientHead;
        @BindView(R.id.tv_name_remark)
        public TextView tvNameRemark;
        @BindView(R.id.tv_sex_age)
        public TextViewSexAge tvSexAge;
        @BindView(R.id.view_split)
        public View viewSplit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

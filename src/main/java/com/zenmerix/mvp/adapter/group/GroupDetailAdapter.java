/*
 * Lists a group's patients read-only. Each row shows an avatar, the name with an optional marked
 * name, and sex and age. Rows are recycled through a ViewHolder kept in the view's tag, and every
 * field is rewritten on each bind so a reused row shows no stale data.
 */
package com.zenmerix.mvp.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.bean.group.GroupPatientBean;
import com.zenmerix.mvp.widgets.TextViewSexAge;

import java.util.List;

public class GroupDetailAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes appear after notifyDataSetChanged.
     */
    public List<GroupPatientBean> patients;

    public GroupDetailAdapter(Context context, List<GroupPatientBean> patients) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.patients = patients;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return patients != null ? patients.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when nothing is offered for reuse. The holder stored in the tag spares
        // repeated view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupPatientBean bean = patients.get(position);
        ImgLoadUtil.loadDefaultSquare(context, bean.getPatientHeadUrl(), holder.imgPatientHead);
        // An empty or null marked name falls back to the bare patient name. Otherwise both names
        // go into the nameAndRemark format.
        if (!TextUtils.isEmpty(bean.getMarkedName())) {
            holder.tvNameRemark.setText(String.format(context.getResources().getString(R.string.nameAndRemark), bean.getPatientName(), bean.getMarkedName()));
        } else {
            holder.tvNameRemark.setText(bean.getPatientName());
        }
        // Age is passed as text, so 42 becomes "42".
        holder.tvSexAge.setAge(String.valueOf(bean.getPatientAge()));
        holder.tvSexAge.setSex(bean.getPatientSex());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.img_patient_head)
        public CircleImageView imgPatientHead;
        @BindView(R.id.tv_name_remark)
        public TextView tvNameRemark;
        @BindView(R.id.tv_sex_age)
        public TextViewSexAge tvSexAge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

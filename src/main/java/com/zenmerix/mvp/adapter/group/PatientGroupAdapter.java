/*
 * Lists patient groups, each row showing the group name with its patient count and the member
 * names. An int state switches every row between normal and edit mode. In edit mode each row shows
 * a delete icon whose clicks go to the caller's single listener, which learns the group from the
 * icon's tag.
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

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.group.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class PatientGroupAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's, which may be null. getCount
     * covers that case.
     */
    public List<GroupBean> groups = new ArrayList<>();
    /**
     * A value of 1 means edit mode with delete icons shown; any other value hides them.
     */
    public int state;
    public View.OnClickListener clickListener;

    public PatientGroupAdapter(Context context, List<GroupBean> groups, View.OnClickListener clickListener) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    /**
     * Redraws the visible rows so the delete icons follow the new mode.
     */
    public void changeState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_patient_group, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // state 1: editing, delete buttons shown
        if (state == 1) {
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgDelete.setVisibility(View.GONE);
        }
        GroupBean bean = groups.get(position);
        // Fills the groupTagAndNum format with the group name and the count as text.
        viewHolder.tvGroupTag.setText(String.format(context.getResources().getString(R.string.groupTagAndNum), bean.getGroupName(), String.valueOf(bean.getPatientCount())));

        // When there are no names, the row shows a fixed placeholder text instead.
        if (!TextUtils.isEmpty(bean.getPatientNames())) {
            viewHolder.tvPatients.setVisibility(View.VISIBLE);
            viewHolder.tvPatients.setText(bean.getPatientNames());
        } else {
            viewHolder.tvPatients.setText("暂无患者");
        }
        // The group id on the tag lets one shared listener tell which group's icon was tapped.
        viewHolder.imgDelete.setTag(bean.getGroupId());
        // With a null listener, no click handler is attached by this adapter.
        if (clickListener != null) {
            viewHolder.imgDelete.setOnClickListener(clickListener);
        }
        return convertView;
    }


    public static class ViewHolder {
        @BindView(R.id.tv_group_tag)
        public TextView tvGroupTag;
        @BindView(R.id.tv_patients)
        public TextView tvPatients;
        @BindView(R.id.img_delete)
        public ImageView imgDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

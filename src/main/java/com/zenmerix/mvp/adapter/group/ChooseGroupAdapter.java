/*
 * ListView adapter that shows each group's name and patient count in one text line, marking a row
 * as selected when the group reports that it contains the given patient. The caller's list is kept
 * by reference, so changes to it appear after the adapter is notified.
 */
package com.zenmerix.mvp.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.group.GroupBean;

import java.util.List;

/**
 * Description : 选择分组列表,适配器
 */
public class ChooseGroupAdapter extends BaseAdapter {

    public List<GroupBean> groups;
    public Context context;
    public LayoutInflater inflater;

    public ChooseGroupAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder {
        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        if (groups != null) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null, so callers must read groups directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupBean groupBean = groups.get(position);
        // groupTagAndNum is filled with the name and then the count as text, e.g. a count of 12 is
        // passed as "12".
        holder.tvGroupName.setText(String.format(context.getResources().getString(R.string.groupTagAndNum), groupBean.getGroupName(), String.valueOf(groupBean.getPatientCount())));
        holder.tvGroupName.setSelected(groupBean.isContainsGivenPatientId());
        return convertView;
    }
}

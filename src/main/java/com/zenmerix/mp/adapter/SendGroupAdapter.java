/*
 * Lists patient groups for choosing where to send something, one row per GroupBean. A row with a
 * groupId is an existing group showing its own name, count and member names. A row without one
 * stands for patients picked by hand from contacts, whose names come from selectedPatients. Taps
 * on a group name are not handled here but posted to the supplied Handler. Each row's expanded
 * state is kept in checkedStates, keyed by position, so it survives view recycling.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.ExpandableTextView;
import com.zenmerix.mvp.activity.group.AddPatientActivity;
import com.zenmerix.mvp.bean.group.GroupBean;
import com.zenmerix.mvp.bean.group.GroupPatientBean;

import java.util.ArrayList;
import java.util.List;

public class SendGroupAdapter extends BaseAdapter {
    public Context context;
    public List<GroupBean> groups;
    /**
     * Created empty by this adapter and keyed by row position, so expanded states stay with
     * positions, not with particular groups.
     */
    public SparseBooleanArray checkedStates;
    /**
     * Receives a message with what 0 for every tap on a group name.
     */
    public Handler handler;
    public ArrayList<GroupPatientBean> selectedPatients;//当前已经选择的患者
    /**
     * Only passed on to AddPatientActivity; this adapter does not read it.
     */
    public boolean multiSelect;

    public SendGroupAdapter(Context context, List<GroupBean> groups, ArrayList<GroupPatientBean> selectedPatients, Handler handler, boolean multiSelect) {
        this.context = context;
        this.groups = groups;
        this.selectedPatients = selectedPatients;
        this.handler = handler;
        checkedStates = new SparseBooleanArray();
        this.multiSelect = multiSelect;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GroupBean group = groups.get(position);
        // The adapter only reads isChoosed. Changing the selection is left to whoever handles the
        // posted message.
        holder.tvGroupName.setSelected(group.isChoosed());
        holder.tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message carries the group in obj and its row in arg1. obtainMessage reuses
                // pooled messages, so the receiver must not keep the message after handling it.
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = group;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        // Starting from an empty string means a row that finds no names clears any text left by a
        // recycled row.
        String patientNames = "";
        if (!TextUtils.isEmpty(group.getGroupId())) {//已创建分组
            holder.tvGroupName.setText(group.getGroupName() + "(" + group.getPatientCount() + "人" + ")");
            holder.tvGroupName.setSelected(group.isChoosed());
            holder.tvGroupName.setVisibility(View.VISIBLE);
            patientNames = group.getPatientNames();
            holder.tvExpand.setVisibility(View.VISIBLE);
            holder.tvAddNew.setVisibility(View.GONE);
        } else {//没有分组
            // With no hand-picked patients, the row shows only the add link, labelled for adding
            // from contacts, and hides the name and expand views.
            if (group.getPatientCount() == 0) {
                holder.tvGroupName.setVisibility(View.GONE);
                holder.tvExpand.setVisibility(View.GONE);
                holder.tvAddNew.setText("从通讯录添加患者");
            } else {
                holder.tvGroupName.setVisibility(View.VISIBLE);
                holder.tvExpand.setVisibility(View.VISIBLE);
                holder.tvAddNew.setText("继续添加");
                holder.tvGroupName.setText("从通讯录选择患者" + "(" + group.getPatientCount() + "人" + ")");
                // Names come from selectedPatients, not from the group. For patients A and B, the
                // loop builds "A,B," and the replace removes the last character, giving "A,B".
                // When the list is empty, patientNames stays "".
                if (selectedPatients.size() > 0) {//显示已经选择的患者
                    StringBuilder names = new StringBuilder("");
                    for (GroupPatientBean patient : selectedPatients) {
                        names.append(patient.getPatientName());
                        names.append(",");
                    }
                    // The trailing comma is removed only after at least one name was appended, so
                    // the string is never empty at this point.
                    names.replace(names.toString().length() - 1, names.toString().length(), "");
                    patientNames = names.toString();
                }
            }

            // The add link appears only on rows without a groupId. It hands the current
            // selectedPatients list and the multiSelect flag to AddPatientActivity.
            holder.tvAddNew.setVisibility(View.VISIBLE);
            holder.tvAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddPatientActivity.JumpIntent(context, "", "SendToGroup", selectedPatients, multiSelect);
                }
            });
        }

        // The plain text view and the expandable view receive the same names. The expandable view
        // also gets checkedStates and the position, so it can restore that row's expanded state.
        holder.tvGroupPatients.setText(patientNames);
        holder.tvExpand.setText(patientNames, checkedStates, position);//保存isExpand的状态
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;
        @BindView(R.id.expandable_text)
        public TextView tvGroupPatients;
        @BindView(R.id.tv_add_new)
        public TextView tvAddNew;
        @BindView(R.id.tv_expand)
        public ExpandableTextView tvExpand;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows UndoneItem entries as item_undone rows with the patient name and creation time. Rows are
 * recycled through a ViewHolder stored in the view tag. getCount treats a null items list as
 * empty, while getItem and getView index it directly. They rely on the list asking only for
 * positions below getCount.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.UndoneItem;

import java.util.List;

/**
 * Unfinished photo prescriptions of a patient: patient name and creation time. Row clicks go to
 * the list's item click listener.
 */
public class UndoneAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<UndoneItem> items;

    public UndoneAdapter(Context context, List<UndoneItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Fresh rows are inflated detached, given a holder and tagged. Recycled rows take their
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_undone, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UndoneItem item = items.get(position);
        holder.tvPatientName.setText(item.getPatientName());
        // Both texts are rewritten on every call, so a recycled row never keeps the previous
        // patient's values.
        holder.tvTime.setText(item.getCreateTime());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_patient_name)
        public TextView tvPatientName;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

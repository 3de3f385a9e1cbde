/*
 * Shows a list of StrStr label/value pairs in one row layout chosen per adapter. getView reuses
 * recycled rows through the ViewHolder kept in each row's tag and writes left and right into it,
 * turning a right value that contains # into styled text through SpannableUtil. The holder finds
 * its views itself, so the same adapter serves layouts whose value view has either of two ids.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


import com.zenmerix.mp.R;
import com.zenmerix.mp.models.StrStr;

import java.util.List;
import utils.SpannableUtil;

/**
 * Label/value rows: left in tv_left, right in tv_right, inflated from the given row layout
 * (item_str_str unless another one is passed).
 */
public class StrStrAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * null counts as empty in getCount; getItem and getView index it directly.
     */
    public List<StrStr> items;
    /**
     * Layout resource for every row; it must contain tv_left and either tv_right or tv_content.
     */
    public int layout;

    public StrStrAdapter(List<StrStr> items, Context context) {
        this(items, context, R.layout.item_str_str);
    }

    public StrStrAdapter(List<StrStr> items, Context context, int layout) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layout = layout;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent lets the row's layout params take effect, while false leaves
            // attaching the row to the ListView.
            convertView = inflater.inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StrStr item = items.get(position);
        holder.tvLeft.setText(item.left);
        // A value with #marks# (【制法】#蜜丸#) shows the marked words coloured, without the marks.
        holder.tvRight.setText(item.right != null && item.right.contains("#") ? SpannableUtil.getArrayBuilder().regular(item.right) : item.right);
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvLeft;
        public TextView tvRight;

        /** item_str_str shows the value in tv_right; item_strs and item_strs_line6 in tv_content. */
        public ViewHolder(View view) {
            tvLeft = view.findViewById(R.id.tv_left);
            // tv_right is tried first, so a layout holding both ids shows the value in tv_right.
            TextView right = view.findViewById(R.id.tv_right);
            tvRight = right != null ? right : view.findViewById(R.id.tv_content);
        }
    }
}

/*
 * Shows at most the first three logistics entries as a vertical timeline, each row with a time, a
 * text, an icon and connector lines above and below. Row position decides the styling: the first
 * row is highlighted and has no upper connector, and the row matching the list's last entry has no
 * lower connector. Each inflated row's views are found once through the ButterKnife-bound
 * ViewHolder, which is kept in the row's tag.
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
import com.zenmerix.mp.models.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<LogisticsBean> logisticsList;
    public LogisticsAdapter(Context context, List<LogisticsBean> logisticsList){
        this.logisticsList = logisticsList;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        if (logisticsList != null && logisticsList.size() > 0){
            // Caps the count at 3: a list of 5 shows positions 0 to 2, and a list of 2 shows both.
            return logisticsList.size() >= 3 ? 3 : logisticsList.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return logisticsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_logistics, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder goes into the tag so a recycled row skips the view lookup; this relies on
            // every convertView having been inflated here.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Both branches set all three states so a recycled row never keeps the highlight of an
        // earlier first row.
        if (position == 0){
            viewHolder.viewUp.setVisibility(View.INVISIBLE);
            viewHolder.viewIcon.setSelected(true);
            viewHolder.tvContent.setSelected(true);
        } else {
            viewHolder.viewUp.setVisibility(View.VISIBLE);
            viewHolder.viewIcon.setSelected(false);
            viewHolder.tvContent.setSelected(false);
        }

        // Compares against the full list size, not getCount. With 5 entries no shown position
        // equals 4, so all three rows keep their lower connector; with 2 entries, position 1 hides
        // it.
        if (position == logisticsList.size() - 1){
            viewHolder.viewDown.setVisibility(View.GONE);
        } else {
            viewHolder.viewDown.setVisibility(View.VISIBLE);
        }

        LogisticsBean logistics = logisticsList.get(position);
        viewHolder.tvTime.setText(logistics.getTime());
        viewHolder.tvContent.setText(logistics.getContext());
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.view_up)
        public View viewUp;
        @BindView(R.id.view_icon)
        public View viewIcon;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.view_down)
        public View viewDown;

        public ViewHolder(View view) {
            // Fills the @BindView fields from view; the lookups throw if item_logistics lacks one
            // of the ids.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows taboo options as selectable text cells. Each option keeps two flags: isSelected holds the
 * stored choice and showSelected holds what is currently displayed. The constructor copies the
 * stored choice into the display flag. refreshItem() toggles one option's display flag and clear()
 * resets all of them, and both redraw the list. getView() only reads showSelected.
 */
package com.zenmerix.mvp.adapter.prescribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.prescribe.TabooOptionsBean;

import java.util.List;

public class TabooAdapter extends BaseAdapter {

    public List<TabooOptionsBean> options;
    public LayoutInflater inflater;

    /**
     * The options list must be non-null here because it is iterated at once. Options not selected
     * keep their showSelected value as given.
     */
    public TabooAdapter(List<TabooOptionsBean> options, Context context) {
        this.options = options;

        inflater = LayoutInflater.from(context);

        for (TabooOptionsBean bean : options) {
            if (bean.isSelected()) {
                bean.setShowSelected(true);
            }
        }
    }

    /**
     * Only display flags are reset, and isSelected stays unchanged.
     */
    public void clear() {
        for (TabooOptionsBean option : options) {
            option.setShowSelected(false);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_100 , parent , false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        TabooOptionsBean optionsBean = options.get(position);

        holder.tvContent.setText(optionsBean.getLabel());
        // The cell's selected state mirrors showSelected on every bind, so recycled rows are
        // always refreshed.
        holder.tvContent.setSelected(optionsBean.isShowSelected());

        return convertView;
    }

    /**
     * Toggles a single option's display state. For example, true becomes false. The whole list is
     * then redrawn, and position must be within the list.
     */
    public void refreshItem(int position) {
        TabooOptionsBean option = options.get(position);

        boolean showSelected = option.isShowSelected();

        option.setShowSelected(!showSelected);

        notifyDataSetChanged();
    }

    public static class ViewHolder{
        @BindView(R.id.tv_content)
        public TextView tvContent;

        public ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }
}

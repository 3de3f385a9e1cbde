/*
 * Backs a grid of areas, each cell showing the area's alias. One position can be marked as
 * selected through selected(int), which redraws the grid. If a list of allowed area ids was given,
 * cells whose area id is not in it are disabled, both the cell and its text view. Recycled cells
 * keep their holder in the view tag, and every bind resets the text, enabled and selected state.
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
import com.zenmerix.mvp.bean.nativeCache.Area;

import java.util.List;

/**
 * Grid of areas (by alias) with one selected. When a list of decoction area ids is given, areas
 * outside it are shown disabled, and the grid's click listener reads that from the cell's enabled
 * state.
 */
public class PrescribeAreaNewAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<Area> areas;
    /**
     * null means no restriction, and every area is enabled; an empty list disables every area.
     */
    public List<String> enabledAreaIds;
    /**
     * -1, the start value, matches no position, so nothing is selected until selected is called.
     */
    public int selectedIndex = -1;

    public PrescribeAreaNewAdapter(Context context, List<Area> areas) {
        // Passing null as the id list leaves every area enabled.
        this(context, areas, null);
    }

    public PrescribeAreaNewAdapter(Context context, List<Area> areas, List<String> enabledAreaIds) {
        this.inflater = LayoutInflater.from(context);
        this.areas = areas;
        this.enabledAreaIds = enabledAreaIds;
    }

    /**
     * Selects the area at index; -1 selects none.
     */
    public void selected(int index) {
        selectedIndex = index;
        // Redraws every visible cell, so the previously selected cell is cleared and the new one
        // is marked in one pass.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_prescribe_area, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list is read by position without a null check, which is fine only because getCount
        // returns 0 for a null list.
        Area area = areas.get(position);
        holder.tvArea.setText(area.getAlias());
        // Matches area.getId() against the list with equals; with ids ["1","3"], area "3" is
        // enabled and area "2" is disabled.
        boolean enabled = enabledAreaIds == null || enabledAreaIds.contains(area.getId());
        // The cell's own enabled state is what the grid's click listener reads, so it is set on
        // the cell as well as on the text.
        convertView.setEnabled(enabled);
        holder.tvArea.setEnabled(enabled);
        // Set on every bind, so a recycled cell that was selected at another position loses the
        // mark.
        holder.tvArea.setSelected(position == selectedIndex);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_area)
        public TextView tvArea;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

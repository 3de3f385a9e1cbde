/*
 * Lists decoction regions as one zoomable text cell each. Data arrives through setData(), which
 * replaces the list and asks the view to redraw. getView() reuses rows through a tagged ViewHolder
 * and maps each region's support and selection flags onto the cell's enabled and selected states.
 */
package com.zenmerix.mvp.adapter.prescribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.SingleLineZoomTextView;
import com.zenmerix.mvp.bean.prescribe.DecoctionRegionBean;

import java.util.List;

public class DecoctionAdapter extends BaseAdapter {

    /**
     * Stays null until setData(), and getCount() reports 0 until then.
     */
    public List<DecoctionRegionBean> regions;
    public LayoutInflater inflater;

    public DecoctionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is stored as is, so any later change to it needs another setData() or
     * notify call to be shown.
     */
    public void setData(List<DecoctionRegionBean> regions) {
        this.regions = regions;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return regions != null ? regions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        // The region is read before the view is reused, and both branches bind it below.
        DecoctionRegionBean region = regions.get(position);

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_decoction_area, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvArea.setText(region.getRegionName());
        // An unsupported region is shown disabled, and the selected flag is applied separately, so
        // a cell can be both disabled and selected.
        viewHolder.tvArea.setEnabled(region.isSupport());
        viewHolder.tvArea.setSelected(region.isSelected());

        return view;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_area)
        public SingleLineZoomTextView tvArea;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

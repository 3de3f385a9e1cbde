/*
 * Shows a list of AreaBean items in an AdapterView, with one item_area row per bean showing its
 * name and its selected state. refreshData replaces the adapter's own list and redraws. getView
 * recycles rows by keeping each row's holder in a view tag.
 */
package com.zenmerix.mvp.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.doctorPay.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {

    public List<AreaBean> beans;
    public LayoutInflater inflater;

    public AreaAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.beans = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list.
     * Later changes the caller makes to its list therefore show only after the next refresh.
     */
    public void refreshData(List<AreaBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and stores its holder under areaTagHolder. A recycled row
        // reuses that holder, so view binding runs once per row view rather than once per bind.
        if ( convertView == null ){
            convertView = inflater.inflate(R.layout.item_area,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.areaTagHolder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.areaTagHolder);
        }

        AreaBean areaBean = beans.get(position);
        // The bean is tagged again on every bind because a recycled row may now show a different
        // item.
        convertView.setTag(R.id.areaTagBean, areaBean);

        holder.tvArea.setText(areaBean.getName());
        holder.tvArea.setSelected(areaBean.isSelected());
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.tv_area)
        public TextView tvArea;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

package com.zenmerix.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmerix.im.R;
import com.zenmerix.im.model.HerbMenuBean;
import com.zenmerix.im.model.PopMenuBean;

import java.util.List;

/**
 * Rows of a pop-up menu, inflated from the given row layout (which holds a TextView tv_option).
 * Each row view carries its bean as tag, which is what the menus' click handlers read. Gray herb
 * menu entries are dimmed.
 */
public class PopMenuAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final List<? extends PopMenuBean> items;
    public final int layout;

    public PopMenuAdapter(Context context, List<? extends PopMenuBean> items, int layout) {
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
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        PopMenuBean bean = items.get(position);
        TextView tvOption = (TextView) convertView.findViewById(R.id.tv_option);
        tvOption.setText(bean.getOptionTitle());
        boolean gray = bean instanceof HerbMenuBean && ((HerbMenuBean) bean).isGray();
        tvOption.setAlpha(gray ? 0.4f : 1f);
        convertView.setTag(bean);
        return convertView;
    }
}

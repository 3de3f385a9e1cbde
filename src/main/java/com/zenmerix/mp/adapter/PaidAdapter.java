/*
 * Feeds a row of order tabs from two parallel lists, orders and selectedFlags, matched by index.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag, labels each tab and
 * sets its selected state; nothing here changes the flags, so whoever changes them must call
 * notifyDataSetChanged for the tabs to follow.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PaidOrders;

import java.util.List;

/**
 * Tabs to switch between the paid orders of a prescription. A tab shows the order's pharmacy
 * (or "订单n" when it has none) and is selected when its flag in selectedFlags is true; the
 * fragment updates the flags on clicks.
 */
public class PaidAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * May be shorter than orders: a position without a flag is shown unselected.
     */
    public List<Boolean> selectedFlags;
    public List<PaidOrders.OrdersBean> orders;

    public PaidAdapter(List<Boolean> selectedFlags, List<PaidOrders.OrdersBean> orders, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.selectedFlags = selectedFlags;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_paid_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = orders.get(position).getPharmacyName();
        // Positions count from 1 in the fallback: the first order with no pharmacy name shows
        // "订单1".
        holder.tvOrder.setText(TextUtils.isEmpty(name) ? "订单" + (position + 1) : name);
        // The size check keeps a short flag list from throwing IndexOutOfBoundsException.
        holder.tvOrder.setSelected(position < selectedFlags.size() && selectedFlags.get(position));
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_order)
        public TextView tvOrder;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

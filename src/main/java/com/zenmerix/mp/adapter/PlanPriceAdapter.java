/*
 * Shows a list of plan prices as radio-style rows: each row displays the price's original unit
 * price, enables or disables its label per the price's enabled flag, and shows a red oval marker
 * when that price is selected. The adapter holds no selection of its own; it reads the flags from
 * each PlanPrice on every bind.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PlanPrice;

import java.util.List;

public class PlanPriceAdapter extends BaseAdapter {
    public List<PlanPrice> prices;
    public Context context;

    public PlanPriceAdapter(List<PlanPrice> list, Context context) {
        prices = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (prices == null) {
            return 0;
        }
        return prices.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflate and tag a holder only for a fresh row; recycled rows reuse the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plan_price, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PlanPrice planPrice = prices.get(position);
        holder.tvRadio.setText(planPrice.getOriginUnitPrice());
        holder.tvRadio.setEnabled(planPrice.isEnabled());
        // Chosen on each bind so a recycled row never keeps the marker of the price it showed
        // earlier.
        holder.imgRadio.setImageResource(planPrice.isSelected() ? R.drawable.oval_red : R.drawable.oval);

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.img_radio)
        public ImageView imgRadio;
        @BindView(R.id.tv_radio)
        public TextView tvRadio;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

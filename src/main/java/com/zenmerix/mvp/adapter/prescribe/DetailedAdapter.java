/*
 * Lists herb price lines for a prescription. Each row shows a herb title, a weight-and-unit-price
 * line and a total price. priceMode, fixed at construction, chooses how the weight and title are
 * worded. "bag" converts the weight into the herb's own unit when that unit is not grams. "gram"
 * shows the weight with the bulk unit and adds a count prefix to the title. The total price cell
 * decides visibility: a negative multiPrice hides the weight line and shows the stock message.
 * Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.zenmerix.mvp.adapter.prescribe;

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
import com.zenmerix.mp.utils.DoubleUtil;
import com.zenmerix.mvp.bean.prescribe.DetailedBean;

import java.util.List;

public class DetailedAdapter extends BaseAdapter {

    public List<DetailedBean.HerbPricesBean> prices;
    public Context context;
    public LayoutInflater inflater;

    /**
     * Only "bag" and "gram" fill the name and weight. An empty or other mode leaves those two
     * views holding whatever a recycled row had.
     */
    public String priceMode;

    public DetailedAdapter(Context context, String priceMode, List<DetailedBean.HerbPricesBean> prices) {
        this.prices = prices;
        this.context = context;
        this.priceMode = priceMode;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return prices != null ? prices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_detailed, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        DetailedBean.HerbPricesBean priceBean = prices.get(position);

        if (!TextUtils.isEmpty(priceMode)) {
            if (priceMode.equals("bag")) {
                // Weight is stored in grams and divided by unitToGrams to give a count of units.
                // For weight "30" and unitToGrams 10 the shown amount is 3.0, which is formatted
                // before display. Any "g" in the unit is swapped for the Chinese gram character.
                if (!priceBean.getUnit().equals("g")) {
                    double weight = DoubleUtil.divide(Double.parseDouble(priceBean.getWeight()), priceBean.getUnitToGrams());
                    viewHolder.tvWeight.setText(String.format(context.getResources().getString(R.string.detailPrice), DoubleUtil.subZeroAndDot(String.valueOf(weight)), priceBean.getUnit().replace("g", "克"), DoubleUtil.subZeroAndDot(priceBean.getPrice())));
                    // The title adds the unit size and unit to the herb name through the
                    // detailHerbTitle template.
                    viewHolder.tvHerbName.setText(String.format(context.getResources().getString(R.string.detailHerbTitle), priceBean.getTitle(), priceBean.getUnitToGrams(), priceBean.getUnit()));
                } else {
                    // Gram-priced herbs show the raw weight with the gram character and a plain
                    // title.
                    viewHolder.tvWeight.setText(String.format(context.getResources().getString(R.string.detailPrice), DoubleUtil.subZeroAndDot(priceBean.getWeight()), "克", DoubleUtil.subZeroAndDot(priceBean.getPrice())));
                    viewHolder.tvHerbName.setText(priceBean.getTitle());
                }
            } else if (priceMode.equals("gram")) {
                // In gram mode the weight is shown unconverted, with the bulk unit instead of the
                // unit.
                double weight = Double.parseDouble(priceBean.getWeight());
                viewHolder.tvWeight.setText(String.format(context.getResources().getString(R.string.detailPrice), DoubleUtil.subZeroAndDot(String.valueOf(weight)), priceBean.getBulkUnit().replace("g", "克"), DoubleUtil.subZeroAndDot(priceBean.getPrice())));

                if (!priceBean.getBulkUnit().equals("g")) {
                    // Uses the exact prefix when the specificUnit string contains the bulk unit as
                    // a substring, and the approximate one otherwise.
                    String prefix = context.getResources().getString(R.string.specificUnit).contains(priceBean.getBulkUnit()) ? "共" : "共约";
                    String quantity = prefix + DoubleUtil.subZeroAndDot(Double.valueOf(priceBean.getUnitToGrams()));

                    viewHolder.tvHerbName.setText(String.format(context.getResources().getString(R.string.detailHerbTitle), priceBean.getTitle(), quantity, priceBean.getBulkUnit()));
                } else {
                    viewHolder.tvHerbName.setText(priceBean.getTitle());
                }
            }
        }

        // multiPrice must parse as a number or parseDouble throws. A value of 0 still counts as in
        // stock, and only negatives switch to the stock message.
        if (Double.parseDouble(priceBean.getMultiPrice()) >= 0) {
            viewHolder.tvMultiPrice.setText(DoubleUtil.subZeroAndDot(priceBean.getMultiPrice()));
            viewHolder.tvWeight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvWeight.setVisibility(View.GONE);
            // The weight line is hidden so that only the stock message shows for this herb.
            viewHolder.tvMultiPrice.setText("暂无库存");
        }

        return view;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_herb_name)
        public TextView tvHerbName;
        @BindView(R.id.tv_weight)
        public TextView tvWeight;
        @BindView(R.id.tv_multi_price)
        public TextView tvMultiPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

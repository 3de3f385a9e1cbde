/*
 * Shows one row per herb entry, with the display name, weight plus unit, specification, price,
 * company and usage method. Rows are reused through a ViewHolder stored in the view tag, and every
 * field is overwritten on each bind, so recycled rows carry nothing over.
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
import com.zenmerix.mp.models.CutTcmpp;

import java.util.List;

public class DetailTcmppAdapter extends BaseAdapter {



    /**
     * A null list reports zero rows in getCount, but getView indexes the list directly.
     */
    public List<CutTcmpp.HerbInfosBean> herbInfos;
    public Context context;

    public DetailTcmppAdapter(List<CutTcmpp.HerbInfosBean> herbInfos, Context context) {
        this.herbInfos = herbInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (herbInfos != null && herbInfos.size() > 0) {
            return herbInfos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed through the adapter; callers get null and must read herbInfos
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // A LayoutInflater is fetched from the context each time a new row is created, rather
            // than once.
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_tcmpp, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CutTcmpp.HerbInfosBean herbInfosBean = herbInfos.get(i);
        // The title is preferred, and the plain name is used only when the title is null or empty.
        holder.tcmppName.setText(TextUtils.isEmpty(herbInfosBean.getTitle())?herbInfosBean.getName():herbInfosBean.getTitle());
        // Weight and unit are joined with no separator; for example, "10" and "g" give "10g".
        holder.tcmppNum.setText(herbInfosBean.getWeight()+herbInfosBean.getUnit());
        holder.tvIntro.setText(herbInfosBean.getSpecification());
        // The price gets the yuan character appended, so 12.5 shows as "12.5元".
        holder.tvPrice.setText(herbInfosBean.getPrice()+"元");
        holder.tvCompany.setText(herbInfosBean.getCompany());
        holder.tvUsage.setText(herbInfosBean.getMethod());
        return view;
    }

    public static class ViewHolder {
        @BindView(R.id.tcmpp_name)
        public TextView tcmppName;
        @BindView(R.id.tcmpp_num)
        public TextView tcmppNum;
        @BindView(R.id.tv_intro)
        public TextView tvIntro;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_company)
        public TextView tvCompany;
        @BindView(R.id.tv_usage)
        public TextView tvUsage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

/*
 * Shows suggested patent medicines in a list, one item_tcmpp_sugg row per TcmppHerb given at
 * construction. Each row shows the title, a description built from specification and company, and
 * a no-stock mark when the herb has no stock. Rows and holders are recycled through the view tag,
 * and every bind sets each view's text and visibility again.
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
import com.zenmerix.mvp.bean.prescribe.TcmppHerb;

import java.util.List;

/**
 * Patent medicine suggestions for the typed text: name, then specification and maker. Items out
 * of stock show the no-stock mark. Row clicks go to the list's item click listener.
 */
public class TcmppSuggAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * Held by reference; null shows no rows.
     */
    public List<TcmppHerb> herbs;

    public TcmppSuggAdapter(Context context, List<TcmppHerb> herbs) {
        this.inflater = LayoutInflater.from(context);
        this.herbs = herbs;
    }

    @Override
    public int getCount() {
        return herbs == null ? 0 : herbs.size();
    }

    @Override
    public Object getItem(int position) {
        return herbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tcmpp_sugg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TcmppHerb herb = herbs.get(position);
        holder.tvName.setText(herb.getTitle());
        // Built from scratch on each bind, so a recycled row never keeps the previous herb's text.
        StringBuilder desc = new StringBuilder();
        if (!TextUtils.isEmpty(herb.getSpecification())) {
            desc.append(herb.getSpecification());
        }
        if (!TextUtils.isEmpty(herb.getCompany())) {
            // A space is added only between two parts: specification "10g" and company "Acme" give
            // "10g Acme", and company alone gives "Acme" with no leading space.
            if (desc.length() > 0) {
                desc.append(" ");
            }
            desc.append(herb.getCompany());
        }
        holder.tvDesc.setText(desc.toString());
        // With both parts empty the description line is hidden rather than shown blank.
        holder.tvDesc.setVisibility(desc.length() == 0 ? View.GONE : View.VISIBLE);
        // The no-stock mark shows exactly when isHasStock is false.
        holder.tvNoStock.setVisibility(herb.isHasStock() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_no_stock)
        public TextView tvNoStock;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

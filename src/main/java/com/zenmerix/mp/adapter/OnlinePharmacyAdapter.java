/*
 * Lists pharmacies from an adapter-owned list that only refreshData replaces. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag, paints each row with backgroundColor,
 * loads the icon through ImgLoadUtil and hides the label and description when they are empty.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pharmacies that can decoct in the chosen area: icon, name, label and description, on rows of
 * the given background colour. Row clicks go to the list's item click listener.
 */
public class OnlinePharmacyAdapter extends BaseAdapter {

    public Context context;
    public final LayoutInflater inflater;
    /**
     * A colour value passed straight to setBackgroundColor, not a resource id.
     */
    public int backgroundColor;
    /**
     * Starts empty, so getCount and getView work before the first refreshData.
     */
    public List<PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean> pharmacies = new ArrayList<>();

    public OnlinePharmacyAdapter(Context context, int backgroundColor) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.backgroundColor = backgroundColor;
    }

    /**
     * Shows the given pharmacies instead of the current ones. null shows none.
     */
    public void refreshData(List<PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean> data) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // are not seen until refreshData is called again.
        pharmacies.clear();
        if (data != null) {
            pharmacies.addAll(data);
        }
        // Tells the list to rebind its rows from the new contents.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pharmacies.size();
    }

    @Override
    public Object getItem(int position) {
        return pharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_online_pharmacy, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean pharmacy = pharmacies.get(position);
        // Set on every bind, so a new backgroundColor reaches rows as they are rebound.
        convertView.setBackgroundColor(backgroundColor);
        ImgLoadUtil.loadDefaultSquare(context, pharmacy.getPharmacyIconUrl(), holder.imgPharmacy);
        holder.tvPharmacyName.setText(pharmacy.getPharmacyName());
        holder.tvPharmacyLabel.setText(pharmacy.getPharmacyLabel());
        // Empty or null label and description are hidden with GONE so they take no space in the
        // row.
        holder.tvPharmacyLabel.setVisibility(TextUtils.isEmpty(pharmacy.getPharmacyLabel()) ? View.GONE : View.VISIBLE);
        holder.tvPharmacyDesc.setText(pharmacy.getDesc());
        holder.tvPharmacyDesc.setVisibility(TextUtils.isEmpty(pharmacy.getDesc()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.img_pharmacy)
        public ImageView imgPharmacy;
        @BindView(R.id.tv_pharmacy_name)
        public TextView tvPharmacyName;
        @BindView(R.id.tv_pharmacy_label)
        public TextView tvPharmacyLabel;
        @BindView(R.id.tv_pharmacy_desc)
        public TextView tvPharmacyDesc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

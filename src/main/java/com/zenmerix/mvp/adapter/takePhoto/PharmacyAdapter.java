/*
 * Lists the pharmacies of one herb type, one item_photo_pharmacy row per PharmaciesBean, showing
 * name, optional label and a check mark on the selected pharmacy. The adapter owns its list and
 * starts empty; refreshData replaces the contents and redraws. Rows and holders are recycled
 * through the view tag, and every bind resets the text, selected state and visibility.
 */
package com.zenmerix.mvp.adapter.takePhoto;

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

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PhotoPharmacyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pharmacies of the chosen herb type: name, label and a mark on the selected one. Row clicks go
 * to the list's item click listener.
 */
public class PharmacyAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * Never null and never replaced, only cleared and refilled, so getCount needs no null check.
     */
    public List<PhotoPharmacyModel.HerbTypesBean.PharmaciesBean> pharmacies = new ArrayList<>();

    public PharmacyAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Shows the given pharmacies instead of the current ones. null shows none.
     */
    public void refreshData(List<PhotoPharmacyModel.HerbTypesBean.PharmaciesBean> data) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show until refreshData runs again.
        pharmacies.clear();
        if (data != null) {
            pharmacies.addAll(data);
        }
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
            convertView = inflater.inflate(R.layout.item_photo_pharmacy, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoPharmacyModel.HerbTypesBean.PharmaciesBean pharmacy = pharmacies.get(position);
        holder.tvPharmacyName.setText(pharmacy.getPharmacyName());
        // The name's selected state and the check mark both follow isSelected, so they always
        // agree.
        holder.tvPharmacyName.setSelected(pharmacy.isSelected());
        holder.tvPharmacyLabel.setText(pharmacy.getPharmacyLabel());
        // An empty label is hidden instead of leaving a blank gap in the row.
        holder.tvPharmacyLabel.setVisibility(TextUtils.isEmpty(pharmacy.getPharmacyLabel()) ? View.GONE : View.VISIBLE);
        holder.imgSelected.setVisibility(pharmacy.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_pharmacy_name)
        public TextView tvPharmacyName;
        @BindView(R.id.tv_pharmacy_label)
        public TextView tvPharmacyLabel;
        @BindView(R.id.img_selected)
        public ImageView imgSelected;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

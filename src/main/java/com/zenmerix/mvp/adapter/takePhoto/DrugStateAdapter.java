/*
 * Lists herb types in the photo prescription's pharmacy dialog, one item_drug_state row per
 * HerbTypesBean, showing its label. The selected state comes from each bean's own flag, so whoever
 * changes the selection updates the beans and calls notifyDataSetChanged. Rows and holders are
 * recycled through the view tag.
 */
package com.zenmerix.mvp.adapter.takePhoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PhotoPharmacyModel;

import java.util.List;

/**
 * Herb types (how the patient takes the herbs) in the photo prescription's pharmacy dialog; the
 * selected one is highlighted. Row clicks go to the list's item click listener.
 */
public class DrugStateAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * Held by reference, so the caller's changes to the selected flags show on the next redraw;
     * null gives an empty list.
     */
    public List<PhotoPharmacyModel.HerbTypesBean> herbTypes;

    public DrugStateAdapter(Context context, List<PhotoPharmacyModel.HerbTypesBean> herbTypes) {
        this.inflater = LayoutInflater.from(context);
        this.herbTypes = herbTypes;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView never reads it.
        return herbTypes == null ? 0 : herbTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return herbTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_drug_state, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoPharmacyModel.HerbTypesBean herbType = herbTypes.get(position);
        holder.tvDrugState.setText(herbType.getHerbTypeLabel());
        // Set on every bind from the bean, so a recycled row never keeps another type's highlight.
        holder.tvDrugState.setSelected(herbType.isSelected());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_drug_state)
        public TextView tvDrugState;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

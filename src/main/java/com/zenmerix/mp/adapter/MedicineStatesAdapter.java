/*
 * Feeds a list of PharmacyInfoModel entries to a list widget, one item_pharmacy row per entry.
 * getView reuses recycled rows through the ViewHolder kept as the row's tag. It then fills the
 * title, label and selection mark, plus two optional herb lines that are hidden when their text is
 * empty. The list is stored as given, not copied.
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

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PharmacyInfoModel;

import java.util.List;

public class MedicineStatesAdapter extends BaseAdapter {
    public Context context;
    public List<PharmacyInfoModel> pharmacies;
    public final LayoutInflater inflater;//动态布局映射
    public MedicineStatesAdapter(Context context, List<PharmacyInfoModel> pharmacies){
        this.pharmacies = pharmacies;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so the widget asks getView for no position.
        if (null == pharmacies || pharmacies.size() <= 0) {
            return 0;
        }
        return pharmacies.size();
    }

    @Override
    public Object getItem(int position) {
        return pharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its entry when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //创建item布局的参数
        ViewHolder holder = null;
        // A fresh row is inflated against parent for its layout params but not attached, since the
        // list adds it itself. The holder goes into the tag so later reuses skip the id lookups.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_pharmacy,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        PharmacyInfoModel pharmacyInfoModel = pharmacies.get(position);
        String pharmacyName = pharmacyInfoModel.getPharmacyName();
        // Both branches set the state, because a recycled row may still show the previous entry's
        // selection.
        if(pharmacyInfoModel.isSelected()){
            holder.imgSelected.setSelected(true);
        }else{
            holder.imgSelected.setSelected(false);
        }
        holder.tvPharmacyTitle.setText(pharmacyName);
        holder.tvPharmacyDesc.setText(pharmacyInfoModel.getPharmacyLabel());
        String missedHerbs = pharmacyInfoModel.getMissedHerbs();
        // Visibility is set on both paths for the same recycling reason. The raw text set first is
        // replaced at once by the missHerb format string with the names inserted.
        if(!TextUtils.isEmpty(missedHerbs)){
            holder.tvMissHerb.setVisibility(View.VISIBLE);
            holder.tvMissHerb.setText(missedHerbs);
            holder.tvMissHerb.setText(String.format(context.getResources().getString(R.string.missHerb),missedHerbs));
        }else {
            holder.tvMissHerb.setVisibility(View.GONE);
        }
        String correlativeHerbs = pharmacyInfoModel.getCorrelativeHerbs();
        if(!TextUtils.isEmpty(correlativeHerbs)){
            holder.tvCorrelativeHerb.setVisibility(View.VISIBLE);
            holder.tvCorrelativeHerb.setText(String.format(context.getResources().getString(R.string.correlativeHerb),correlativeHerbs));
        }else{
            holder.tvCorrelativeHerb.setVisibility(View.GONE);
        }
        return convertView;
    }
    public static class ViewHolder {
        @BindView(R.id.tv_pharmacy_title) public TextView tvPharmacyTitle;
        @BindView(R.id.tv_pharmacy_desc) public TextView tvPharmacyDesc;
        @BindView(R.id.tv_miss_herb) public TextView tvMissHerb;
        @BindView(R.id.tv_correlative_herb) public TextView tvCorrelativeHerb;
        @BindView(R.id.img_selected) public ImageView imgSelected;

        /**
         * Fills the annotated fields from view, so every listed id must exist in the row layout.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

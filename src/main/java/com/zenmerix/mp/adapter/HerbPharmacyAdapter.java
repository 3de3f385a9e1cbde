/*
 * Lists pharmacies from PharmacyInfoModel items. Each row has a selection mark, name, label, notes
 * on missing and related herbs, and a button for choosing another pharmacy. Rows are recycled
 * through a ViewHolder kept in the view tag. A section header naming the herb type appears
 * wherever the type differs from the previous item, so items of one type share a single header
 * only when they are adjacent. Button clicks go to one shared listener, which can read the
 * pharmacy from the button's tag.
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

public class HerbPharmacyAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public List<PharmacyInfoModel> pharmacies;
    public View.OnClickListener clickListener;
    public Context context;

    public HerbPharmacyAdapter(Context context, List<PharmacyInfoModel> pharmacies, View.OnClickListener clickListener) {
        this.pharmacies = pharmacies;
        this.context = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (null != pharmacies && pharmacies.size() > 0) {
            return pharmacies.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return pharmacies.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_herb_pharmacy, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PharmacyInfoModel pharmacy = pharmacies.get(position);
        String name = pharmacy.getPharmacyName();
        // The selected state is written on every bind, so a recycled row does not keep the
        // previous row's mark.
        if (pharmacy.isSelected()) {
            viewHolder.imgSelected.setSelected(true);
        } else {
            viewHolder.imgSelected.setSelected(false);
        }
        viewHolder.tvPharmacyTitle.setText(name);
        viewHolder.tvPharmacyDesc.setText(pharmacy.getPharmacyLabel());
        // The opened tag is visible only when getDoctorPresced() returns exactly 1.
        if(pharmacy.getDoctorPresced() == 1){
            viewHolder.tvOpened.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvOpened.setVisibility(View.GONE);
        }

        String missHerbs = pharmacy.getMissedHerbs();
        // A non-empty list of missing herbs is shown inside R.string.missHerb. The formatted text
        // is what remains on the view.
        if (!TextUtils.isEmpty(missHerbs)) {
            viewHolder.tvMissHerb.setVisibility(View.VISIBLE);
            viewHolder.tvMissHerb.setText(missHerbs);
            viewHolder.tvMissHerb.setText(String.format(context.getResources().getString(R.string.missHerb), missHerbs));
        } else {
            viewHolder.tvMissHerb.setVisibility(View.GONE);
        }

        String relavent = pharmacy.getCorrelativeHerbs();
        if (!TextUtils.isEmpty(relavent)) {
            viewHolder.tvCorrelativeHerb.setVisibility(View.VISIBLE);
            viewHolder.tvCorrelativeHerb.setText(String.format(context.getResources().getString(R.string.correlativeHerb),relavent));
        } else {
            viewHolder.tvCorrelativeHerb.setVisibility(View.GONE);
        }

        // The pharmacy is stored as the button's tag so the shared click listener can tell which
        // row was pressed. With a null listener, none is attached here.
        viewHolder.tvChooseOther.setTag(pharmacy);
        if (null != clickListener) {
            viewHolder.tvChooseOther.setOnClickListener(clickListener);
        }

        // The type header is shown only on the first item of each herb type.
        if (position == 0 || !pharmacy.getHerbType2().equals(pharmacies.get(position - 1).getHerbType2())) {
            viewHolder.tvPharmacyType.setVisibility(View.VISIBLE);
            // Only "herb" and "granule" set the header text. For example, types herb, herb,
            // granule give headers on rows 0 and 2.
            switch (pharmacy.getHerbType2()) {
                case "herb":
                    viewHolder.tvPharmacyType.setText(context.getResources().getString(R.string.herbPharmacy));
                    break;
                case "granule":
                    viewHolder.tvPharmacyType.setText(context.getResources().getString(R.string.granulePharmacy));
                    break;
            }
        } else {
            viewHolder.tvPharmacyType.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_pharmacy_type)
        public TextView tvPharmacyType;
        @BindView(R.id.img_selected)
        public ImageView imgSelected;
        @BindView(R.id.tv_pharmacy_title)
        public TextView tvPharmacyTitle;
        @BindView(R.id.tv_opened)
        public TextView tvOpened;
        @BindView(R.id.tv_choose_other)
        public TextView tvChooseOther;
        @BindView(R.id.tv_pharmacy_desc)
        public TextView tvPharmacyDesc;
        @BindView(R.id.tv_miss_herb)
        public TextView tvMissHerb;
        @BindView(R.id.tv_correlative_herb)
        public TextView tvCorrelativeHerb;

        /**
         * ButterKnife.bind fills the annotated fields through
         * HerbPharmacyAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Feeds a two-level expandable list where each group is a herb type and its children are that
 * type's pharmacies, all taken from the herbTypes list passed in. Group and child views are
 * inflated once, given a holder through setTag and reused when the list recycles them, then filled
 * from the bean at the given position. Selection is not tracked here: each row icon mirrors the
 * isSelected flag of its bean, so callers change the beans and refresh the list.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PhotoPharmacyModel;

import java.util.List;

public class PhotoChoosePharmacyAdapter extends BaseExpandableListAdapter {
    public final LayoutInflater inflater;
    /**
     * Held by reference as passed in; a null list shows no groups.
     */
    public List<PhotoPharmacyModel.HerbTypesBean> herbTypes;

    public PhotoChoosePharmacyAdapter(Context context, List<PhotoPharmacyModel.HerbTypesBean> herbTypes) {
        this.herbTypes = herbTypes;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getGroupCount() {
        if (herbTypes != null) {
            return this.herbTypes.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (herbTypes != null) {
            // Precondition: each herb type's getPharmacies must be non-null, since its size is the
            // child count.
            return this.herbTypes.get(groupPosition).getPharmacies().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return herbTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return herbTypes.get(groupPosition).getPharmacies().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, so they carry no identity once
        // the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        // First use of this row view: inflate it and attach a holder as its tag; recycled views
        // reuse that tag instead of looking the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pharmacy_group, parent, false);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        PhotoPharmacyModel.HerbTypesBean herbTypesBean = herbTypes.get(groupPosition);
        holder.tvMedicineTitle.setText(herbTypesBean.getHerbTypeLabel());
        // Set on every bind, not only on inflate, because a recycled view keeps the state of the
        // group it showed before.
        holder.imgMedicine.setSelected(herbTypesBean.isSelected());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pharmacy_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        PhotoPharmacyModel.HerbTypesBean.PharmaciesBean pharmaciesBean = herbTypes.get(groupPosition).getPharmacies().get(childPosition);
        // The herb type is appended directly to the pharmacy name with no separator, so a name "X"
        // and type "Y" give "XY".
        holder.tvPharmacyTitle.setText(pharmaciesBean.getPharmacyName().concat(pharmaciesBean.getHerbType()));
        // An empty or null label hides the second line with GONE so the row leaves no blank gap;
        // the other branch must set VISIBLE again because the view may be recycled from a hidden
        // row.
        if (!TextUtils.isEmpty(pharmaciesBean.getPharmacyLabel())) {
            holder.tvPharmacyContent.setText(pharmaciesBean.getPharmacyLabel());
            holder.tvPharmacyContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvPharmacyContent.setVisibility(View.GONE);
        }

        holder.imgPharmacy.setSelected(pharmaciesBean.isSelected());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public static class ParentViewHolder {
        @BindView(R.id.tv_medicine_title)
        public TextView tvMedicineTitle;
        @BindView(R.id.img_medicine)
        public ImageView imgMedicine;

        public ParentViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public static class ChildViewHolder {
        @BindView(R.id.tv_pharmacy_title)
        public TextView tvPharmacyTitle;
        @BindView(R.id.tv_pharmacyContent)
        public TextView tvPharmacyContent;
        @BindView(R.id.img_pharmacy)
        public ImageView imgPharmacy;

        public ChildViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

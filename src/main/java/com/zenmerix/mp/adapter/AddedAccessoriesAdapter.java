/*
 * Lists the accessories already added, each row showing its title, its weight and a delete icon.
 * setData swaps the list and redraws, and getView reuses recycled rows through a ButterKnife-bound
 * ViewHolder kept in the view tag. The delete icon carries its accessory as a tag, so the one
 * listener passed to the constructor can tell which entry was tapped.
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
import com.zenmerix.mp.models.PrescPasteModel;

import java.util.List;

public class AddedAccessoriesAdapter extends BaseAdapter {
    public List<PrescPasteModel.AddedAccessory> addedAccessories;
    public View.OnClickListener deleteClickListener;
    public LayoutInflater inflater;
    public AddedAccessoriesAdapter(Context context, View.OnClickListener deleteClickListener){
        this.inflater = LayoutInflater.from(context);
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public int getCount() {
        if (addedAccessories != null && addedAccessories.size() > 0)
            return addedAccessories.size();
        return 0;
    }

    /**
     * Returns the list the adapter holds, so changes made by the caller show after the next
     * notifyDataSetChanged.
     */
    public List<PrescPasteModel.AddedAccessory> getData() {
        return addedAccessories;
    }

    @Override
    public Object getItem(int i) {
        // Throws if the list is null or i is out of range.
        return addedAccessories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_ointment, viewGroup, false);
            holder = new AddedAccessoriesAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AddedAccessoriesAdapter.ViewHolder) view.getTag();
        }
        PrescPasteModel.AddedAccessory accessory = addedAccessories.get(i);
        holder.tvOintmentName.setText(accessory.getTitle());
        // A weight of "0" shows the fixed label 适量 ("appropriate amount") instead of a number; any
        // other value is shown as given.
        if (accessory.getWeight().equals("0"))
            holder.tvOintmentWeight.setText("适量");
        else
            holder.tvOintmentWeight.setText(accessory.getWeight());

        // The tag is reset on every bind because a recycled icon would otherwise still point at
        // the accessory from its earlier row.
        holder.imgDelete.setTag(accessory);
        if (deleteClickListener != null)
            holder.imgDelete.setOnClickListener(deleteClickListener);
        return view;
    }

    public void setData(List<PrescPasteModel.AddedAccessory> addedAccessories){
        this.addedAccessories = addedAccessories;
        this.notifyDataSetChanged();
    }

    public static class ViewHolder {
        @BindView(R.id.tv_ointment_name)
        public TextView tvOintmentName;
        @BindView(R.id.tv_ointment_weight)
        public TextView tvOintmentWeight;
        @BindView(R.id.img_delete_accessory)
        public ImageView imgDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

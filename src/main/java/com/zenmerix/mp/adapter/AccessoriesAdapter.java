/*
 * Shows one row per accessory category, each with a label and a flow of tappable chips parsed from
 * a JSON array. The hosting screen supplies the rows, the map of chosen accessories and the click
 * listener through setData, which also redraws the list. getView reuses recycled row views through
 * a ButterKnife-bound ViewHolder kept in the view tag. It rebuilds the chips on every bind and
 * marks as selected those whose pid is a key of the map.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.bean.prescribe.AccessoryBean;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessoriesAdapter extends BaseAdapter {
    /**
     * Each inner list holds the category label as a String at index 0, and at index 1 a value
     * whose toString is a JSON array of objects with pid and val.
     */
    public List<List<Object>> rows;
    public LayoutInflater inflater;
    /**
     * Keyed by pid; it must be non-null whenever rows has entries, since getView looks up every
     * chip in it.
     */
    public Map<String, AccessoryBean> selectedAccessories;
    public View.OnClickListener itemClickListener;

    public AccessoriesAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        if (rows != null && rows.size() > 0)
            return rows.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not row data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_recycler_accessories, viewGroup, false);
            holder = new AccessoriesAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AccessoriesAdapter.ViewHolder) view.getTag();
        }
        List<Object> row = rows.get(i);
        String accessoriesType = (String) row.get(0);
        holder.tvAccessoriesType.setText(accessoriesType);
        Object rowData = row.get(1);
        try {
            // A recycled row still holds the previous row's chips, so they are dropped before the
            // new ones are added.
            holder.flowLayoutAddAccessories.removeAllViews();
            JSONArray jsonArray = new JSONArray(rowData.toString());
            for (int j = 0; j < jsonArray.length(); j++) {
                // Each chip is freshly inflated and so starts unselected; only chips whose pid is
                // in the map get setSelected(true).
                TextView tvItem = (TextView) inflater.inflate(R.layout.item_100_tea, holder.flowLayoutAddAccessories, false);
                JSONObject itemJson = jsonArray.optJSONObject(j);
                AccessoryBean item = new AccessoryBean(itemJson.optString("pid"), itemJson.optString("val"));
                // The tag carries the bean so the shared click listener can tell which accessory
                // was tapped.
                tvItem.setTag(item);
                if (selectedAccessories.containsKey(item.getPid())){
                    tvItem.setSelected(true);
                }

                if (itemClickListener != null) {
                    tvItem.setOnClickListener(itemClickListener);
                }
                tvItem.setText(item.getTitle());
                holder.flowLayoutAddAccessories.addView(tvItem);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged: chips added before the failure stay and the rest of
            // the row is left empty.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * All three values are replaced together and the list redrawn, so a null click listener leaves
     * new chips without a handler.
     */
    public void setData(List<List<Object>> rows, Map<String, AccessoryBean> selectedAccessories, View.OnClickListener clickListener){
        this.rows = rows;
        this.selectedAccessories = selectedAccessories;
        this.itemClickListener = clickListener;
        this.notifyDataSetChanged();
    }
    public static class ViewHolder {
        @BindView(R.id.flowLayout_add_accessories)
        public FlowLayout flowLayoutAddAccessories;
        @BindView(R.id.tv_accessories_type)
        public TextView tvAccessoriesType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

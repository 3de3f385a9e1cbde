/*
 * Lists shared organ entries as tappable names whose selected state lives in each ShareOrgan
 * model. Rows are recycled through a holder kept in the view tag. Each bind copies the model's
 * selection onto the TextView, then installs a click listener that flips the view and writes the
 * new state back to the model.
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
import com.zenmerix.mp.models.ShareOrganList;

import java.util.List;

public class ShareOrganAdapter extends BaseAdapter {

    public List<ShareOrganList.ShareOrgan> organs;
    public Context context;

    public ShareOrganAdapter(List<ShareOrganList.ShareOrgan> organs, Context context) {
        this.organs = organs;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return organs == null ? 0 : organs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_organ, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShareOrganList.ShareOrgan organ = organs.get(position);

        holder.tvOrganName.setText(organ.getOrganName());
        // Restoring from the model keeps a recycled view from showing the previous row's
        // selection.
        holder.tvOrganName.setSelected(organ.isSelected());
        holder.tvOrganName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                // Reads the view after toggling, so model and view end up equal; the listener is
                // replaced on every bind, so it always targets the organ now shown.
                organ.setSelected(v.isSelected());
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_organ_name)
        public TextView tvOrganName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

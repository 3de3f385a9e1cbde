/*
 * Lists blocked hospitals, one row each showing the hospital name and a remove button. Tapping
 * remove posts that hospital's organ id to the Handler as message 0. Rows are recycled through a
 * ButterKnife-bound ViewHolder kept in the view tag.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.BlockHos;

import java.util.ArrayList;

/**
 * 屏蔽医院
 */

public class BlockHosAdapter extends BaseAdapter {

    /**
     * Backing list read by position in getView; a null list counts as empty.
     */
    private ArrayList<BlockHos.DefriendsBean> blockedHospitals;
    private Context context;
    /**
     * Receives remove taps as message 0 carrying an organ id.
     */
    private Handler handler;

    public BlockHosAdapter(Context context, Handler handler, ArrayList<BlockHos.DefriendsBean> blockedHospitals) {
        this.context = context;
        this.blockedHospitals = blockedHospitals;
        this.handler = handler;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_remove)
        TextView tvRemove;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        if (blockedHospitals == null) {
            return 0;
        } else {
            return blockedHospitals.size();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated only without a recycled view, and its holder is stored as the
        // tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_block_hos, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BlockHos.DefriendsBean hospital = blockedHospitals.get(position);
        holder.tvName.setText(hospital.getOrganName());
        // A new listener is set on every bind, replacing the one a recycled row carried, so a tap
        // always refers to the hospital now shown.
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 0;
                // Only the organ id is sent; the receiver tells this tap apart by what 0.
                message.obj = hospital.getOrganId();
                handler.sendMessage(message);
            }
        });
        return convertView;
    }
}

/*
 * Lists duty entries as clinic rows, each with a colored marker and the organ name. Marker colors
 * come from a caller-supplied array of color strings and repeat in order down the list. Recycled
 * rows reuse the ViewHolder stored in their tag.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.Booking;

import java.util.List;

public class ClinicsAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public String[] colors;
    public List<Booking.ResultBean.DutyListBean> dutyList;

    public ClinicsAdapter(Context context, String[] colors,
                          List<Booking.ResultBean.DutyListBean> dutyList) {
        inflater = LayoutInflater.from(context);
        this.colors = colors;
        this.dutyList = dutyList;
    }

    @Override
    public int getCount() {
        if (dutyList == null) {
            return 0;
        } else {
            return dutyList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself; unlike getCount, this assumes dutyList is not null.
        return dutyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.clinics_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Colors cycle with position: with 3 colors, position 4 uses colors[1]. Each string must
        // be a format Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException; an empty array throws ArithmeticException.
        String color = colors[position % colors.length];
        holder.viewSign.setBackgroundColor(Color.parseColor(color));
        holder.tvClinicName.setText(dutyList.get(position).getOrganName());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.view_sign)
        public View viewSign;
        @BindView(R.id.tv_clinic_name)
        public TextView tvClinicName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

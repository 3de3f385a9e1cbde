/*
 * Lists duty entries by organization name, coloring the entry whose duty id equals that of the
 * given day unit orange and all others slate grey. The day unit and the list are fixed at
 * construction; rows are inflated once, tagged with a holder and reused.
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
import com.zenmerix.mp.models.Booking;

import java.util.List;

public class RadioClinicsAdapter extends BaseAdapter {
    public Context context;
    /**
     * Held by reference; a null list shows no rows.
     */
    public List<Booking.ResultBean.DutyListBean> dutyList;
    public Booking.ResultBean.AppointmentUnitListBean.DataBean.DayUnitsBean dayUnit;
    public LayoutInflater inflater;


    public RadioClinicsAdapter(Context context, Booking.ResultBean.AppointmentUnitListBean.DataBean.DayUnitsBean dayUnit, List<Booking.ResultBean.DutyListBean> dutyList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dutyList = dutyList;
        this.dayUnit = dayUnit;
    }

    @Override
    public int getCount() {
        return dutyList == null ? 0 : dutyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the duty bean, matching getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.radio_duty_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Booking.ResultBean.DutyListBean dutyListBean = dutyList.get(position);
        holder.tvMain.setText(dutyListBean.getOrganName());
        // highlight the duty that matches the selected day unit
        if (dutyListBean.getDutyId().equals(dayUnit.getDutyId())) {
            // Color is set in both branches because a recycled row would otherwise keep the color
            // of the row it showed before.
            holder.tvMain.setTextColor(context.getResources().getColor(R.color.main_color_orange));
        } else {
            holder.tvMain.setTextColor(context.getResources().getColor(R.color.slate_grey));
        }
        return convertView;
    }


    public static class ViewHolder {
        @BindView(R.id.tv_main)
        public TextView tvMain;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Provides rows for a left-hand schedule column, one per block of seven appointment data entries.
 * Each row shows the fixed schedule_left_item layout, inflated once and reused when recycled.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.Booking;

import java.util.List;

public class ScheduleLeftAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<Booking.ResultBean.AppointmentUnitListBean.DataBean> dataBeans;

    public ScheduleLeftAdapter(Context context, List<Booking.ResultBean.AppointmentUnitListBean.DataBean> dataBeans) {
        inflater = LayoutInflater.from(context);
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        // one row per started group of seven entries
        if (dataBeans != null) {
            // For example, 15 entries give 15 % 7 = 1, so 15 / 7 + 1 = 3 rows; 14 entries give
            // exactly 2; an empty list gives 0.
            return dataBeans.size() % 7 != 0 ? dataBeans.size() / 7 + 1 : dataBeans.size() / 7;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.schedule_left_item, parent, false);
        }
        return convertView;
    }
}

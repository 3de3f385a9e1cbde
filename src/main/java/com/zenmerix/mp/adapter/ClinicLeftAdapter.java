/*
 * Supplies one row per started group of seven calendar entries, so the row count matches the weeks
 * the entries span. Each row is the same fixed layout with no per-position data, reused when the
 * list hands back a recycled view.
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

public class ClinicLeftAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<Booking.FaceConsultBean.CalendarBean> calendars;

    public ClinicLeftAdapter(Context context,
                             List<Booking.FaceConsultBean.CalendarBean> calendars) {
        inflater = LayoutInflater.from(context);

        this.calendars = calendars;
    }

    @Override
    public int getCount() {
        if (calendars != null) {
            // Rounds up: 15 entries give 15 / 7 = 2 plus 1, so 3 rows; 14 entries give exactly 2,
            // and an empty list gives 0.
            if (calendars.size() % 7 != 0) {
                return calendars.size() / 7 + 1;
            } else {
                return calendars.size() / 7;
            }
        } else {
            return 0;
        }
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
    public View getView(int position, View convertViews, ViewGroup parent) {
        View convertView = convertViews;
        // Inflates only when nothing is recycled; the layout is returned as is, with nothing bound
        // to it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.clinic_left_item, parent, false);
        }

        return convertView;
    }
}

/*
 * Provides one row per week of the given days for the left column of the appointment grid, using
 * an inflated layout with no data bound.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.AppointSettingModel;

import java.util.List;

public class AppointLeftAdapter extends BaseAdapter {
    public List<AppointSettingModel.DaysBean> days;
    public LayoutInflater inflater;
    public AppointLeftAdapter(Context context, List<AppointSettingModel.DaysBean> days){

        inflater = LayoutInflater.from(context);
        this.days = days;
    }
    @Override
    public int getCount() {
        if (days != null) {
            // Rounds up so a partial week still gets a row: 10 days give 10/7+1 = 2 rows, and 14
            // days give exactly 2.
            if (days.size() % 7 != 0){
                return (days.size() / 7 + 1);
            }
            return days.size() / 7;
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is returned unchanged, since every row shows the same static layout.
        if (view == null){
            view = inflater.inflate(R.layout.appoint_left_item, viewGroup, false);
        }
        return view;
    }
}

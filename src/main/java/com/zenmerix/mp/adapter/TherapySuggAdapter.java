/*
 * Shows therapy suggestions as a plain list of their keywords, one TextView per row inflated from
 * the diseasesugg layout.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.TherapySugg;

import java.util.ArrayList;

public class TherapySuggAdapter extends BaseAdapter {

    public Context context;

    public ArrayList<TherapySugg> suggs;

    public TherapySuggAdapter(Context context, ArrayList<TherapySugg> suggs) {
        this.context = context;
        this.suggs = suggs;
    }

    @Override
    public int getCount() {
        // Requires suggs to be non-null.
        return suggs.size();
    }

    @Override
    public Object getItem(int position) {
        return suggs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TherapySugg sugg = suggs.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.diseasesugg, parent, false);
        }

        // Looks the TextView up on every bind, since no holder is cached in the view tag.
        TextView textView = (TextView) convertView.findViewById(R.id.sugg);
        textView.setText(sugg.getKeyword());
        return convertView;
    }
}

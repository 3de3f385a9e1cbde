/*
 * Lists disease suggestions, one single-TextView row each, showing the text from getWd. Rows are
 * reused via convertView, but the TextView is looked up again on every bind because no holder is
 * kept.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.DiseaseSugg;

import java.util.ArrayList;

public class DiseaseSuggAdapter extends BaseAdapter{

    public ArrayList<DiseaseSugg> suggestions;
    public Context context;
    public DiseaseSuggAdapter(Context context, ArrayList<DiseaseSugg> suggestions) {
        this.context = context;
        this.suggestions = suggestions;    }

    @Override
    public int getCount() {
        // There is no null check, so the suggestions list must be set before the list asks for its
        // count.
        return  suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiseaseSugg sugg =  suggestions.get(position);
        // Only a missing row is inflated; a reused row keeps its layout and just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.diseasesugg, parent, false);
        }
        // This lookup repeats on every call, since the view is not cached in a tag.
        TextView tv =  convertView.findViewById(R.id.sugg);
        tv.setText(sugg.getWd());
        return convertView;
    }
}

package com.zenmerix.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmerix.im.R;

import java.util.List;

/**
 * Phrases the server suggests for the text being typed in the chat input, one per row. Row
 * clicks go to the list's item click listener.
 */
public class AssociationAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<String> phrases;

    public AssociationAdapter(Context context, List<String> phrases) {
        this.inflater = LayoutInflater.from(context);
        this.phrases = phrases;
    }

    @Override
    public int getCount() {
        return phrases == null ? 0 : phrases.size();
    }

    @Override
    public Object getItem(int position) {
        return phrases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_association, parent, false);
        }
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(phrases.get(position));
        return convertView;
    }
}

/*
 * Backs a grid of hot search keywords with the string list given at construction. Each cell is an
 * item_search_hot layout showing the keyword at its position. Recycled cells reuse the ViewHolder
 * stored in their tag, so the view lookup runs only once per inflated cell.
 */
package com.zenmerix.mvp.adapter.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;

import java.util.List;

/**
 * Hot search keywords, one per grid cell. Cell clicks go to the grid's item click listener.
 */
public class SearchHotAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * Held by reference, not copied: after changing the caller's list, call notifyDataSetChanged.
     * null counts as no keywords.
     */
    public List<String> keywords;

    public SearchHotAdapter(Context context, List<String> keywords) {
        this.inflater = LayoutInflater.from(context);
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        // A null list gives 0 cells, so the grid never calls getView and never reads the list.
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_hot, parent, false);
            holder = new ViewHolder(convertView);
            // The else branch below reads the holder back from this tag when the grid hands in a
            // recycled cell.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvKeyword.setText(keywords.get(position));
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_keyword)
        public TextView tvKeyword;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

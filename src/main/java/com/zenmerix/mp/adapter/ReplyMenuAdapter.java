/*
 * Drives a menu list of fast-reply categories: each row shows the category text, a background
 * marking the one selected row, and a badge when new text or audio follow-up content exists. Flags
 * for selection, badges and prescription mode live in the adapter; the badge setters refresh the
 * list themselves, while setSelectedIndex only stores the index.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.FastReplyModel;

import java.util.List;

public class ReplyMenuAdapter extends BaseAdapter {
    public List<FastReplyModel> items;
    public LayoutInflater inflater;
    /**
     * Index of the highlighted row; starting at 0 highlights the first row until it is changed.
     */
    public int selectedIndex = 0;
    public int blueColor;
    public int grayColor;
    public boolean textNew;
    public boolean audioNew;
    public boolean prescriptionEnabled;


    public ReplyMenuAdapter(Context context, List<FastReplyModel> fastReplyModels, boolean textNew, boolean audioNew, boolean prescriptionEnabled) {
        items = fastReplyModels;
        inflater = LayoutInflater.from(context);
        // Both colors are resolved once here rather than on every getView.
        blueColor = context.getResources().getColor(R.color.light_blue);
        grayColor = context.getResources().getColor(R.color.main_color_gray);
        this.textNew = textNew;
        this.audioNew = audioNew;
        this.prescriptionEnabled = prescriptionEnabled;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reply_menu, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FastReplyModel model = items.get(position);
        holder.tvMenuTitle.setText(model.getCategoryDisplayText());
        // With prescription mode off every title is selected; with it on, only categories whose
        // isPrescable is true are.
        holder.tvMenuTitle.setSelected(prescriptionEnabled ? model.isPrescable() : true);

        convertView.setBackgroundColor(position == selectedIndex ? blueColor : grayColor);

        // Reset to hidden first since a recycled row may still show the badge; it then reappears
        // only for the followUpText category when textNew is set, or for followUpAudio when
        // audioNew is set.
        holder.imgNew.setVisibility(View.GONE);
        if (textNew && model.getCategory().equals("followUpText")) {
            holder.imgNew.setVisibility(View.VISIBLE);
        }
        if (audioNew && model.getCategory().equals("followUpAudio")) {
            holder.imgNew.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * No refresh here; callers must call notifyDataSetChanged afterwards for the new highlight to
     * show.
     */
    public void setSelectedIndex(int pos) {
        selectedIndex = pos;
    }

    public void setTextNew(boolean has) {
        textNew = has;
        notifyDataSetChanged();
    }

    public void setAudioNew(boolean has) {
        audioNew = has;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        @BindView(R.id.tv_menu_title)
        public TextView tvMenuTitle;
        @BindView(R.id.img_new)
        public ImageView imgNew;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

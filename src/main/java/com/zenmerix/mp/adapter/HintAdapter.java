/*
 * Feeds a list of HintBean items to a list view as text rows, each row's selected state mirroring
 * its bean. Tapping a row's text calls reset with that row's hint text. reset marks every bean
 * with equal text as selected and all others unselected, then redraws. resetData does the same
 * marking without redrawing, and getSelectedHint reads back the first selected hint. The bean list
 * is held by reference, not copied, so changes made by the caller or by this adapter are seen by
 * both.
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
import com.zenmerix.mp.models.HintBean;

import java.util.List;

public class HintAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<HintBean> hints;

    public HintAdapter(Context context, List<HintBean> data) {
        inflater = LayoutInflater.from(context);
        hints = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return hints == null ? 0 : hints.size();
    }

    @Override
    public Object getItem(int position) {
        return hints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getSelectedHint() {
        for (HintBean hintBean : hints) {
            if (hintBean.isSelected()) {
                return hintBean.getHint();
            }
        }
        // Empty string when no bean is selected or the list is empty.
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and cached only for new rows; recycled rows carry their holder in
        // the row view's tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_100, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(hints.get(position).getHint());
        holder.tvContent.setSelected(hints.get(position).isSelected());
        // The bean goes on the TextView's own tag, not the row's, whose tag already holds the
        // holder; the click handler reads it back from there.
        holder.tvContent.setTag(hints.get(position));
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintBean tag = (HintBean) v.getTag();
                reset(tag.getHint());
            }
        });
        return convertView;
    }

    /**
     * Matching is by text, so with duplicate hints every equal entry ends up selected; a hint
     * matching nothing clears all selections.
     */
    public void reset(String hint) {
        for (HintBean hintBean : hints) {
            if (hintBean.getHint().equals(hint)) {
                hintBean.setSelected(true);
            } else {
                hintBean.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void resetData(String hint) {
        for (HintBean hintBean : hints) {
            if (hintBean.getHint().equals(hint)) {
                hintBean.setSelected(true);
            } else {
                hintBean.setSelected(false);
            }
        }
    }

    public static class ViewHolder {
        @BindView(R.id.tv_content)
        public TextView tvContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Feeds a ListView of template search results. getView inflates item_common_used only when no
 * recycled row is offered, keeps a ViewHolder in the row's tag so later binds skip the id lookups,
 * and fills title, tag and herb summary from the TemplatesBean at that position. The templates
 * list is held by reference, so changes to it show only after notifyDataSetChanged, and one
 * StringBuilder is reused by every getView call.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.CommonTpl;

import java.util.List;

/**
 * Search results of classic templates: title, tag, and the herbs as "name gramsunit" joined with
 * "、". Row clicks go to the list's item click listener.
 */
public class CommonUsedAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * null counts as empty in getCount, but getItem and getView index it directly, so they must
     * only be asked for positions below getCount.
     */
    public List<CommonTpl.TemplatesBean> templates;
    public final StringBuilder builder = new StringBuilder();

    public CommonUsedAdapter(Context context, List<CommonTpl.TemplatesBean> templates) {
        this.inflater = LayoutInflater.from(context);
        this.templates = templates;
    }

    @Override
    public int getCount() {
        return templates == null ? 0 : templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row; otherwise the tag holds the holder made when that
        // row was first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_common_used, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonTpl.TemplatesBean tpl = templates.get(position);
        holder.tvTitle.setText(tpl.getTemplateTitle());
        String tag = tpl.getTemplateTag();
        // GONE rather than INVISIBLE, so an empty or null tag takes no room in the row.
        holder.tvTag.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        holder.tvTag.setText(tag);

        // Clears text left from the previous row before this row's herbs are appended.
        builder.setLength(0);
        List<CommonTpl.TemplatesBean.HerbListBean> herbs = tpl.getHerbList();
        if (herbs != null) {
            for (CommonTpl.TemplatesBean.HerbListBean herb : herbs) {
                // The separator goes only between entries: herbs (A, 10, "g") and (B, 6, null)
                // give "A 10g、B 6".
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(herb.getName()).append(" ").append(herb.getGrams());
                // Skipping null keeps the text "null" out, which StringBuilder would append for a
                // null String.
                if (herb.getUnit() != null) {
                    builder.append(herb.getUnit());
                }
            }
        }
        holder.tvDesc.setText(builder.toString());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_tag)
        public TextView tvTag;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

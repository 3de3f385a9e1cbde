/*
 * Turns a list of template models into list rows, each showing a kind label, a selection mark, the
 * date part of a timestamp, a title and a joined line of herbs with weights. getView reuses a
 * recycled row's holder from its tag. It rebuilds the herb text in one StringBuilder that is
 * shared across calls and emptied at the start of each. getItem and getItemId return no data, so
 * callers must read templates directly by position.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.NewTemplateModel;

import java.util.List;

public class ChooseTemplateAdapter extends BaseAdapter {
    public List<NewTemplateModel> templates;
    public final LayoutInflater inflater;
    /**
     * Scratch buffer for the herb line, shared by every getView call and only meaningful during
     * one.
     */
    public StringBuilder descBuilder;

    public ChooseTemplateAdapter(Context context, List<NewTemplateModel> templates) {
        this.templates = templates;
        inflater = LayoutInflater.from(context);
        descBuilder = new StringBuilder();
    }

    @Override
    public int getCount() {
        if (null != templates && templates.size() > 0) {
            return templates.size();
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Empties the text left from the previous row; without this each row would append its
        // herbs after the last one's.
        descBuilder.setLength(0);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_template, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        NewTemplateModel templateModel = templates.get(position);

        // Classic wins over the isTpl flag; isTpl equal to 1 selects the template label, and any
        // other value selects the prescribed label.
        if (templateModel.isClassic()) {
            holder.tvTplTag.setText("经典方");
        } else if (templateModel.getIsTpl() == 1) {
            holder.tvTplTag.setText("处方模板");
        } else {
            holder.tvTplTag.setText("已开处方");
        }

        boolean isSelected = templateModel.isSelected();

        holder.imgSelector.setSelected(isSelected);

        // Keeps only the part before the first space, e.g. "day time" becomes "day"; a value with
        // no space is shown whole, and getDt must not be null.
        String time = templateModel.getDt();
        int index = time.indexOf(" ");
        if (index != -1) {
            time = time.substring(0, index);
        }
        holder.tvTime.setText(time);

        holder.tvTitle.setText(templateModel.getTitle());

        // Each herb adds its title, or its name when the title is null or empty, then a space, its
        // weight and the separator "、"; getHerbs must not be null.
        for (NewTemplateModel.HerbsBean herb : templateModel.getHerbs()) {
            String name;
            if (!TextUtils.isEmpty(herb.getTitle())) {
                name = herb.getTitle();
            } else {
                name = herb.getName();
            }
            String weight = herb.getWeight();
            descBuilder.append(name).append(" ").append(weight).append("、");
        }

        // Strips the trailing separator: herbs A 5 and B 3 build "A 5、B 3、" and end as "A 5、B 3";
        // with no herbs nothing is found and the text stays empty.
        int lastIndex = descBuilder.lastIndexOf("、");
        if (lastIndex != -1) {
            descBuilder.deleteCharAt(lastIndex);
        }

        holder.tvDesc.setText(descBuilder.toString());

        return convertView;
    }

    /**
     * Filled by ButterKnife.bind, which looks up each annotated id in the row view through the
     * generated binding class.
     */
    public static class ViewHolder {
        @BindView(R.id.img_selector)
        public ImageView imgSelector;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_tpl_tag)
        public TextView tvTplTag;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

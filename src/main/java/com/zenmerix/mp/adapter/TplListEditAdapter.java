/*
 * Shows TemplateBean entries as item_tpl_list_edit rows and reuses rows through a ViewHolder kept
 * in each row's tag. getCount treats a null list as empty, but getItem and getView index templates
 * directly. They therefore work only for the positions that getCount allows. showSelected is fixed
 * at construction and is combined with each bean's own flag every time getView runs.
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
import com.zenmerix.mvp.bean.template.TemplateBean;

import java.util.List;
import utils.SpannableUtil;

/**
 * Templates to pick from: name, type label, creation time and herbs (after "#prescription
 * type#" when the template has one). With showSelected a row also reflects the template's
 * selected flag. Row clicks go to the list's item click listener.
 */
public class TplListEditAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<TemplateBean> templates;
    public boolean showSelected;

    public TplListEditAdapter(Context context, List<TemplateBean> templates, boolean showSelected) {
        this.inflater = LayoutInflater.from(context);
        this.templates = templates;
        this.showSelected = showSelected;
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
        // Ids are plain positions, so they change whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without being attached, bound once by ButterKnife and tagged. A
        // recycled row returns the holder stored earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tpl_list_edit, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TemplateBean bean = templates.get(position);
        holder.tvTplName.setText(bean.getTemplateName());
        holder.tvType.setText(bean.getTemplateTypeDesc());
        holder.tvTime.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        String prescType = bean.getPrescTypeStr();
        holder.tvHerbInfo.setText(TextUtils.isEmpty(prescType)
                ? bean.getHerbInfoStr() : SpannableUtil.getArrayBuilder().regular("#" + prescType + "#　" + bean.getHerbInfoStr()));
        // This is set on every call, because a recycled row may still carry the previous
        // template's state. With showSelected false, no row is ever selected.
        convertView.setSelected(showSelected && bean.getSelected());
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these four fields through
     * TplListEditAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_tpl_name)
        public TextView tvTplName;
        @BindView(R.id.tv_type)
        public TextView tvType;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_herb_info)
        public TextView tvHerbInfo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

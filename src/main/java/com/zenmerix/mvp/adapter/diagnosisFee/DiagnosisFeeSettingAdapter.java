/*
 * Lists follow-up service plans in a list, one item_diagnosis_fee_setting row each, from the
 * TreatPlanBean list and editing flag given at construction. Each bind loads the level icon, fills
 * title, content, price and prescription fee text, and marks the plan as selected. The row view
 * and its holder are recycled through the view tag, so every bind sets each field's text and
 * visibility, and a reused row keeps nothing from its previous plan.
 */
package com.zenmerix.mvp.adapter.diagnosisFee;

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

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.followup.FollowUpList;

import java.util.List;

/**
 * Follow-up service levels: icon, title, description and price (its own unit price, else the
 * origin price). The selected plan is marked only while editing is enabled; row clicks go to
 * the list's item click listener.
 */
public class DiagnosisFeeSettingAdapter extends BaseAdapter {

    public Context context;
    public final LayoutInflater inflater;
    /**
     * When false, no row is ever shown as selected, whatever the plans' own selected flags say.
     */
    public boolean enabled;
    /**
     * Held by reference; null gives an empty list.
     */
    public List<FollowUpList.TreatPlanBean> plans;

    public DiagnosisFeeSettingAdapter(Context context, boolean enabled, List<FollowUpList.TreatPlanBean> plans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.enabled = enabled;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans == null ? 0 : plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_diagnosis_fee_setting, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FollowUpList.TreatPlanBean plan = plans.get(position);
        // Loads the level icon by URL into the reused image view on every bind, so a recycled row
        // gets the new plan's icon.
        ImgLoadUtil.loadDefaultSquare(context, plan.getLevelImgURL(), holder.imgLevel);
        // Falls back to the plan's name when its title is empty or null; a plan with title "" and
        // name "Basic" shows "Basic".
        holder.tvTitle.setText(TextUtils.isEmpty(plan.getTitle()) ? plan.getName() : plan.getTitle());
        holder.tvContent.setText(plan.getContent());
        // Shows the unit price, or the origin unit price when the unit price is empty; for unit
        // price null and origin price "50", the row shows "50".
        holder.tvPrice.setText(TextUtils.isEmpty(plan.getUnitPrice()) ? plan.getOriginUnitPrice() : plan.getUnitPrice());
        holder.tvPrescFee.setText(plan.getPrescFeeContent());
        // The fee line is hidden when its text is empty, so no blank gap is left in the row.
        holder.tvPrescFee.setVisibility(TextUtils.isEmpty(plan.getPrescFeeContent()) ? View.GONE : View.VISIBLE);
        // Both conditions must hold: a plan whose selected flag is set still shows unselected
        // while enabled is false.
        boolean selected = enabled && plan.isSelected();
        // Setting the row's selected state lets selector drawables in the layout follow the same
        // value as the check mark below.
        convertView.setSelected(selected);
        holder.imgSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.img_level)
        public ImageView imgLevel;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_presc_fee)
        public TextView tvPrescFee;
        @BindView(R.id.img_selected)
        public ImageView imgSelected;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

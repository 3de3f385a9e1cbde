/*
 * Shows account summary periods, one item_mp_acc row per DetailBean, each with consult and herb
 * income and two detail links. Each link opens MpAccDetailActivity for the row's time group,
 * passing "herb" or "medPartnerIncome" as the kind. Rows are recycled through the ViewHolder kept
 * in the view's tag.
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
import com.zenmerix.mp.activities.MpAccDetailActivity;
import com.zenmerix.mp.models.MpAccModel;

import java.util.List;

public class MpAccountAdapter extends BaseAdapter {
    public Context context;
    public List<MpAccModel.AccountInfoBean.DetailBean> details;
    public MpAccountAdapter(Context context, List<MpAccModel.AccountInfoBean.DetailBean> details){
        this.context = context;
        this.details = details;
    }
    @Override
    public int getCount() {
        // A null list counts as no rows. An empty list already gives size zero.
        if(details == null){
            return 0;
        }
        return details.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed: every position yields null here and 0 from getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            // Inflated against parent without attaching, because the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mp_acc,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Declared final so the two click listeners below can capture this entry.
        final MpAccModel.AccountInfoBean.DetailBean detail = details.get(i);
        holder.tvLabel.setText(detail.getLabel());
        // Each income is followed by " 元", so a value of 30 shows as "30 元".
        holder.tvConsultIncome.setText(detail.getConsultIncome()+" 元");
        holder.tvConsultLabel.setText(detail.getConsultLabel());
        holder.tvHerbIncome.setText(detail.getHerbIncome()+" 元");
        holder.tvHerbLabel.setText(detail.getHerbLabel());
        // New listeners are set on every bind and replace those of the row's previous entry, so a
        // recycled row opens only the current time group.
        holder.tvBuyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MpAccDetailActivity.jumpIntent(context,"herb",detail.getTimeGroup());
            }
        });

        holder.tvDiagDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MpAccDetailActivity.jumpIntent(context,"medPartnerIncome",detail.getTimeGroup());
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_label) public TextView tvLabel;
        @BindView(R.id.tv_buy_detail) public TextView tvBuyDetail;
        @BindView(R.id.tv_diag_detail) public TextView tvDiagDetail;
        @BindView(R.id.tv_consultIncome) public TextView tvConsultIncome;
        @BindView(R.id.tv_consultLabel) public TextView tvConsultLabel;
        @BindView(R.id.tv_herbIncome) public TextView tvHerbIncome;
        @BindView(R.id.tv_herbLabel) public TextView tvHerbLabel;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

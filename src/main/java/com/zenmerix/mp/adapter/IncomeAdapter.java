/*
 * Binds each monthly income detail bean into a row, choosing the layout from the bean's
 * monthAccountType string. "haiNan" and "normal" rows show only the common grant/income/withdraw
 * block through bindDetail, while "gradient" rows show a medical-service block and a
 * consulting-manager block. A hidden flag replaces every amount with a masking string resource,
 * but labels stay visible. Clicks leave the adapter as Messages on the supplied Handler: code 101
 * carries a GradientUpgradeBean from an upgrade tip, and the detail link sends 1 for gradient rows
 * or 0 otherwise, with the bean as obj.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.Income;
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter;
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class IncomeAdapter extends CommonAdapter<Income.AccountInfoBean.DetailBean> {
    public Handler handler;
    /**
     * When true, amounts are replaced with hiddenText. The flag is read at bind time, so rows
     * already on screen keep their old text until they are bound again.
     */
    public boolean hidden;
    /**
     * Loaded once from R.string.hide_num in the constructor so convert doesn't look it up for each
     * row.
     */
    public String hiddenText;

    public IncomeAdapter(Context context, int layoutId, List<Income.AccountInfoBean.DetailBean> datalist, Handler handler, boolean hidden) {
        super(context, layoutId, datalist);
        this.handler = handler;
        this.hidden = hidden;
        hiddenText = context.getResources().getString(R.string.hide_num);
    }

    @Override
    public void convert(ViewHolder holder, final Income.AccountInfoBean.DetailBean bean, int position) {
        holder.setText(R.id.income_date, bean.getLabel());
        // A type matching none of the three cases skips this switch. Only the date label and the
        // detail click are then bound, so the views keep whatever text and visibility they already
        // had.
        switch (bean.getMonthAccountType()) {
            case "haiNan":
                bindDetail(holder, bean);
                // The upgrade tip and the plain gradient label are mutually exclusive. With a
                // GradientUpgradeBean the clickable tip shows and tv_top_subsidy hides; otherwise
                // the label shows and the tip hides.
                if (bean.getGradientUpgrade() != null) {
                    final Income.AccountInfoBean.DetailBean.GradientUpgradeBean gradientUpgradeBean = bean.getGradientUpgrade();
                    holder.setText(R.id.tv_subsidy_tip, gradientUpgradeBean.getTip());
                    holder.setVisible(R.id.tv_subsidy_tip, true);
                    holder.setVisible(R.id.tv_top_subsidy, false);
                    holder.setOnClickListener(R.id.tv_subsidy_tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Message msg = handler.obtainMessage();
                            msg.what = 101;
                            msg.obj = gradientUpgradeBean;
                            handler.sendMessage(msg);
                        }
                    });
                } else {
                    holder.setText(R.id.tv_top_subsidy, bean.getConsultingGradientLabel());
                    holder.setVisible(R.id.tv_subsidy_tip, false);
                    holder.setVisible(R.id.tv_top_subsidy, true);
                }
                break;
            case "normal":
                bindDetail(holder, bean);
                // Normal rows show neither subsidy view, so both are hidden explicitly.
                holder.setVisible(R.id.tv_top_subsidy, false);
                holder.setVisible(R.id.tv_subsidy_tip, false);
                break;
            case "gradient":
                // Gradient rows turn on the two views that bindDetail turns off. Setting them on
                // every bind keeps a reused holder consistent whichever branch bound it before.
                holder.setVisible(R.id.tv_top_title, true);
                holder.setVisible(R.id.layout_optional_income, true);
                holder.setVisible(R.id.tv_top_subsidy, false);
                holder.setVisible(R.id.tv_subsidy_tip, false);
                // Masks all six amounts of both blocks, where bindDetail masks only three.
                if (hidden) {
                    holder.setText(R.id.balance_each_num, hiddenText);
                    holder.setText(R.id.tv_grant_num, hiddenText);
                    holder.setText(R.id.tv_withdraw_num, hiddenText);
                    holder.setText(R.id.tv_manage_grant, hiddenText);
                    holder.setText(R.id.tv_manage_income, hiddenText);
                    holder.setText(R.id.tv_manage_withdraw, hiddenText);
                } else {
                    holder.setText(R.id.balance_each_num, bean.getMedicalServiceGrant());
                    holder.setText(R.id.tv_grant_num, bean.getMedicalServiceIncome());
                    holder.setText(R.id.tv_withdraw_num, bean.getMedicalServiceWithdraw());
                    holder.setText(R.id.tv_manage_grant, bean.getConsultingManagerGrant());
                    holder.setText(R.id.tv_manage_income, bean.getConsultingManagerIncome());
                    holder.setText(R.id.tv_manage_withdraw, bean.getConsultingManagerWithdraw());
                }
                holder.setText(R.id.tv_top_title, bean.getMedicalServiceLabel());
                holder.setText(R.id.tv_bottom_title, bean.getConsultingManagerLabel());
                // Same tip-or-label choice as the haiNan branch, but applied to the tv_allowance
                // pair of views.
                if (bean.getGradientUpgrade() != null) {
                    final Income.AccountInfoBean.DetailBean.GradientUpgradeBean gradientUpgradeBean = bean.getGradientUpgrade();
                    holder.setText(R.id.tv_allowance_tip, gradientUpgradeBean.getTip());
                    holder.setVisible(R.id.tv_allowance_tip, true);
                    holder.setVisible(R.id.tv_allowance, false);
                    holder.setOnClickListener(R.id.tv_allowance_tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Message msg = handler.obtainMessage();
                            msg.what = 101;
                            msg.obj = gradientUpgradeBean;
                            handler.sendMessage(msg);
                        }
                    });
                } else {
                    holder.setText(R.id.tv_allowance, bean.getConsultingGradientLabel());
                    holder.setVisible(R.id.tv_allowance_tip, false);
                    holder.setVisible(R.id.tv_allowance, true);
                }

                // Gradient rows put the medical-service labels into the three common label views,
                // so these ids carry different text depending on the branch.
                holder.setText(R.id.tv_balance_lbl, bean.getMedicalServiceGrantLabel());
                holder.setText(R.id.tv_grant_status, bean.getMedicalServiceIncomeLabel());
                holder.setText(R.id.tv_withdraw_lbl, bean.getMedicalServiceWithdrawLabel());

                holder.setText(R.id.tv_manage_label, bean.getConsultingManagerGrantLabel());
                holder.setText(R.id.tv_manage_income_label, bean.getConsultingManagerIncomeLabel());
                holder.setText(R.id.tv_manage_withdraw_label, bean.getConsultingManagerWithdrawLabel());
                break;
        }
        // Bound for every row type. The type is read again at tap time, so code 1 means gradient
        // and 0 means any other type.
        holder.setOnClickListener(R.id.tv_income_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = bean.getMonthAccountType().equals("gradient") ? 1 : 0;
                msg.obj = bean;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Only stores the flag; rows change when they are next bound, for example after the caller
     * refreshes the adapter.
     */
    public void setHide(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Shared by the haiNan and normal branches. It hides the gradient-only title and
     * optional-income block, then fills the three common amounts (or the mask) and their labels
     * from the bean's plain getters.
     */
    public final void bindDetail(ViewHolder holder, Income.AccountInfoBean.DetailBean bean){
        holder.setVisible(R.id.tv_top_title, false);
        holder.setVisible(R.id.layout_optional_income, false);
        if (hidden) {
            holder.setText(R.id.balance_each_num, hiddenText);
            holder.setText(R.id.tv_grant_num, hiddenText);
            holder.setText(R.id.tv_withdraw_num, hiddenText);
        } else {
            holder.setText(R.id.balance_each_num, bean.getGrant());
            holder.setText(R.id.tv_grant_num, bean.getIncome());
            holder.setText(R.id.tv_withdraw_num, bean.getWithdraw());
        }
        holder.setText(R.id.tv_balance_lbl, bean.getGrantLabel());
        holder.setText(R.id.tv_grant_status, bean.getIncomeLabel());
        holder.setText(R.id.tv_withdraw_lbl, bean.getWithdrawLabel());
    }
}

/*
 * Adapter for choosing a pill weight: each PillGramBean is wrapped in a new dialog bean, and each
 * row shows the bean's text through the base class plus the entry's tip in tvSugg, both taken from
 * the item_dialog_pill layout.
 */
package com.zenmerix.mvp.adapter.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.dialog.BaseDialogBean;
import com.zenmerix.mvp.bean.dialog.DialogPillGramBean;

import java.util.ArrayList;
import java.util.List;

public class DialogPillGramAdapter extends DialogDataBaseAdapter<DialogPillGramBean.PillGramBean,
        DialogPillGramAdapter.ViewHolder> {


    /**
     * Every entry is wrapped in a new DialogPillGramBean. selectedWeight is compared with each
     * entry's weight.
     */
    public DialogPillGramAdapter(List<DialogPillGramBean.PillGramBean> pillDatas, String selectedWeight) {
        List<BaseDialogBean<DialogPillGramBean.PillGramBean>> pills = new ArrayList<>();
        for (int i = 0; i < pillDatas.size(); i++) {
            BaseDialogBean<DialogPillGramBean.PillGramBean> pill = new DialogPillGramBean();
            pill.setT(pillDatas.get(i));
            // An empty or null selectedWeight leaves selectedPos at -1. The last matching weight wins.
            if (!TextUtils.isEmpty(selectedWeight) && selectedWeight.equals(pillDatas.get(i).getWeight())) {
                selectedPos = i;
                pill.setSelected(true);
            }
            pills.add(pill);
        }
        // data holds the new wrapper list, so later adds or removes in pillDatas are not shown.
        data = pills;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // getT returns the PillGramBean set in the constructor, so its tip is read directly.
        holder.tvSugg.setText(data.get(position).getT().getTip());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_pill, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; tvSugg is bound
     * when the base constructor calls ButterKnife.bind with this holder.
     */
    public class ViewHolder extends BaseDialogViewHolder {
        @BindView(R.id.tv_sugg)
        public TextView tvSugg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

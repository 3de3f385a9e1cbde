/*
 * Adapter for lists whose items are already dialog beans: each bean is stored as its own payload,
 * so a click hands the bean itself to the listener, and rows use the item_dialog_data layout. The
 * constructor and updateData mark the item whose shown text equals the given string.
 */
package com.zenmerix.mvp.adapter.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.dialog.BaseDialogBean;

import java.util.List;

public class DialogBeanAdapter<K> extends DialogDataBaseAdapter<K, BaseDialogViewHolder> {


    public DialogBeanAdapter(List<? extends BaseDialogBean<K>> data, String selectItem) {
        for (int i = 0; i < data.size(); i++) {
            BaseDialogBean<K> item = data.get(i);
            item.setT((K) item);
            if (!TextUtils.isEmpty(selectItem) && selectItem.equals(item.getShowContent())) {
                selectedPos = i;
                item.setSelected(true);
            }
        }
        this.data = data;
    }

    @Override
    public BaseDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_data, parent, false);
        return new BaseDialogViewHolder(view);
    }

    /**
     * Update Data
     */
    public void updateData(String selectItem) {
        // updateData resets selectedPos and every flag, so a string matching nothing leaves no
        // item selected and selectedPos at -1; with several matches each is marked and selectedPos
        // ends on the last one.
        selectedPos = -1;
        for (int i = 0; i < data.size(); i++) {
            BaseDialogBean<K> item = data.get(i);
            item.setT((K) item);
            if (!TextUtils.isEmpty(selectItem) && selectItem.equals(item.getShowContent())) {
                selectedPos = i;
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }
}

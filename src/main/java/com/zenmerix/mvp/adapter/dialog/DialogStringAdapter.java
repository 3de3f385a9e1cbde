/*
 * Adapter for a plain list of strings: each string is wrapped in a new DialogStringBean that
 * carries it as payload, so a click passes the string itself to the listener. The constructor
 * marks every entry equal to selectedStartTxt and leaves selectedPos on the last match, or at -1
 * when the text is empty or absent.
 */
package com.zenmerix.mvp.adapter.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.dialog.BaseDialogBean;
import com.zenmerix.mvp.bean.dialog.DialogStringBean;

import java.util.ArrayList;
import java.util.List;

public class DialogStringAdapter extends DialogDataBaseAdapter<String, BaseDialogViewHolder> {

    public DialogStringAdapter(List<String> data, String selectedStartTxt) {
        List<BaseDialogBean<String>> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String text = data.get(i);
            BaseDialogBean<String> item = new DialogStringBean();
            item.setT(text);
            if (!TextUtils.isEmpty(selectedStartTxt) && selectedStartTxt.equals(text)) {
                selectedPos = i;
                item.setSelected(true);
            }
            items.add(item);
        }
        // The built list replaces data; the caller's list is not kept.
        this.data = items;
    }

    @Override
    public BaseDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_data, parent, false);
        return new BaseDialogViewHolder(view);
    }


    /**
     * Selects the items equal to selected and clears every other selected item, wherever they
     * stand in the list. selectedPos is not updated.
     */
    public void setSelected(String selected) {
        for (BaseDialogBean<String> item : data) {
            // getShowContent must not be null for any item.
            if (item.isSelected() && !item.getShowContent().equals(selected)) {
                item.setSelected(false);
            } else if (item.getShowContent().equals(selected)) {
                item.setSelected(true);
            }
        }
        // Redraws all rows, since several flags may change in one call.
        notifyDataSetChanged();
    }
}

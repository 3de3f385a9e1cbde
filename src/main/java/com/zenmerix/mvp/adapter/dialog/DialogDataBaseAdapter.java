/*
 * Base RecyclerView adapter for single-choice dialog lists: subclasses fill data with beans and
 * provide onCreateViewHolder, while this class binds each row's text, selected state and typeface
 * and routes clicks. A click first moves the selected flag to the tapped item and redraws all
 * rows, then calls itemClickInterface with the item's payload and position. setStrFormat and
 * setSelectedBold set fields that take effect the next time rows are bound.
 */
package com.zenmerix.mvp.adapter.dialog;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.mvp.bean.dialog.BaseDialogBean;
import com.zenmerix.mvp.util.DialogDataUtil;

import java.util.List;

public abstract class DialogDataBaseAdapter<K, T extends BaseDialogViewHolder>
        extends RecyclerView.Adapter<T> {

    /**
     * -1 means no item matched; subclass constructors set it while building data.
     */
    public int selectedPos = -1;

    public List<? extends BaseDialogBean<K>> data;
    public boolean isBold = false;
    public String format;
    public DialogDataUtil.ItemClickInterface<K> itemClickInterface;

    public void setStrFormat(String format) {
        this.format = format;
    }




    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses must override this; calling it here throws.
        throw new IllegalArgumentException("onCreateViewHolder method must be override");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(T holder, final int position) {
        if (holder.tvContent == null) {
            throw new IllegalArgumentException("The id of the content control must be tv_content");
        }

        final BaseDialogBean<K> bean = data.get(position);
        // format takes the shown text as its one argument, e.g. "%s kg" turns "5" into "5 kg".
        if (!TextUtils.isEmpty(format)) {
            holder.tvContent.setText(String.format(format, bean.getShowContent()));
        } else {
            holder.tvContent.setText(bean.getShowContent());
        }
        holder.tvContent.setSelected(bean.isSelected());
        if (isBold && bean.isSelected()) {
            holder.tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tvContent.setTypeface(Typeface.DEFAULT);
        }
        if (itemClickInterface != null) {
            // Rows bound before setItemClickListener get no listener until they are bound again.
            holder.itemView.setOnClickListener(view -> handleItemClick(bean, position, view));
        }
    }

    /**
     * Set selected start index of current
     */
    public void resetSelected(int index) {
        // Stops at the first selected item, so only one earlier selection is cleared; index must
        // lie within data or get throws.
        for (BaseDialogBean<K> preData : data) {
            if (preData.isSelected()) {
                preData.setSelected(false);
                break;
            }
        }
        data.get(index).setSelected(true);
        notifyDataSetChanged();
    }

    public void setItemClickListener(DialogDataUtil.ItemClickInterface<K> itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    private void handleItemClick(BaseDialogBean bean, int position, View view) {
        resetSelected(position);
        itemClickInterface.itemClick((K) bean.getT(), position);
    }

    /**
     * set selected data code is bold
     *
     * @param selected true:bold
     */
    public void setSelectedBold(boolean selected) {
        isBold = selected;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

}

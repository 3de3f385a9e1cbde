/*
 * Row holder used by the dialog list adapters; its constructor binds tvContent from the row view
 * through ButterKnife, and tvContent is the one text view DialogDataBaseAdapter writes to.
 */
package com.zenmerix.mvp.adapter.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;

public class BaseDialogViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public BaseDialogViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

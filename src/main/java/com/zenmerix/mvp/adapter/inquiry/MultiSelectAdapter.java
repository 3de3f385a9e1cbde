/*
 * Lists plain option strings in a RecyclerView, each row showing the text beside a marker icon.
 * The marker shape is fixed for the whole adapter by selectType, so every row looks the same.
 * Nothing here tracks which options are picked, and rows get no click handling.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;

import java.util.List;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.ViewHolder>{

    public List<String> options;
    public int selectType;  // 2 shows a rectangle icon, any other value a circle
    public Context context;

    public MultiSelectAdapter(Context context,List<String> options, int selectType) {
        this.options = options;
        this.selectType = selectType;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The options list must not be null, since its size is read directly.
        return options.size();
    }

    /**
     * Static nested holder; ButterKnife.bind fills both fields through
     * MultiSelectAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        public ImageView imgIcon;
        @BindView(R.id.tv_option)
        public TextView tvOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @NonNull
    public MultiSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_select, parent , false);
        return new MultiSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvOption.setText(options.get(position));
        Drawable drawable;
        // The drawable is loaded from resources again on each bind, using the
        // Resources.getDrawable overload without a theme.
        switch (selectType) {
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.icon_rectangle);
                break;
            default:
                drawable = context.getResources().getDrawable(R.drawable.icon_cirlce);
                break;
        }
        // Set as the background rather than the image source, so any image drawable on imgIcon
        // draws on top of it.
        ViewCompat.setBackground(holder.imgIcon, drawable);
    }
}

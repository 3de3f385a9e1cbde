/*
 * Holds one tab's rows in a list kept by reference, not copied. refresh, addItems, remove and
 * updateItem change that list and then send the matching RecyclerView notification. Binding stores
 * the JDBean as a tag on the row and on the star, so the listener can read the row's data from the
 * tapped view.
 */
package com.zenmerix.mvvm.adapter.multipoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.interfaces.RecyclerOnItemAndOnClickListener;
import com.zenmerix.mvvm.bean.multiPoint.JDBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Recruitments of one tab. Each row and its star (tv_star, selected while interested) carry the
 * JDBean as tag: row taps go to listener.onItemClick, star taps to listener.onViewClick.
 */
public class JDAdapter extends RecyclerView.Adapter<JDAdapter.ViewHolder> {

    /**
     * Stored but not read anywhere in this adapter.
     */
    public int recruitTabType;
    /**
     * The list passed in is kept as is, so outside changes to it show up here only after a notify
     * call.
     */
    public ArrayList<JDBean> data;
    public RecyclerOnItemAndOnClickListener listener;

    public JDAdapter(int recruitTabType, ArrayList<JDBean> data, RecyclerOnItemAndOnClickListener listener) {
        this.recruitTabType = recruitTabType;
        this.data = data;
        this.listener = listener;
    }

    /** Replaces the rows with the first page. */
    public void refresh(List<JDBean> items) {
        // Requires a non-null data list, even though getItemCount accepts null.
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** Appends the next page. */
    public void addItems(List<JDBean> items) {
        // The start index is taken before the append: 20 rows plus 10 new ones notify an insert at
        // positions 20 to 29.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Removes every row with this id; a null id removes nothing but still redraws the whole list.
     */
    public void remove(String recruitId) {
        Iterator<JDBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            JDBean bean = iterator.next();
            if (recruitId != null && recruitId.equals(bean.recruitId)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /** Sets the interested state of the row with this recruit id, if it is shown. */
    public void updateItem(String recruitId, boolean interested) {
        // The loop does not stop at a match, so duplicate rows with the same id are all updated.
        for (int i = 0; i < data.size(); i++) {
            JDBean bean = data.get(i);
            if (recruitId != null && recruitId.equals(bean.recruitId)) {
                bean.interested = interested;
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        JDBean bean = data.get(position);
        holder.itemView.setTag(bean);
        // The position is read when the tap happens, so it stays current after inserts and
        // removals; it can be NO_POSITION for a row being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        holder.tvStar.setTag(bean);
        holder.tvStar.setSelected(bean.interested);
        // The listener gets only the star view, and reads the bean from its tag.
        holder.tvStar.setOnClickListener(v -> listener.onViewClick(v));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvStar;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            tvStar = (TextView) itemView.findViewById(R.id.tv_star);
        }
    }
}

/*
 * Binds a list to RecyclerView rows through delegates held in an ItemViewDelegateManager.
 * getItemViewType asks the manager for the key of the delegate that accepts the item.
 * onCreateViewHolder inflates that delegate's layout, and onBindViewHolder asks the manager again
 * to pick a delegate and bind. The list is held by reference, so callers change it and notify the
 * adapter themselves. At least one delegate must be added before rows are created.
 */
package com.zenmerix.mp.widgets.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.mp.widgets.recyclerview.base.ItemViewDelegate;
import com.zenmerix.mp.widgets.recyclerview.base.ItemViewDelegateManager;
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list whose rows are built by the registered ItemViewDelegates: each
 * item goes to the delegate whose isForViewType accepts it.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected ItemViewDelegateManager<T> mItemViewDelegateManager;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        // The list is kept as given, not copied; null counts as empty in getItemCount.
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // A single delegate needs no lookup.
        if (mItemViewDelegateManager.getItemViewDelegateCount() <= 1) {
            // With zero or one delegate, every row reports type 0, which is the key the first
            // added delegate gets.
            return super.getItemViewType(position);
        }
        // The manager tries delegates from last added to first and throws when none accepts the
        // item.
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        return ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding searches the delegates again instead of using the holder's view type, taking
        // whichever delegate accepts the item at this point.
        mItemViewDelegateManager.convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Returns this so calls can be chained.
     */
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mItemViewDelegateManager.addDelegate(delegate);
        return this;
    }
}

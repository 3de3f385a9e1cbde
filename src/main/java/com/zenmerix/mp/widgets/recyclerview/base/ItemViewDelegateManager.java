/*
 * Keeps delegates in a SparseArray keyed 0, 1, 2 in the order they were added, and each key is the
 * view type RecyclerView uses. Type lookup and binding both scan from the newest delegate to the
 * oldest and take the first whose isForViewType returns true. A later delegate therefore wins over
 * an earlier one that accepts the same item, and when none accepts, both throw
 * IllegalArgumentException.
 */
package com.zenmerix.mp.widgets.recyclerview.base;

import android.util.SparseArray;

/**
 * Keeps the delegates of a MultiItemTypeAdapter, keyed by view type in the order they were added.
 */
public class ItemViewDelegateManager<T> {
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public void addDelegate(ItemViewDelegate<T> delegate) {
        // The next key is the current size, so keys stay dense while nothing is removed; adding
        // the same delegate twice gives it two keys.
        delegates.put(delegates.size(), delegate);
    }

    public int getItemViewType(T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        // Returns null for a type that was never added.
        return delegates.get(viewType);
    }

    public void convert(ViewHolder holder, T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }
}

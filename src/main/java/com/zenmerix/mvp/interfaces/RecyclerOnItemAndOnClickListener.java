package com.zenmerix.mvp.interfaces;

import android.view.View;

/**
 * Taps in a list: on a whole row, or on a view inside a row.
 */
public interface RecyclerOnItemAndOnClickListener {

    void onItemClick(View view, int position);

    void onViewClick(View view);
}

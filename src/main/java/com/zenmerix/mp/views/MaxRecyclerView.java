/*
 * Replaces the parent's height constraint with a huge AT_MOST bound, so only the list's content
 * limits its height.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {
	public MaxRecyclerView(Context context) {
		super(context);
	}

	public MaxRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec) {

		// Shifted right by two so the size fits MeasureSpec's 30 size bits.
		heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, heightSpec);
	}
}

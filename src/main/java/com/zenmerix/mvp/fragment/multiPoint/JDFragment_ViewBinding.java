/*
 * Binds JDFragment to its inflated layout: it looks up the list, empty view and swipe layout by
 * id, copies five string resources into the fragment, and sends empty-view clicks to target.click
 * through a debouncing listener. unbind nulls the view fields and removes the listener; calling it
 * a second time throws IllegalStateException.
 */
package com.zenmerix.mvp.fragment.multiPoint;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public class JDFragment_ViewBinding implements Unbinder {
    public JDFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    public View viewEmptyView;

    @UiThread
    public JDFragment_ViewBinding(final JDFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the id or the view has another type.
        target.recyclerJd = Utils.findRequiredViewAsType(source, R.id.recycler_jd, "field 'recyclerJd'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'click'");
        target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", EmptyResultView.class);
        viewEmptyView = view;
        // The debouncing listener drops clicks that come in quick succession before target.click
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.emptyRecommend = res.getString(R.string.emptyRecommend);
        target.emptyDistance = res.getString(R.string.emptyDistance);
        target.emptyFocused = res.getString(R.string.emptyFocused);
        target.emptyStationed = res.getString(R.string.emptyStationed);
        target.toastFocus = res.getString(R.string.toastFocus);
    }

    @CallSuper
    @Override
    public void unbind() {
        JDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the null check.
        this.target = null;

        target.recyclerJd = null;
        target.emptyView = null;
        target.swipeRefreshLayout = null;

        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
    }
}

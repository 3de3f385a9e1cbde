/*
 * Sets SearchHotAdapter.ViewHolder's keyword field from a row view. ButterKnife.bind(this, view)
 * in the holder's constructor finds this class by the holder's class name and calls the
 * two-argument constructor. unbind nulls the field.
 */
package com.zenmerix.mvp.adapter.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class SearchHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchHotAdapter.ViewHolder target;

  @UiThread
  public SearchHotAdapter$ViewHolder_ViewBinding(SearchHotAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the row lacks tv_keyword or it is not a TextView.
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKeyword = null;
  }
}

/*
 * Sets TcmppSuggAdapter.ViewHolder's name, description and no-stock text views from an
 * item_tcmpp_sugg row and nulls them on unbind. The holder's constructor gets here through
 * ButterKnife.bind, which finds this class by the holder's class name.
 */
package com.zenmerix.mvp.adapter.prescribe;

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
public class TcmppSuggAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TcmppSuggAdapter.ViewHolder target;

  @UiThread
  public TcmppSuggAdapter$ViewHolder_ViewBinding(TcmppSuggAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing from the row or the view is
    // not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvNoStock = Utils.findRequiredViewAsType(source, R.id.tv_no_stock, "field 'tvNoStock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TcmppSuggAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc = null;
    target.tvNoStock = null;
  }
}

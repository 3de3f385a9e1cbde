/*
 * Looks up the row's tv_content view and assigns it to the holder's tvContent, then clears that
 * field again on unbind; subclasses call this unbind after clearing their own fields.
 */
package com.zenmerix.mvp.adapter.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class BaseDialogViewHolder_ViewBinding implements Unbinder {
  public BaseDialogViewHolder holder;

  @UiThread
  public BaseDialogViewHolder_ViewBinding(BaseDialogViewHolder holder, View view) {
    this.holder = holder;

    holder.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialogViewHolder holder = this.holder;
    // A second unbind throws, because the first one set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvContent = null;
  }
}

/*
 * Extends the base binding to also look up tv_sugg for the pill row holder; the base constructor
 * binds tvContent first.
 */
package com.zenmerix.mvp.adapter.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class DialogPillGramAdapter$ViewHolder_ViewBinding extends BaseDialogViewHolder_ViewBinding {
  public DialogPillGramAdapter.ViewHolder holder;

  @UiThread
  public DialogPillGramAdapter$ViewHolder_ViewBinding(DialogPillGramAdapter.ViewHolder holder,
      View view) {
    super(holder, view);
    this.holder = holder;

    holder.tvSugg = Utils.findRequiredViewAsType(view, R.id.tv_sugg, "field 'tvSugg'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogPillGramAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvSugg = null;

    // The own field is cleared before the base unbind, which clears tvContent and throws if called
    // twice.
    super.unbind();
  }
}

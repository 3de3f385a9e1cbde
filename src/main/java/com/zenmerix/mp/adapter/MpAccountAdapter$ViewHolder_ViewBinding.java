/*
 * Binds the seven text views of an account summary row into MpAccountAdapter.ViewHolder and
 * releases them. The constructor is marked for the UI thread and resolves each id inside the
 * source view. unbind clears the stored holder first and then every field, so a repeated call
 * throws rather than running twice.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class MpAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MpAccountAdapter.ViewHolder viewHolder;

  @UiThread
  public MpAccountAdapter$ViewHolder_ViewBinding(MpAccountAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // Each lookup throws if the id is absent from source or the view is not a TextView, and it
    // names the field in the message.
    viewHolder.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    viewHolder.tvBuyDetail = Utils.findRequiredViewAsType(source, R.id.tv_buy_detail, "field 'tvBuyDetail'", TextView.class);
    viewHolder.tvDiagDetail = Utils.findRequiredViewAsType(source, R.id.tv_diag_detail, "field 'tvDiagDetail'", TextView.class);
    viewHolder.tvConsultIncome = Utils.findRequiredViewAsType(source, R.id.tv_consultIncome, "field 'tvConsultIncome'", TextView.class);
    viewHolder.tvConsultLabel = Utils.findRequiredViewAsType(source, R.id.tv_consultLabel, "field 'tvConsultLabel'", TextView.class);
    viewHolder.tvHerbIncome = Utils.findRequiredViewAsType(source, R.id.tv_herbIncome, "field 'tvHerbIncome'", TextView.class);
    viewHolder.tvHerbLabel = Utils.findRequiredViewAsType(source, R.id.tv_herbLabel, "field 'tvHerbLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MpAccountAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields is what makes the null check above reject any later
    // call.
    this.viewHolder = null;

    // Nulling the fields ends the holder's hold on the row's views once the binding is released.
    viewHolder.tvLabel = null;
    viewHolder.tvBuyDetail = null;
    viewHolder.tvDiagDetail = null;
    viewHolder.tvConsultIncome = null;
    viewHolder.tvConsultLabel = null;
    viewHolder.tvHerbIncome = null;
    viewHolder.tvHerbLabel = null;
  }
}

/*
 * Looks up ten child views of a filter row by resource id inside the source view and stores each
 * in the matching public field of a FilterHerbAdapter.ViewHolder. It keeps the holder so that
 * unbind can later null those same fields. The constructor always runs first. Unbind may succeed
 * only once for each binding object.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;

public class FilterHerbAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FilterHerbAdapter.ViewHolder holder;

  @UiThread
  public FilterHerbAdapter$ViewHolder_ViewBinding(FilterHerbAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.memberIcon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'memberIcon'", CircleImageView.class);
    holder.msgSuggNum = Utils.findRequiredViewAsType(source, R.id.msg_sugg_num, "field 'msgSuggNum'", TextView.class);
    holder.msgSugg = Utils.findRequiredViewAsType(source, R.id.msg_sugg, "field 'msgSugg'", LinearLayout.class);
    holder.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    holder.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
    holder.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    holder.memberRemark = Utils.findRequiredViewAsType(source, R.id.member_remark, "field 'memberRemark'", TextView.class);
    holder.memberDesc = Utils.findRequiredViewAsType(source, R.id.member_desc, "field 'memberDesc'", TextView.class);
    holder.memberClick = Utils.findRequiredViewAsType(source, R.id.member_click, "field 'memberClick'", TextView.class);
    holder.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null holder means unbind already ran, so a second call throws rather than doing nothing.
    FilterHerbAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields marks this binding as spent.
    this.holder = null;

    holder.memberIcon = null;
    holder.msgSuggNum = null;
    holder.msgSugg = null;
    holder.imgSex = null;
    holder.txtAge = null;
    holder.memberName = null;
    holder.memberRemark = null;
    holder.memberDesc = null;
    holder.memberClick = null;
    holder.tvOrderType = null;
  }
}

/*
 * Binds the five views of a template row to the public fields of ChooseTemplateAdapter.ViewHolder
 * by looking each one up by id inside the given source view, and clears them again on unbind. The
 * constructor fills every field. unbind may run only once: a second call finds target already null
 * and throws IllegalStateException.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ChooseTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChooseTemplateAdapter.ViewHolder target;

  @UiThread
  public ChooseTemplateAdapter$ViewHolder_ViewBinding(ChooseTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class, and puts the quoted field name into that error.
    target.imgSelector = Utils.findRequiredViewAsType(source, R.id.img_selector, "field 'imgSelector'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTplTag = Utils.findRequiredViewAsType(source, R.id.tv_tpl_tag, "field 'tvTplTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTemplateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before its fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.imgSelector = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvTplTag = null;
  }
}

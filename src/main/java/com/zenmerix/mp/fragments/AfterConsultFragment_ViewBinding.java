/*
 * Wires AfterConsultFragment's annotated fields: the constructor finds each required view in
 * source, checks its type, assigns it to the target and attaches the switch click handler, then
 * reads the cancel string. unbind undoes this once, nulling the fields and the click listener; a
 * second call throws IllegalStateException.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class AfterConsultFragment_ViewBinding implements Unbinder {
  public AfterConsultFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View layoutSwitchView;

  @UiThread
  public AfterConsultFragment_ViewBinding(final AfterConsultFragment target, View source) {
    this.target = target;

    View view;
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvAnswerTimes = Utils.findRequiredViewAsType(source, R.id.tv_answer_times, "field 'tvAnswerTimes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price_after, "field 'layoutPrice'", LinearLayout.class);
    // Found once and used for both the field and the click handler; the description string appears
    // in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_switch, "field 'layoutSwitch' and method 'changeSwitch'");
    target.layoutSwitch = Utils.castView(view, R.id.layout_switch, "field 'layoutSwitch'", LinearLayout.class);
    layoutSwitchView = view;
    // DebouncingOnClickListener drops clicks that come too close together and forwards the rest to
    // changeSwitch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSwitch(p0);
      }
    });
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_pic_after, "field 'imgSwitch'", ImageView.class);

    Context context = source.getContext();
    // Read from the source view's context, so the string is ready as soon as binding ends.
    target.strCancel = context.getResources().getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterConsultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding used, which makes a repeated unbind fail above.
    this.target = null;

    target.tvIntroduction = null;
    target.tvAnswerTimes = null;
    target.tvPrice = null;
    target.layoutPrice = null;
    target.layoutSwitch = null;
    target.imgSwitch = null;

    layoutSwitchView.setOnClickListener(null);
    layoutSwitchView = null;
  }
}

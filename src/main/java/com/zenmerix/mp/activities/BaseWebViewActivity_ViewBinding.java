/*
 * Binds the option icon of the web view screen. The constructor finds img_option under the source
 * view, throwing if it is missing, stores it on the target and sends debounced taps to
 * onViewClicked. unbind clears the field and the listener so the screen can be released.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  public BaseWebViewActivity target;

  public View viewImgOption;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // With only the activity given, the window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_option, "field 'imgOption' and method 'onViewClicked'");
    target.imgOption = Utils.castView(view, R.id.img_option, "field 'imgOption'", ImageView.class);
    viewImgOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOption = null;

    viewImgOption.setOnClickListener(null);
    viewImgOption = null;
  }
}

/*
 * Fills the pager and radio group fields of PicsViewActivity by resource id under a root view, and
 * sets them back to null on unbind.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.views.ViewPagerFixed;

public class PicsViewActivity_ViewBinding implements Unbinder {
  public PicsViewActivity target;

  @UiThread
  public PicsViewActivity_ViewBinding(PicsViewActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicsViewActivity_ViewBinding(PicsViewActivity target, View source) {
    this.target = target;

    target.viewPagerPicture = Utils.findRequiredViewAsType(source, R.id.viewPager_picture, "field 'viewPagerPicture'", ViewPagerFixed.class);
    target.radioGroupPicture = Utils.findRequiredViewAsType(source, R.id.radioGroup_picture, "field 'radioGroupPicture'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicsViewActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerPicture = null;
    target.radioGroupPicture = null;
  }
}

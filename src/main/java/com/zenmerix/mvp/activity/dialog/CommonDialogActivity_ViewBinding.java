/*
 * Connects CommonDialogActivity to its layout. The constructor looks up the four display views
 * into the activity's fields and routes clicks on the action button and the back icon to the
 * activity's onClick. ButterKnife.bind(activity) reaches this class through the one-argument
 * constructor. unbind reverses both steps and may run only once.
 */
package com.zenmerix.mvp.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class CommonDialogActivity_ViewBinding implements Unbinder {
  public CommonDialogActivity target;

  public View viewTvBtn;

  public View viewImgBack;

  @UiThread
  public CommonDialogActivity_ViewBinding(CommonDialogActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialogActivity_ViewBinding(final CommonDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClick'");
    viewTvBtn = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialogActivity target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTip = null;
    target.imgIcon = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

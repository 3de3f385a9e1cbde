/*
 * Attaches EditReceiverAddressActivity to its layout. It looks up the three edit boxes and the
 * region label into fields and sends clicks on the region label, the back icon and the right title
 * text to click. It also copies six strings from resources into the activity. The right text's id
 * comes from a second module's R class, so that view must exist somewhere in the window. unbind
 * clears the view fields and listeners, and it throws if called twice.
 */
package com.zenmerix.mvp.activity.doctorPay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class EditReceiverAddressActivity_ViewBinding implements Unbinder {
  public EditReceiverAddressActivity target;

  public View viewTvReceiverArea;

  public View viewImgBack;

  public View viewTvRight;

  @UiThread
  public EditReceiverAddressActivity_ViewBinding(EditReceiverAddressActivity target) {
    // The decor view is the root, so any view in the window can be found, including ones outside
    // the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReceiverAddressActivity_ViewBinding(final EditReceiverAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editReceiverTel = Utils.findRequiredViewAsType(source, R.id.edit_receiverTel, "field 'editReceiverTel'", EditText.class);
    // The region label is both a field and a click target, so one lookup feeds castView and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_receiverArea, "field 'tvReceiverArea' and method 'click'");
    target.tvReceiverArea = Utils.castView(view, R.id.tv_receiverArea, "field 'tvReceiverArea'", TextView.class);
    viewTvReceiverArea = view;
    // The debouncing listener ignores a repeat tap in quick succession, so the picker is not
    // started twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.editReceiverAddress = Utils.findRequiredViewAsType(source, R.id.edit_receiverAddress, "field 'editReceiverAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // findRequiredView throws at bind time if no view with this id is present in the window.
    view = Utils.findRequiredView(source, com.zenmerix.im.R.id.tv_right, "method 'click'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });

    // The strings are resolved once at bind time from the source view's context, and unbind leaves
    // them set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strToastName = res.getString(R.string.toastReceiverName);
    target.strToastPhone = res.getString(R.string.toastReceiverPhone);
    target.strToastArea = res.getString(R.string.toastReceiverArea);
    target.strToastAddress = res.getString(R.string.toastReceiverAddress);
    target.strTitle = res.getString(R.string.titleEditAddress);
    target.strCompleted = res.getString(R.string.complete);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReceiverAddressActivity target = this.target;
    // target marks whether the binding is still live; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editReceiverTel = null;
    target.tvReceiverArea = null;
    target.editReceiverAddress = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewTvReceiverArea.setOnClickListener(null);
    viewTvReceiverArea = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}

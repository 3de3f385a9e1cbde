/*
 * Connects the views of EditInfoDialogActivity to its fields and routes clicks on cancel, save and
 * back to onViewClicked. It also loads the cancel string resource. The constructor does all the
 * lookups right away and keeps the three clickable views, so that unbind can later remove their
 * listeners and clear every field it set on the activity.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class EditInfoDialogActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public EditInfoDialogActivity target;

  /**
   * Kept only so unbind can remove the click listener added in the constructor.
   */
  public View cancelView;

  public View saveView;

  public View backView;

  /**
   * When no root view is given, lookups search the activity's decor view, which covers the whole
   * window.
   */
  @UiThread
  public EditInfoDialogActivity_ViewBinding(EditInfoDialogActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoDialogActivity_ViewBinding(final EditInfoDialogActivity target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no view with this ID. This
    // makes a layout mismatch fail during binding rather than later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap on
    // save sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    // These views only receive a field and no listener. The cast is checked against the given
    // class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
    target.layoutMonth = Utils.findRequiredViewAsType(source, R.id.layout_month, "field 'layoutMonth'", LinearLayout.class);
    target.tvUnitMonth = Utils.findRequiredViewAsType(source, R.id.tv_unit_month, "field 'tvUnitMonth'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strCancel = res.getString(R.string.cancel);
  }

  /**
   * Throws if called twice. Subclasses must call this method, because it clears both the
   * activity's view fields and the listeners on the three clickable views.
   */
  @CallSuper
  @Override
  public void unbind()
  {
    EditInfoDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSave = null;
    target.imgBack = null;
    target.tvName = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.etAge = null;
    target.etMonth = null;
    target.layoutMonth = null;
    target.tvUnitMonth = null;
    target.tvInfoTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

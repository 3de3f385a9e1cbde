/*
 * Connects TemplateActivity's annotated fields and click methods to views found under a given root
 * view, and later undoes the connection. The constructor looks up each required id, and the lookup
 * throws if an id is missing. Clicks are wrapped in debouncing listeners that call save, back, del
 * and reload, and the two string fields are read from resources. unbind clears the fields and
 * listeners once; a second call throws.
 */
package com.zenmerix.mvp.activity.template;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class TemplateActivity_ViewBinding implements Unbinder {
  public TemplateActivity target;

  /**
   * These clickable views are kept so unbind can remove their listeners.
   */
  public View viewBack;

  public View viewSave;

  public View viewDel;

  public View viewReload;

  @UiThread
  public TemplateActivity_ViewBinding(TemplateActivity target) {
    // The window's decor view is the root, so all the ids must be present in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_complete is both a field and a click target, so it is found once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_complete, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, com.zenmerix.im.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ConstraintLayout.class);
    target.editTplName = Utils.findRequiredViewAsType(source, R.id.edit_tpl_name, "field 'editTplName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.im.R.id.tv_right, "method 'del'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
    view = Utils.findRequiredView(source, com.zenmerix.im.R.id.layout, "method 'reload'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strWriteTplName = res.getString(R.string.writeTplName);
    target.strSaveTplSuccess = res.getString(R.string.saveTemplateSuccess);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.scrollView = null;
    target.emptyView = null;
    target.editTplName = null;

    // Removing the listeners drops the anonymous classes, which hold references to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}

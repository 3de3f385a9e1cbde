/*
 * Connects PatientGroupActivity's annotated views, click handlers and strings to its layout. The
 * constructor finds each required view, casts it and stores it on the target. Clicks on img_back
 * and tv_right are forwarded to viewClick, and list item clicks to gotoGroupDetail. Six strings
 * are then loaded. The three views that carry listeners are kept here so unbind can null the
 * target's fields, remove the listeners and throw on a second call.
 */
package com.zenmerix.mvp.activity.group;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class PatientGroupActivity_ViewBinding implements Unbinder {
  public PatientGroupActivity target;

  public View imgBackView;

  public View tvRightView;

  public View listPatientGroupView;

  @UiThread
  public PatientGroupActivity_ViewBinding(PatientGroupActivity target) {
    // This form searches the whole decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientGroupActivity_ViewBinding(final PatientGroupActivity target, View source) {
    this.target = target;

    View view;
    // img_back is both a bound field and a click source, so its view is cast and also kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'viewClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right comes from the com.zenmerix.im R class, matching the constant in viewClick's switch.
    view = Utils.findRequiredView(source, com.zenmerix.im.R.id.tv_right, "field 'tvRight' and method 'viewClick'");
    target.tvRight = Utils.castView(view, com.zenmerix.im.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_patient_group, "field 'listPatientGroup' and method 'gotoGroupDetail'");
    target.listPatientGroup = Utils.castView(view, R.id.list_patient_group, "field 'listPatientGroup'", ListView.class);
    listPatientGroupView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The position is forwarded unchanged, including the footer row, which gotoGroupDetail
        // detects by comparing it with the adapter's count.
        target.gotoGroupDetail(p2);
      }
    });

    // The strings are resolved once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTitlePatientGroup = res.getString(R.string.titlePatientGroup);
    target.strDelete = res.getString(R.string.delete);
    target.strComplete = res.getString(R.string.complete);
    target.strContentDeleteGroup = res.getString(R.string.contentDeleteGroup);
    target.strCancel = res.getString(R.string.cancel);
    target.strConfirm = res.getString(R.string.confirm);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientGroupActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.listPatientGroup = null;

    // Detaching the listeners stops these views from holding the activity through their callbacks.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ((AdapterView<?>) listPatientGroupView).setOnItemClickListener(null);
    listPatientGroupView = null;
  }
}

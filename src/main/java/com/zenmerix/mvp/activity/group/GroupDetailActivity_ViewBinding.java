/*
 * Connects GroupDetailActivity's annotated fields, handlers and strings to its layout. The
 * two-argument constructor finds each required view by id, casts it to the field's type and stores
 * it on the target. It attaches listeners that forward clicks to onclick and item clicks to
 * onItemClick, then loads two strings. Views that carry listeners are also kept here so unbind can
 * detach them. unbind clears everything and may run only once.
 */
package com.zenmerix.mvp.activity.group;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  public GroupDetailActivity target;

  public View tvRightView;

  public View listGroupDetailView;

  public View tvMassMsgView;

  public View imgBackView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // This form searches the activity's whole decor view, so it must run after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has the wrong type, an exception naming the field is thrown,
    // so a layout without tv_title stops binding here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right, tv_no_result and layout come from the com.zenmerix.im R class. They must be the same
    // constants that the activity's click switch compares against.
    view = Utils.findRequiredView(source, com.zenmerix.im.R.id.tv_right, "field 'tvRight' and method 'onclick'");
    target.tvRight = Utils.castView(view, com.zenmerix.im.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener collapses rapid repeated clicks, so one tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_group_detail, "field 'listGroupDetail' and method 'onItemClick'");
    target.listGroupDetail = Utils.castView(view, R.id.list_group_detail, "field 'listGroupDetail'", ListView.class);
    listGroupDetailView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the activity uses it as an index into patientList.
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mass_msg, "field 'tvMassMsg' and method 'onclick'");
    target.tvMassMsg = Utils.castView(view, R.id.tv_mass_msg, "field 'tvMassMsg'", TextView.class);
    tvMassMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvNoResult = Utils.findRequiredViewAsType(source, com.zenmerix.im.R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.layoutNoResult = Utils.findRequiredViewAsType(source, com.zenmerix.im.R.id.layout, "field 'layoutNoResult'", ConstraintLayout.class);
    // img_back has no field on the target, only the click handler, so just its view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onclick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    // Both strings are resolved once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strManage = res.getString(R.string.manage);
    target.strCurrentGroupNoPatient = res.getString(R.string.currentGroupNoPatient);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.listGroupDetail = null;
    target.tvMassMsg = null;
    target.tvNoResult = null;
    target.layoutNoResult = null;

    // Removing the listeners stops these views from holding the activity through their callbacks.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ((AdapterView<?>) listGroupDetailView).setOnItemClickListener(null);
    listGroupDetailView = null;
    tvMassMsgView.setOnClickListener(null);
    tvMassMsgView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

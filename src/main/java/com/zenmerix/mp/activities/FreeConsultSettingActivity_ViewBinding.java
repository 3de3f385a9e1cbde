/*
 * Binds FreeConsultSettingActivity through ButterKnife. The constructor finds each required view
 * by id and stores it in the activity's fields, wires seven of the views to onViewClicked, and
 * loads colours, drawables and strings into further fields. unbind later nulls the view fields and
 * detaches the click listeners, and may run only once per binding. Because every click goes to the
 * same method, the activity must tell the clicks apart by the view it receives.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.NumTextView;

/**
 * Binds FreeConsultSettingActivity's views, drawables, colours and strings. Resource values are
 * read once, when binding runs.
 */
public class FreeConsultSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  public FreeConsultSettingActivity target;

  /**
   * Each clickable view is also kept in a field here, so unbind can remove its listener after the
   * activity's field has already been nulled.
   */
  public View viewTvIntervalWeek;

  public View viewTvNotifyAgain;

  public View viewLayoutBack;

  public View viewTvNextTime;

  public View viewTvPeopleNum;

  public View viewTvSwitch;

  public View viewTvExpireTime;

  @UiThread
  public FreeConsultSettingActivity_ViewBinding(FreeConsultSettingActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works on any view tree that contains the ids, not only the window's decor view.
   */
  @UiThread
  public FreeConsultSettingActivity_ViewBinding(final FreeConsultSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or its view has another type; the quoted
    // text names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found first and cast separately, so the same view object fills the field
    // and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_interval_week, "field 'tvIntervalWeek' and method 'onViewClicked'");
    target.tvIntervalWeek = Utils.castView(view, R.id.tv_interval_week, "field 'tvIntervalWeek'", TextView.class);
    viewTvIntervalWeek = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled after the
    // previous one, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSettingTitle = Utils.findRequiredViewAsType(source, R.id.layout_setting_title, "field 'layoutSettingTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notify_again, "field 'tvNotifyAgain' and method 'onViewClicked'");
    target.tvNotifyAgain = Utils.castView(view, R.id.tv_notify_again, "field 'tvNotifyAgain'", TextView.class);
    viewTvNotifyAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTypes = Utils.findRequiredViewAsType(source, R.id.tv_title_types, "field 'tvTitleTypes'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFreeIntro = Utils.findRequiredViewAsType(source, R.id.tv_free_intro, "field 'tvFreeIntro'", TextView.class);
    target.numTv1 = Utils.findRequiredViewAsType(source, R.id.num_tv1, "field 'numTv1'", NumTextView.class);
    target.numTv2 = Utils.findRequiredViewAsType(source, R.id.num_tv2, "field 'numTv2'", NumTextView.class);
    target.numTv3 = Utils.findRequiredViewAsType(source, R.id.num_tv3, "field 'numTv3'", NumTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    viewLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_time, "field 'tvNextTime' and method 'onViewClicked'");
    target.tvNextTime = Utils.castView(view, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    viewTvNextTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum' and method 'onViewClicked'");
    target.tvPeopleNum = Utils.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    viewTvPeopleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    viewTvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expire_time, "field 'tvExpireTime' and method 'onViewClicked'");
    target.tvExpireTime = Utils.castView(view, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    viewTvExpireTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resources come from the source view's context, which for the one-argument constructor is the
    // activity's window.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.mainOrange = ContextCompat.getColor(context, R.color.main_color_orange);
    target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
    // The greyish colour resource is stored in lightGray, so the field and resource names differ.
    target.lightGray = ContextCompat.getColor(context, R.color.greyish);
    target.icLeftWhite = ContextCompat.getDrawable(context, R.drawable.ic_left_white);
    target.icLeft = ContextCompat.getDrawable(context, R.drawable.ic_left);
    target.strQuota = res.getString(R.string.quota);
    target.strCycle = res.getString(R.string.cycle);
    target.strExpire = res.getString(R.string.expire);
    target.strCancel = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeConsultSettingActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colours, drawables and strings read at bind time stay on
    // the activity.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvIntervalWeek = null;
    target.layoutSettingTitle = null;
    target.tvNotifyAgain = null;
    target.tvTitleTypes = null;
    target.radioGroup = null;
    target.tvStatus = null;
    target.tvFreeIntro = null;
    target.numTv1 = null;
    target.numTv2 = null;
    target.numTv3 = null;
    target.layoutBack = null;
    target.tvNextTime = null;
    target.tvPeopleNum = null;
    target.tvSwitch = null;
    target.tvExpireTime = null;

    // Listeners are removed through the kept views because the activity's fields were nulled just
    // above.
    viewTvIntervalWeek.setOnClickListener(null);
    viewTvIntervalWeek = null;
    viewTvNotifyAgain.setOnClickListener(null);
    viewTvNotifyAgain = null;
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewTvNextTime.setOnClickListener(null);
    viewTvNextTime = null;
    viewTvPeopleNum.setOnClickListener(null);
    viewTvPeopleNum = null;
    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;
    viewTvExpireTime.setOnClickListener(null);
    viewTvExpireTime = null;
  }
}

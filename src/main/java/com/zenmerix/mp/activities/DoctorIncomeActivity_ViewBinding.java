/*
 * Connects DoctorIncomeActivity's twelve bound views and its color, drawable and string resources
 * to its fields, looking each up under one root view. Views are searched by ID; colors and
 * drawables are loaded through ContextCompat from the root's context. unbind later nulls the view
 * fields, while the resource fields keep their values. The activity's onCreate relies on all of
 * these being set before setupViews runs.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenmerix.mp.R;

public class DoctorIncomeActivity_ViewBinding implements Unbinder {
  public DoctorIncomeActivity target;

  @UiThread
  public DoctorIncomeActivity_ViewBinding(DoctorIncomeActivity target) {
    // With only the activity given, its window's decor view becomes the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorIncomeActivity_ViewBinding(DoctorIncomeActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another class fails here at bind time rather than later in the
    // activity.
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageButton.class);
    target.mIncomeEntryList = Utils.findRequiredViewAsType(source, R.id.income_list, "field 'mIncomeEntryList'", RecyclerView.class);
    target.tvTotalM = Utils.findRequiredViewAsType(source, R.id.tv_total_m, "field 'tvTotalM'", TextView.class);
    target.tvHideMoney = Utils.findRequiredViewAsType(source, R.id.tv_hide_money, "field 'tvHideMoney'", TextView.class);
    target.imgHide = Utils.findRequiredViewAsType(source, R.id.img_hide, "field 'imgHide'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.applayout = Utils.findRequiredViewAsType(source, R.id.applayout, "field 'applayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIncomeRank = Utils.findRequiredViewAsType(source, R.id.tv_income_rank, "field 'tvIncomeRank'", TextView.class);

    // Resources come from the root view's context, so the colors and drawables follow that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
    target.icLeft = ContextCompat.getDrawable(context, R.drawable.ic_left);
    target.icLeftWhite = ContextCompat.getDrawable(context, R.drawable.ic_left_white);
    target.drawableHide = ContextCompat.getDrawable(context, R.drawable.hide);
    target.drawableShow = ContextCompat.getDrawable(context, R.drawable.show_money);
    target.strHideNum = res.getString(R.string.hide_num);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorIncomeActivity target = this.target;
    // Calling unbind twice throws instead of clearing an already released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; colors, drawables and the hide string stay set on the
    // activity.
    target.tvTitleRight = null;
    target.imgBack = null;
    target.mIncomeEntryList = null;
    target.tvTotalM = null;
    target.tvHideMoney = null;
    target.imgHide = null;
    target.layoutTitle = null;
    target.tvTitle = null;
    target.layoutTop = null;
    target.applayout = null;
    target.toolbar = null;
    target.tvIncomeRank = null;
  }
}

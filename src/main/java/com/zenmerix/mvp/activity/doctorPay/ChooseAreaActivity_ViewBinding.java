/*
 * Wires ChooseAreaActivity to its layout. The list view and the confirm text become fields, row
 * taps go to onItemClick, and clicks on confirm and back go to click. Four strings are also copied
 * from resources into the activity. ButterKnife.bind in onCreate invokes the one-argument
 * constructor, and unbind clears the fields and listeners once.
 */
package com.zenmerix.mvp.activity.doctorPay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ChooseAreaActivity_ViewBinding implements Unbinder {
  public ChooseAreaActivity target;

  public View viewListViewArea;

  public View viewTvConfirm;

  public View viewImgBack;

  @UiThread
  public ChooseAreaActivity_ViewBinding(ChooseAreaActivity target) {
    // Uses the whole window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAreaActivity_ViewBinding(final ChooseAreaActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the item listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.listViewArea, "field 'listViewArea' and method 'onItemClick'");
    target.listViewArea = Utils.castView(view, R.id.listViewArea, "field 'listViewArea'", ListView.class);
    viewListViewArea = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(itemView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // The debouncing listener ignores a repeat tap in quick succession, so confirm cannot return a
    // result twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });

    // The strings are read from the source view's context at bind time, and unbind does not clear
    // them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strChooseArea = res.getString(R.string.chooseArea);
    target.toastChooseProvince = res.getString(R.string.toastChooseProvince);
    target.toastChooseCity = res.getString(R.string.toastChooseCity);
    target.toastChooseArea = res.getString(R.string.toastChooseArea);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAreaActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewArea = null;
    target.tvConfirm = null;

    ((AdapterView<?>) viewListViewArea).setOnItemClickListener(null);
    viewListViewArea = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

/*
 * Connects a SendInquiryActivity to its layout by finding each required view and storing it in the
 * activity's fields. It also attaches listeners that call the activity's handlers and copies three
 * strings from resources. The views that get listeners are kept here so unbind can detach them,
 * and a second unbind is refused.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.ClearEditText;

/**
 * Binds SendInquiryActivity's views and strings, the back click, the search key of edit_search and
 * the patient list's item clicks.
 */
public class SendInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks bindings already cleared.
   */
  public SendInquiryActivity target;

  /**
   * This and the two fields below keep the views that got listeners, so unbind can detach them
   * after the activity's own fields are cleared.
   */
  public View viewImgBack;

  public View viewEditSearch;

  public View viewListAllPatient;

  @UiThread
  public SendInquiryActivity_ViewBinding(SendInquiryActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendInquiryActivity_ViewBinding(final SendInquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from source, so a layout without one of these views fails here rather than later.
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleSearch = Utils.findRequiredViewAsType(source, R.id.tv_title_search, "field 'tvTitleSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'search'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
    viewEditSearch = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // search gets the view and key event but not the action id; its return value tells the
        // editor whether the action was consumed.
        return target.search(p0, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_all_patient, "field 'listAllPatient' and method 'onItemClick'");
    target.listAllPatient = Utils.castView(view, R.id.list_all_patient, "field 'listAllPatient'", ListView.class);
    viewListAllPatient = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked row position reaches the activity.
        target.onItemClick(p2);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strAllPatient = res.getString(R.string.titleAllPatient);
    target.strTitleSearch = res.getString(R.string.titleSearch);
    target.strSendSuccess = res.getString(R.string.sendSuccess);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendInquiryActivity target = this.target;
    // A second unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSearch = null;
    target.imgBack = null;
    target.tvTitleSearch = null;
    target.editSearch = null;
    target.listAllPatient = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    ((TextView) viewEditSearch).setOnEditorActionListener(null);
    viewEditSearch = null;
    ((AdapterView<?>) viewListAllPatient).setOnItemClickListener(null);
    viewListAllPatient = null;
  }
}

/*
 * Fills the activity's view fields, pixel dimensions and strings from its layout and resources,
 * and clears the view references again on unbind. The one-argument constructor looks up views in
 * the window's decor view. The two-argument constructor finds each required view by id and checks
 * its type, naming the field if the view is missing. unbind may run only once, and it clears only
 * the view fields.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.RecyclerViewPhoto;
import com.zenmerix.mvp.widgets.XLToolbar;

public class HistoryPicListActivity_ViewBinding implements Unbinder {
  public HistoryPicListActivity target;

  @UiThread
  public HistoryPicListActivity_ViewBinding(HistoryPicListActivity target) {
    // Uses the whole window content as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPicListActivity_ViewBinding(HistoryPicListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XLToolbar.class);
    target.tvAlertPatient = Utils.findRequiredViewAsType(source, R.id.tv_alert_patient, "field 'tvAlertPatient'", TextView.class);
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerViewPhoto.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutUp = Utils.findRequiredViewAsType(source, R.id.layout_up, "field 'layoutUp'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Dimensions are stored as whole pixel sizes, which the activity passes on to its grid spacing
    // decorations.
    target.x5 = res.getDimensionPixelSize(R.dimen.x5);
    target.x10 = res.getDimensionPixelSize(R.dimen.x10);
    target.strCancel = res.getString(R.string.cancel);
    target.strCamera = res.getString(R.string.camera);
    target.strPhoto = res.getString(R.string.photo);
    target.toastGuideCantUpload = res.getString(R.string.guideCantUpload);
    target.toastPatientUpload = res.getString(R.string.toastPatientUpload);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPicListActivity target = this.target;
    // A second unbind throws because target was already cleared; the dimension and string fields
    // keep their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAlertPatient = null;
    target.recyclerRecord = null;
    target.recyclerView = null;
    target.layoutUp = null;
  }
}

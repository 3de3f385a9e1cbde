/*
 * Binds a PatientGroupAdapter row holder to its delete icon, group tag and patient-names views,
 * and clears them on unbind.
 */
package com.zenmerix.mvp.adapter.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class PatientGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PatientGroupAdapter.ViewHolder target;

  @UiThread
  public PatientGroupAdapter$ViewHolder_ViewBinding(PatientGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or holds another view type.
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_group_tag, "field 'tvGroupTag'", TextView.class);
    target.tvPatients = Utils.findRequiredViewAsType(source, R.id.tv_patients, "field 'tvPatients'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientGroupAdapter.ViewHolder target = this.target;
    // Rejects a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelete = null;
    target.tvGroupTag = null;
    target.tvPatients = null;
  }
}

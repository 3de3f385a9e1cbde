/*
 * Binds the four views of a row that cannot be selected, the same as the selectable row minus the
 * selection mark, into ViewHolderTwo and clears them on unbind.
 */
package com.zenmerix.mvp.adapter.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.widgets.TextViewSexAge;

public class AddPatientAdapter$ViewHolderTwo_ViewBinding implements Unbinder {
  public AddPatientAdapter.ViewHolderTwo holder;

  @UiThread
  public AddPatientAdapter$ViewHolderTwo_ViewBinding(AddPatientAdapter.ViewHolderTwo holder,
      View view) {
    this.holder = holder;

    // A missing id throws here, so item_select_patient_two must define each of these four views.
    holder.imgPatientHead = Utils.findRequiredViewAsType(view, R.id.img_patient_head, "field 'imgPatientHead'", CircleImageView.class);
    holder.tvNameRemark = Utils.findRequiredViewAsType(view, R.id.tv_name_remark, "field 'tvNameRemark'", TextView.class);
    holder.tvSexAge = Utils.findRequiredViewAsType(view, R.id.tv_sex_age, "field 'tvSexAge'", TextViewSexAge.class);
    holder.viewSplit = Utils.findRequiredView(view, R.id.view_split, "field 'viewSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatientAdapter.ViewHolderTwo holder = this.holder;
    // holder doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imgPatientHead = null;
    holder.tvNameRemark = null;
    holder.tvSexAge = null;
    holder.viewSplit = null;
  }
}

/*
 * Looks up the five views of a selectable patient row (head image, name and remark, sex and age,
 * selection mark, divider) and stores them in ViewHolderOne; unbind nulls them again.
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
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.widgets.TextViewSexAge;

public class AddPatientAdapter$ViewHolderOne_ViewBinding implements Unbinder {
  public AddPatientAdapter.ViewHolderOne holder;

  @UiThread
  public AddPatientAdapter$ViewHolderOne_ViewBinding(AddPatientAdapter.ViewHolderOne holder,
      View view) {
    this.holder = holder;

    // Each lookup throws if its id is missing from the row view, so item_select_patient_one must
    // contain all five views.
    holder.imgPatientHead = Utils.findRequiredViewAsType(view, R.id.img_patient_head, "field 'imgPatientHead'", CircleImageView.class);
    holder.tvNameRemark = Utils.findRequiredViewAsType(view, R.id.tv_name_remark, "field 'tvNameRemark'", TextView.class);
    holder.tvSexAge = Utils.findRequiredViewAsType(view, R.id.tv_sex_age, "field 'tvSexAge'", TextViewSexAge.class);
    holder.imgSelected = Utils.findRequiredViewAsType(view, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    holder.viewSplit = Utils.findRequiredView(view, R.id.view_split, "field 'viewSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatientAdapter.ViewHolderOne holder = this.holder;
    // Unbinding twice throws, since holder is cleared on the first call.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imgPatientHead = null;
    holder.tvNameRemark = null;
    holder.tvSexAge = null;
    holder.imgSelected = null;
    holder.viewSplit = null;
  }
}

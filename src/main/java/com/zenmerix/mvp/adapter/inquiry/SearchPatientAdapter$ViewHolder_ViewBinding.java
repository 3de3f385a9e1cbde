/*
 * Looks up the avatar, name, sex-and-age and divider views of a SearchPatientAdapter.ViewHolder in
 * a search result row and stores them on the holder; unbind drops those references once. The
 * avatar and sex-age views are checked against their custom types, CircleImageView and
 * TextViewSexAge.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.widgets.TextViewSexAge;

public class SearchPatientAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchPatientAdapter.ViewHolder target;

  @UiThread
  public SearchPatientAdapter$ViewHolder_ViewBinding(SearchPatientAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgPatientHead = Utils.findRequiredViewAsType(source, R.id.img_patient_head, "field 'imgPatientHead'", CircleImageView.class);
    target.tvNameRemark = Utils.findRequiredViewAsType(source, R.id.tv_name_remark, "field 'tvNameRemark'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextViewSexAge.class);
    // The divider is fetched as a plain View, so only its presence is checked, not its type.
    target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPatientAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already released, so a repeat unbind throws rather
    // than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPatientHead = null;
    target.tvNameRemark = null;
    target.tvSexAge = null;
    target.viewSplit = null;
  }
}

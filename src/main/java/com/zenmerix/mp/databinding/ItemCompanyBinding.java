/*
 * Binds the item_company layout, a RelativeLayout root holding a status ImageView and two
 * TextViews. The inflate overloads produce the view and hand it to bind. bind checks
 * img_medicine_status, tv_Company and tv_companyExplain in turn and throws NullPointerException
 * naming the first id it cannot find. The ids mix cases, and findViewById matches them exactly as
 * declared.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class ItemCompanyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMedicineStatus;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyExplain;

  public ItemCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMedicineStatus, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanyExplain) {
    this.rootView = rootView;
    this.imgMedicineStatus = imgMedicineStatus;
    this.tvCompany = tvCompany;
    this.tvCompanyExplain = tvCompanyExplain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that bind always receives the inflated root itself. With
    // true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups are ordered, and each stores its id before searching, so the exception below
      // names the first absent view.
      id = R.id.img_medicine_status;
      ImageView imgMedicineStatus = (ImageView) rootView.findViewById(id);
      if (imgMedicineStatus == null) {
        break missingId;
      }

      // The id is spelled with a capital C, and the field name tvCompany is lower-cased from it.
      id = R.id.tv_Company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_companyExplain;
      TextView tvCompanyExplain = (TextView) rootView.findViewById(id);
      if (tvCompanyExplain == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A layout whose top element differs throws
      // ClassCastException here, after all three children were found.
      return new ItemCompanyBinding((RelativeLayout) rootView, imgMedicineStatus, tvCompany,
          tvCompanyExplain);
    }
    // For example, if the image and tv_Company exist but tv_companyExplain does not, id ends as
    // R.id.tv_companyExplain and the message ends with package:id/tv_companyExplain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

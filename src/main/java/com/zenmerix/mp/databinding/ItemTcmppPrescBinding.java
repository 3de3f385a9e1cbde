/*
 * Wraps the item_tcmpp_presc layout: a RelativeLayout root holding one FocusChangeEditText and
 * seven TextViews, all exposed as final fields. Both inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind resolves the eight children in a fixed
 * order, reusing one id variable, and leaves the labeled block at the first one missing. That id
 * is turned into its resource name for a NullPointerException, so a returned instance never holds
 * a null field.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

public final class ItemTcmppPrescBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FocusChangeEditText editTcmppMethod;

  @NonNull
  public final TextView tvHerbCompany;

  @NonNull
  public final TextView tvHerbDetail;

  @NonNull
  public final TextView tvHerbNum;

  @NonNull
  public final TextView tvHerbTitle;

  @NonNull
  public final TextView tvMiss;

  @NonNull
  public final TextView tvTcmppPrice;

  @NonNull
  public final TextView tvTitleTake;

  public ItemTcmppPrescBinding(@NonNull RelativeLayout rootView,
      @NonNull FocusChangeEditText editTcmppMethod, @NonNull TextView tvHerbCompany,
      @NonNull TextView tvHerbDetail, @NonNull TextView tvHerbNum, @NonNull TextView tvHerbTitle,
      @NonNull TextView tvMiss, @NonNull TextView tvTcmppPrice, @NonNull TextView tvTitleTake) {
    this.rootView = rootView;
    this.editTcmppMethod = editTcmppMethod;
    this.tvHerbCompany = tvHerbCompany;
    this.tvHerbDetail = tvHerbDetail;
    this.tvHerbNum = tvHerbNum;
    this.tvHerbTitle = tvHerbTitle;
    this.tvMiss = tvMiss;
    this.tvTcmppPrice = tvTcmppPrice;
    this.tvTitleTake = tvTitleTake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTcmppPrescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTcmppPrescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated item itself and not the parent;
    // attaching happens below when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tcmpp_presc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTcmppPrescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_tcmpp_method;
      // findViewById is generic, so a view of another class under edit_tcmpp_method fails here
      // with ClassCastException instead of returning null.
      FocusChangeEditText editTcmppMethod = rootView.findViewById(id);
      if (editTcmppMethod == null) {
        break missingId;
      }

      id = R.id.tv_herb_company;
      TextView tvHerbCompany = rootView.findViewById(id);
      if (tvHerbCompany == null) {
        break missingId;
      }

      id = R.id.tv_herb_detail;
      TextView tvHerbDetail = rootView.findViewById(id);
      if (tvHerbDetail == null) {
        break missingId;
      }

      id = R.id.tv_herb_num;
      TextView tvHerbNum = rootView.findViewById(id);
      if (tvHerbNum == null) {
        break missingId;
      }

      id = R.id.tv_herb_title;
      TextView tvHerbTitle = rootView.findViewById(id);
      if (tvHerbTitle == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported; if tv_miss and tv_title_take are both
      // absent, the message names tv_miss, because the block is left before tv_title_take is
      // tried.
      id = R.id.tv_miss;
      TextView tvMiss = rootView.findViewById(id);
      if (tvMiss == null) {
        break missingId;
      }

      id = R.id.tv_tcmpp_price;
      TextView tvTcmppPrice = rootView.findViewById(id);
      if (tvTcmppPrice == null) {
        break missingId;
      }

      id = R.id.tv_title_take;
      TextView tvTitleTake = rootView.findViewById(id);
      if (tvTitleTake == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the fields, and all eight have been checked
      // non-null by this point.
      return new ItemTcmppPrescBinding((RelativeLayout) rootView, editTcmppMethod, tvHerbCompany,
          tvHerbDetail, tvHerbNum, tvHerbTitle, tvMiss, tvTcmppPrice, tvTitleTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

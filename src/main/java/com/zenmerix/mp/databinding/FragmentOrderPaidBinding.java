/*
 * Holds typed references to the views of fragment_order_paid under a ScrollView root, including
 * two list widgets from the app's widgets package. inflate builds the tree detached, adds it to
 * the parent when asked, and passes the root to bind. bind looks up twelve ids in a fixed order,
 * reuses the root as the scroll view, and builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;

public final class FragmentOrderPaidBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed TextView, so if the view with id flow_layout is of another class, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView flowLayout;

  /**
   * The layout must declare GridViewForScrollview or a subclass at grid_view, and
   * ListViewForScrollView or a subclass at list_view, or bind fails when it assigns them.
   */
  @NonNull
  public final GridViewForScrollview gridView;

  @NonNull
  public final LinearLayout layoutAllFee;

  @NonNull
  public final ListViewForScrollView listView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both. No lookup
   * backs it, so it can never cause a missing-id failure.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBuyAgain;

  @NonNull
  public final TextView tvCodeMsg;

  @NonNull
  public final TextView tvDoctorPaid;

  @NonNull
  public final TextView tvOpenExpress;

  @NonNull
  public final TextView tvOpenPresc;

  @NonNull
  public final TextView tvPharmacyName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReceiver;

  public FragmentOrderPaidBinding(@NonNull ScrollView rootView, @NonNull TextView flowLayout,
      @NonNull GridViewForScrollview gridView, @NonNull LinearLayout layoutAllFee,
      @NonNull ListViewForScrollView listView, @NonNull ScrollView scrollView,
      @NonNull TextView tvBuyAgain, @NonNull TextView tvCodeMsg, @NonNull TextView tvDoctorPaid,
      @NonNull TextView tvOpenExpress, @NonNull TextView tvOpenPresc,
      @NonNull TextView tvPharmacyName, @NonNull TextView tvPhone, @NonNull TextView tvReceiver) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.gridView = gridView;
    this.layoutAllFee = layoutAllFee;
    this.listView = listView;
    this.scrollView = scrollView;
    this.tvBuyAgain = tvBuyAgain;
    this.tvCodeMsg = tvCodeMsg;
    this.tvDoctorPaid = tvDoctorPaid;
    this.tvOpenExpress = tvOpenExpress;
    this.tvOpenPresc = tvOpenPresc;
    this.tvPharmacyName = tvPharmacyName;
    this.tvPhone = tvPhone;
    this.tvReceiver = tvReceiver;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderPaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_paid, parent, false);
    // attachToParent true requires a non-null parent. Because the root is attached before bind
    // runs, a failed lookup leaves it already added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPaidBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing. For example, if both
    // grid_view and tv_phone are absent, only grid_view is named, because its lookup runs first.
    missingId: {
      id = R.id.flow_layout;
      TextView flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridViewForScrollview gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.layout_all_fee;
      LinearLayout layoutAllFee = rootView.findViewById(id);
      if (layoutAllFee == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListViewForScrollView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The root view itself serves as the scroll view.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_buy_again;
      TextView tvBuyAgain = rootView.findViewById(id);
      if (tvBuyAgain == null) {
        break missingId;
      }

      id = R.id.tv_code_msg;
      TextView tvCodeMsg = rootView.findViewById(id);
      if (tvCodeMsg == null) {
        break missingId;
      }

      id = R.id.tv_doctor_paid;
      TextView tvDoctorPaid = rootView.findViewById(id);
      if (tvDoctorPaid == null) {
        break missingId;
      }

      id = R.id.tv_open_express;
      TextView tvOpenExpress = rootView.findViewById(id);
      if (tvOpenExpress == null) {
        break missingId;
      }

      id = R.id.tv_open_presc;
      TextView tvOpenPresc = rootView.findViewById(id);
      if (tvOpenPresc == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy_name;
      TextView tvPharmacyName = rootView.findViewById(id);
      if (tvPharmacyName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The arguments must match the constructor's
      // order, where several adjacent TextView parameters would accept swapped arguments without a
      // compile error.
      return new FragmentOrderPaidBinding((ScrollView) rootView, flowLayout, gridView,
          layoutAllFee, listView, scrollView, tvBuyAgain, tvCodeMsg, tvDoctorPaid, tvOpenExpress,
          tvOpenPresc, tvPharmacyName, tvPhone, tvReceiver);
    }
    // id still holds the failed lookup's resource, so the message names it; for example, the name
    // ends in id/tv_receiver when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the activity_timeliness layout onto typed view fields. inflate builds the view tree and
 * hands it to bind, which looks up each of eighteen child views by id and passes them, with the
 * root, to the constructor. The resulting object holds only these final references. Lookups run in
 * a fixed order and stop at the first id not found, which bind turns into a NullPointerException
 * naming that id.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.widgets.XLToolbar;

/**
 * Binds activity_timeliness. The prescription-type and decoction groups are filled at run time with
 * item16_orange_lg and item_area_desc rows.
 */
public final class ActivityTimelinessBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout for this field, so a root of another type throws
   * ClassCastException there, after every child lookup has already passed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDecoctionGroup;

  @NonNull
  public final LinearLayout layoutLogistics;

  @NonNull
  public final LinearLayout layoutMorePharmacy;

  @NonNull
  public final LinearLayout layoutNoLogistics;

  /**
   * Typed as the app's FlowLayout, so the view with this id must be that class or a subclass, or
   * the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout layoutPrescTypeGroup;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final RecyclerView recyclerInfo;

  @NonNull
  public final RecyclerView recyclerPharmacy;

  @NonNull
  public final XLToolbar toolbar;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvExpress;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPharmacyIntroduction;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final TextView tvReceiveAddress;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Stores the views as given, with no checks of its own; only bind ensures that each one was
   * found in the same tree.
   */
  public ActivityTimelinessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDecoctionGroup, @NonNull LinearLayout layoutLogistics,
      @NonNull LinearLayout layoutMorePharmacy, @NonNull LinearLayout layoutNoLogistics,
      @NonNull FlowLayout layoutPrescTypeGroup, @NonNull LinearLayout layoutTime,
      @NonNull RecyclerView recyclerInfo, @NonNull RecyclerView recyclerPharmacy,
      @NonNull XLToolbar toolbar, @NonNull TextView tvAlert, @NonNull TextView tvComplete,
      @NonNull TextView tvExpress, @NonNull TextView tvOrderTime,
      @NonNull TextView tvPharmacyIntroduction, @NonNull TextView tvQuery,
      @NonNull TextView tvReceiveAddress, @NonNull TextView tvTimeEnd,
      @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.layoutDecoctionGroup = layoutDecoctionGroup;
    this.layoutLogistics = layoutLogistics;
    this.layoutMorePharmacy = layoutMorePharmacy;
    this.layoutNoLogistics = layoutNoLogistics;
    this.layoutPrescTypeGroup = layoutPrescTypeGroup;
    this.layoutTime = layoutTime;
    this.recyclerInfo = recyclerInfo;
    this.recyclerPharmacy = recyclerPharmacy;
    this.toolbar = toolbar;
    this.tvAlert = tvAlert;
    this.tvComplete = tvComplete;
    this.tvExpress = tvExpress;
    this.tvOrderTime = tvOrderTime;
    this.tvPharmacyIntroduction = tvPharmacyIntroduction;
    this.tvQuery = tvQuery;
    this.tvReceiveAddress = tvReceiveAddress;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimelinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so parent only supplies the root's layout params, and
   * attaching is done afterwards by addView; with attachToParent true, parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTimelinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_timeliness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTimelinessBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a break leaves the labeled block, id still names the view
    // that was not found.
    int id;
    // Labeled block used as a single exit: any null lookup breaks out to the error path below, and
    // the block is left normally only through the return.
    missingId: {
      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the tree passes the check; if the id appears more than once, the first one found is used.
      id = R.id.layout_decoction_group;
      LinearLayout layoutDecoctionGroup = rootView.findViewById(id);
      if (layoutDecoctionGroup == null) {
        break missingId;
      }

      id = R.id.layout_logistics;
      LinearLayout layoutLogistics = rootView.findViewById(id);
      if (layoutLogistics == null) {
        break missingId;
      }

      id = R.id.layout_more_pharmacy;
      LinearLayout layoutMorePharmacy = rootView.findViewById(id);
      if (layoutMorePharmacy == null) {
        break missingId;
      }

      id = R.id.layout_no_logistics;
      LinearLayout layoutNoLogistics = rootView.findViewById(id);
      if (layoutNoLogistics == null) {
        break missingId;
      }

      id = R.id.layout_presc_type_group;
      FlowLayout layoutPrescTypeGroup = rootView.findViewById(id);
      if (layoutPrescTypeGroup == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.recycler_info;
      RecyclerView recyclerInfo = rootView.findViewById(id);
      if (recyclerInfo == null) {
        break missingId;
      }

      id = R.id.recycler_pharmacy;
      RecyclerView recyclerPharmacy = rootView.findViewById(id);
      if (recyclerPharmacy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XLToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_express;
      TextView tvExpress = rootView.findViewById(id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pharmacy_introduction;
      TextView tvPharmacyIntroduction = rootView.findViewById(id);
      if (tvPharmacyIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_query;
      TextView tvQuery = rootView.findViewById(id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tv_receive_address;
      TextView tvReceiveAddress = rootView.findViewById(id);
      if (tvReceiveAddress == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = rootView.findViewById(id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = rootView.findViewById(id);
      if (tvTimeStart == null) {
        break missingId;
      }

      return new ActivityTimelinessBinding((LinearLayout) rootView, layoutDecoctionGroup,
          layoutLogistics, layoutMorePharmacy, layoutNoLogistics, layoutPrescTypeGroup, layoutTime,
          recyclerInfo, recyclerPharmacy, toolbar, tvAlert, tvComplete, tvExpress, tvOrderTime,
          tvPharmacyIntroduction, tvQuery, tvReceiveAddress, tvTimeEnd, tvTimeStart);
    }
    // Example: if tv_query is absent but all earlier lookups succeeded, id still equals
    // R.id.tv_query here, and getResourceName returns its full package:id/tv_query name. Later
    // views are never searched, so only the first absent id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

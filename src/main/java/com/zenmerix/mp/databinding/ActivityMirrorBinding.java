package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Holds the input fields and buttons of activity_mirror. Every view is required.
 */
public final class ActivityMirrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etEuid;

  @NonNull
  public final EditText etMid;

  @NonNull
  public final EditText etServer;

  @NonNull
  public final EditText etUid;

  @NonNull
  public final EditText etVkey;

  @NonNull
  public final TextView tvBegin;

  @NonNull
  public final TextView tvTip;

  public ActivityMirrorBinding(@NonNull LinearLayout rootView, @NonNull EditText etEuid,
      @NonNull EditText etMid, @NonNull EditText etServer, @NonNull EditText etUid,
      @NonNull EditText etVkey, @NonNull TextView tvBegin, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etEuid = etEuid;
    this.etMid = etMid;
    this.etServer = etServer;
    this.etUid = etUid;
    this.etVkey = etVkey;
    this.tvBegin = tvBegin;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that inflate returns it directly; if
    // attachToParent is true, the addView call attaches it and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMirrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. When a view is absent, the
    // break carries that id out. For example, a layout lacking et_server but having et_euid and
    // et_mid exits with id equal to R.id.et_server.
    missingId: {
      id = R.id.et_euid;
      EditText etEuid = rootView.findViewById(id);
      if (etEuid == null) {
        break missingId;
      }

      id = R.id.et_mid;
      EditText etMid = rootView.findViewById(id);
      if (etMid == null) {
        break missingId;
      }

      id = R.id.et_server;
      EditText etServer = rootView.findViewById(id);
      if (etServer == null) {
        break missingId;
      }

      id = R.id.et_uid;
      EditText etUid = rootView.findViewById(id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.et_vkey;
      EditText etVkey = rootView.findViewById(id);
      if (etVkey == null) {
        break missingId;
      }

      id = R.id.tv_begin;
      TextView tvBegin = rootView.findViewById(id);
      if (tvBegin == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityMirrorBinding((LinearLayout) rootView, etEuid, etMid, etServer, etUid,
          etVkey, tvBegin, tvTip);
    }
    // getResourceName converts the numeric id into its full resource name, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

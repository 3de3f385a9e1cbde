/*
 * Binds the three buttons of the activity_debug layout to non-null fields, keeping the
 * LinearLayout root as debugRoot. Either inflate overload leads to bind, which looks up the
 * buttons by id in order and throws a NullPointerException naming the first one missing.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayout debugRoot;

  @NonNull
  public final Button btnGetVersion;

  @NonNull
  public final Button btnGuise;

  @NonNull
  public final Button btnTest;

  public ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetVersion,
      @NonNull Button btnGuise, @NonNull Button btnTest) {
    this.debugRoot = rootView;
    this.btnGetVersion = btnGetVersion;
    this.btnGuise = btnGuise;
    this.btnTest = btnTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return debugRoot;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // If btn_guise is absent, for example, id stays R.id.btn_guise, the btn_test lookup is skipped
    // and the exception below reports btn_guise.
    missingId: {
      id = R.id.btn_get_version;
      Button btnGetVersion = (Button) rootView.findViewById(id);
      if (btnGetVersion == null) {
        break missingId;
      }

      id = R.id.btn_guise;
      Button btnGuise = (Button) rootView.findViewById(id);
      if (btnGuise == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = (Button) rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityDebugBinding((LinearLayout) rootView, btnGetVersion, btnGuise, btnTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

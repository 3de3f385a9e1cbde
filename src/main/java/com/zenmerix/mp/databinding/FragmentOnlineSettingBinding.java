/*
 * Gives typed access to the three views of fragment_online_setting that bind looks up, below a
 * ScrollView root. inflate builds the tree without attaching it, adds it to the parent when asked,
 * then calls bind. bind looks up each id in order and either builds the binding or throws, naming
 * the first id it could not find.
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

public final class FragmentOnlineSettingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutServiceGroup;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNoDisturbing;

  public FragmentOnlineSettingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutServiceGroup, @NonNull TextView tvDesc,
      @NonNull TextView tvNoDisturbing) {
    this.rootView = rootView;
    this.layoutServiceGroup = layoutServiceGroup;
    this.tvDesc = tvDesc;
    this.tvNoDisturbing = tvNoDisturbing;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, never for attaching;
    // attachToParent true needs a non-null parent below.
    View root = inflater.inflate(R.layout.fragment_online_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineSettingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the constructor with id still set to the failed resource, which
    // the message below then names.
    missingId: {
      id = R.id.layout_service_group;
      LinearLayout layoutServiceGroup = rootView.findViewById(id);
      if (layoutServiceGroup == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_disturbing;
      TextView tvNoDisturbing = rootView.findViewById(id);
      if (tvNoDisturbing == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; the cast runs only after all three
      // lookups have succeeded.
      return new FragmentOnlineSettingBinding((ScrollView) rootView, layoutServiceGroup, tvDesc,
          tvNoDisturbing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated fragment_after_setting layout, holding its LinearLayout root and three
 * required children: a LinearLayout, an AppCompatTextView and a TextView. inflate builds the tree
 * and passes it to bind. bind finds each child by id and throws a NullPointerException naming the
 * first id that is absent.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class FragmentAfterSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutServiceGroup;

  @NonNull
  public final AppCompatTextView lookingExample;

  @NonNull
  public final TextView tvDesc;

  public FragmentAfterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutServiceGroup, @NonNull AppCompatTextView lookingExample,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.layoutServiceGroup = layoutServiceGroup;
    this.lookingExample = lookingExample;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here feeds layout params only; adding to it happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_after_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.layout_service_group;
      LinearLayout layoutServiceGroup = rootView.findViewById(id);
      if (layoutServiceGroup == null) {
        break missingId;
      }

      id = R.id.looking_example;
      // The view with id looking_example must be an AppCompatTextView or a subclass, because the
      // generic findViewById result is cast on assignment and a plain TextView would throw
      // ClassCastException.
      AppCompatTextView lookingExample = rootView.findViewById(id);
      if (lookingExample == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new FragmentAfterSettingBinding((LinearLayout) rootView, layoutServiceGroup,
          lookingExample, tvDesc);
    }
    // Only a break reaches here, so id names whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

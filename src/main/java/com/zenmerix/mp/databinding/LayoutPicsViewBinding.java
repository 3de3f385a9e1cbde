/*
 * Binds the layout_pics_view layout, a RelativeLayout root holding a RadioGroup and a
 * ViewPagerFixed, to typed fields. The inflate methods create the tree and pass its root to bind.
 * bind finds the two children by id and throws, naming the missing id, if either is absent.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.views.ViewPagerFixed;

public final class LayoutPicsViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioGroup radioGroupPicture;

  @NonNull
  public final ViewPagerFixed viewPagerPicture;

  public LayoutPicsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup radioGroupPicture, @NonNull ViewPagerFixed viewPagerPicture) {
    this.rootView = rootView;
    this.radioGroupPicture = radioGroupPicture;
    this.viewPagerPicture = viewPagerPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and adding happens on the next line;
    // attachToParent true with a null parent therefore throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_pics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPicsViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that the exception below names whichever view was not
    // found; radioGroup_picture is checked first, so if both are absent only that one is reported.
    missingId: {
      id = R.id.radioGroup_picture;
      RadioGroup radioGroupPicture = rootView.findViewById(id);
      if (radioGroupPicture == null) {
        break missingId;
      }

      id = R.id.viewPager_picture;
      ViewPagerFixed viewPagerPicture = rootView.findViewById(id);
      if (viewPagerPicture == null) {
        break missingId;
      }

      return new LayoutPicsViewBinding((RelativeLayout) rootView, radioGroupPicture,
          viewPagerPicture);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.NumTextView;

/**
 * Binds item_herb_introduce, whose root is a single NumTextView showing one label and its text.
 */
public final class ItemHerbIntroduceBinding implements ViewBinding {
  @NonNull
  public final NumTextView rootView;

  public ItemHerbIntroduceBinding(@NonNull NumTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NumTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHerbIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHerbIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_herb_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHerbIntroduceBinding bind(@NonNull View rootView) {
    // The layout has no child views, so only the root is checked. A root of another type fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHerbIntroduceBinding((NumTextView) rootView);
  }
}

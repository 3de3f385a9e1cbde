/*
 * Binds the design_layout_snackbar_include layout, whose snackbar action button and text view are
 * placed directly inside a caller-supplied parent. The parent then serves as the binding's root.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class DesignLayoutSnackbarIncludeBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final Button snackbarAction;

  @NonNull
  public final TextView snackbarText;

  public DesignLayoutSnackbarIncludeBinding(@NonNull View root, @NonNull Button snackbarAction,
      @NonNull TextView snackbarText) {
    this.root = root;
    this.snackbarAction = snackbarAction;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DesignLayoutSnackbarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly even though it is annotated non-null, since the two-argument
    // inflate would attach to nothing and bind would search a null view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches the parent,
    // and the parent becomes the binding's root instead of a separate layout root.
    inflater.inflate(R.layout.design_layout_snackbar_include, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignLayoutSnackbarIncludeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.snackbar_action;
      Button snackbarAction = rootView.findViewById(id);
      if (snackbarAction == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = rootView.findViewById(id);
      if (snackbarText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains both ids can serve as the
      // root.
      return new DesignLayoutSnackbarIncludeBinding(rootView, snackbarAction, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the preview layout by inflating it or accepting an inflated root, then fetching a
 * LinearLayout, a RelativeLayout, a RadioGroup, three TextViews and a ViewPager by id and storing
 * them with the root in final fields. Both inflate overloads route through bind, so a binding
 * built that way exists only when all seven views were found. The first absent view stops the
 * lookups and is reported by name in a NullPointerException. Apart from getRoot, the object only
 * holds references.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenmerix.mp.R;

public final class FragmentPreviewBinding implements ViewBinding {
  /**
   * This is the same view that bind received, narrowed to RelativeLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RelativeLayout layoutBigPicture;

  @NonNull
  public final RadioGroup radioGroupPicture;

  @NonNull
  public final TextView tvDelDiag;

  @NonNull
  public final TextView tvModifyDiag;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final ViewPager viewPagerPicture;

  /**
   * The constructor only stores references and does no lookups or checks of its own, so bind is
   * what ensures that each argument was actually found.
   */
  public FragmentPreviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull RelativeLayout layoutBigPicture, @NonNull RadioGroup radioGroupPicture,
      @NonNull TextView tvDelDiag, @NonNull TextView tvModifyDiag, @NonNull TextView tvNextStep,
      @NonNull ViewPager viewPagerPicture) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.layoutBigPicture = layoutBigPicture;
    this.radioGroupPicture = radioGroupPicture;
    this.tvDelDiag = tvDelDiag;
    this.tvModifyDiag = tvModifyDiag;
    this.tvNextStep = tvNextStep;
    this.viewPagerPicture = viewPagerPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout_ attributes have no container to resolve
    // against, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the inflated RelativeLayout, which is the type
    // bind casts to, whereas attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, and the lookups run in this fixed order, so the
      // order decides which missing view the exception names.
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.layout_big_picture;
      RelativeLayout layoutBigPicture = rootView.findViewById(id);
      if (layoutBigPicture == null) {
        break missingId;
      }

      id = R.id.radioGroup_picture;
      RadioGroup radioGroupPicture = rootView.findViewById(id);
      if (radioGroupPicture == null) {
        break missingId;
      }

      id = R.id.tv_del_diag;
      TextView tvDelDiag = rootView.findViewById(id);
      if (tvDelDiag == null) {
        break missingId;
      }

      id = R.id.tv_modify_diag;
      TextView tvModifyDiag = rootView.findViewById(id);
      if (tvModifyDiag == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.viewPager_picture;
      ViewPager viewPagerPicture = rootView.findViewById(id);
      if (viewPagerPicture == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException at this point.
      return new FragmentPreviewBinding((RelativeLayout) rootView, bottom, layoutBigPicture,
          radioGroupPicture, tvDelDiag, tvModifyDiag, tvNextStep, viewPagerPicture);
    }
    // For example, if radioGroup_picture were absent, id would still hold R.id.radioGroup_picture
    // here, the four later lookups would never run, and the message would end with that id's full
    // package:id/radioGroup_picture name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

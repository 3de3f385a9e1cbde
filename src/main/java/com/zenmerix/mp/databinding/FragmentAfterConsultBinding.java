/*
 * Wraps an inflated fragment_after_consult layout. It holds a LinearLayout root and six required
 * children: an image, two nested LinearLayouts and three TextViews. inflate creates the tree and
 * hands it to bind. bind looks each child up by id in the fixed order img_pic_after,
 * layout_price_after, layout_switch, tv_answer_times, tv_introduction, tv_price, and the first
 * null stops construction. Callers get a fully populated instance or an exception, never a partly
 * filled one.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class FragmentAfterConsultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgPicAfter;

  @NonNull
  public final LinearLayout layoutPriceAfter;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final TextView tvAnswerTimes;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvPrice;

  public FragmentAfterConsultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPicAfter, @NonNull LinearLayout layoutPriceAfter,
      @NonNull LinearLayout layoutSwitch, @NonNull TextView tvAnswerTimes,
      @NonNull TextView tvIntroduction, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgPicAfter = imgPicAfter;
    this.layoutPriceAfter = layoutPriceAfter;
    this.layoutSwitch = layoutSwitch;
    this.tvAnswerTimes = tvAnswerTimes;
    this.tvIntroduction = tvIntroduction;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater derive layout params from it, and
    // attachment is handled only by the check below.
    View root = inflater.inflate(R.layout.fragment_after_consult, parent, false);
    // When attachToParent is true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterConsultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // The order of lookups decides which id is reported: if both tv_answer_times and tv_price were
    // missing, id would still hold tv_answer_times when the break fires.
    missingId: {
      id = R.id.img_pic_after;
      ImageView imgPicAfter = rootView.findViewById(id);
      if (imgPicAfter == null) {
        break missingId;
      }

      id = R.id.layout_price_after;
      LinearLayout layoutPriceAfter = rootView.findViewById(id);
      if (layoutPriceAfter == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = rootView.findViewById(id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.tv_answer_times;
      TextView tvAnswerTimes = rootView.findViewById(id);
      if (tvAnswerTimes == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed, and it needs a LinearLayout root
      // or the cast throws ClassCastException.
      return new FragmentAfterConsultBinding((LinearLayout) rootView, imgPicAfter,
          layoutPriceAfter, layoutSwitch, tvAnswerTimes, tvIntroduction, tvPrice);
    }
    // id keeps the value from the failed lookup, so the message names exactly the first child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

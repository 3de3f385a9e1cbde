/*
 * Holds typed references to the views of the fragment_online_service layout that bind looks up, so
 * callers use fields instead of calling findViewById themselves. The one-argument inflate calls
 * the three-argument inflate, which builds the view tree and hands its root to bind. bind resolves
 * thirty-six ids below that root, in a fixed order, and only then calls the constructor, which
 * stores each reference in a final field. If any lookup fails, no binding is built and a
 * NullPointerException names the first id that could not be found.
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

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's fields. Every field is public final, so a binding cannot be repointed after
 * construction, and a fresh view tree needs a new inflate or bind call.
 */
public final class FragmentOnlineServiceBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the passed root to that type; getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * From here on, bind fills each field from a findViewById lookup, and each is non-null when bind
   * builds the binding, since bind throws before the constructor if any lookup returns null.
   */
  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout layoutCallLimit;

  @NonNull
  public final LinearLayout layoutCallPrice;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final LinearLayout layoutNoExecute;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutReviewCall;

  @NonNull
  public final LinearLayout layoutReviewPic;

  @NonNull
  public final TextView tvCallHint;

  @NonNull
  public final TextView tvCallInstruction;

  @NonNull
  public final TextView tvCallPrice;

  @NonNull
  public final TextView tvCallReviewPrice;

  @NonNull
  public final TextView tvCallTitle;

  @NonNull
  public final TextView tvConsultHint;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabelCall;

  @NonNull
  public final TextView tvLabelCallReview;

  @NonNull
  public final TextView tvLabelPic;

  @NonNull
  public final TextView tvLabelPicReview;

  @NonNull
  public final TextView tvLeftCall;

  @NonNull
  public final TextView tvLeftPic;

  @NonNull
  public final TextView tvLimitLabelCall;

  @NonNull
  public final TextView tvLimitLabelPic;

  @NonNull
  public final TextView tvPicInstruction;

  @NonNull
  public final TextView tvPicReviewPrice;

  @NonNull
  public final TextView tvServiceInfoCall;

  @NonNull
  public final TextView tvServiceInfoPic;

  @NonNull
  public final TextView tvSwitchOnline;

  @NonNull
  public final TextView tvTimesCall;

  @NonNull
  public final TextView txtHosTime;

  @NonNull
  public final TextView txtInfoContent;

  @NonNull
  public final TextView txtMaxTimeConsult;

  @NonNull
  public final TextView txtPriceConsult;

  @NonNull
  public final TextView txtTuwen;

  /**
   * Declared as a plain View, so only View methods are usable on it without a cast. bind looks it
   * up last, so a missing view_xu1 is reported only when all thirty-five earlier ids were found.
   */
  @NonNull
  public final View viewXu1;

  public FragmentOnlineServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCall,
      @NonNull ImageView imgPic, @NonNull LinearLayout layoutCallLimit,
      @NonNull LinearLayout layoutCallPrice, @NonNull LinearLayout layoutCount,
      @NonNull LinearLayout layoutNoExecute, @NonNull LinearLayout layoutPrice,
      @NonNull LinearLayout layoutReviewCall, @NonNull LinearLayout layoutReviewPic,
      @NonNull TextView tvCallHint, @NonNull TextView tvCallInstruction,
      @NonNull TextView tvCallPrice, @NonNull TextView tvCallReviewPrice,
      @NonNull TextView tvCallTitle, @NonNull TextView tvConsultHint, @NonNull TextView tvError,
      @NonNull TextView tvLabelCall, @NonNull TextView tvLabelCallReview,
      @NonNull TextView tvLabelPic, @NonNull TextView tvLabelPicReview,
      @NonNull TextView tvLeftCall, @NonNull TextView tvLeftPic,
      @NonNull TextView tvLimitLabelCall, @NonNull TextView tvLimitLabelPic,
      @NonNull TextView tvPicInstruction, @NonNull TextView tvPicReviewPrice,
      @NonNull TextView tvServiceInfoCall, @NonNull TextView tvServiceInfoPic,
      @NonNull TextView tvSwitchOnline, @NonNull TextView tvTimesCall, @NonNull TextView txtHosTime,
      @NonNull TextView txtInfoContent, @NonNull TextView txtMaxTimeConsult,
      @NonNull TextView txtPriceConsult, @NonNull TextView txtTuwen, @NonNull View viewXu1) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.imgPic = imgPic;
    this.layoutCallLimit = layoutCallLimit;
    this.layoutCallPrice = layoutCallPrice;
    this.layoutCount = layoutCount;
    this.layoutNoExecute = layoutNoExecute;
    this.layoutPrice = layoutPrice;
    this.layoutReviewCall = layoutReviewCall;
    this.layoutReviewPic = layoutReviewPic;
    this.tvCallHint = tvCallHint;
    this.tvCallInstruction = tvCallInstruction;
    this.tvCallPrice = tvCallPrice;
    this.tvCallReviewPrice = tvCallReviewPrice;
    this.tvCallTitle = tvCallTitle;
    this.tvConsultHint = tvConsultHint;
    this.tvError = tvError;
    this.tvLabelCall = tvLabelCall;
    this.tvLabelCallReview = tvLabelCallReview;
    this.tvLabelPic = tvLabelPic;
    this.tvLabelPicReview = tvLabelPicReview;
    this.tvLeftCall = tvLeftCall;
    this.tvLeftPic = tvLeftPic;
    this.tvLimitLabelCall = tvLimitLabelCall;
    this.tvLimitLabelPic = tvLimitLabelPic;
    this.tvPicInstruction = tvPicInstruction;
    this.tvPicReviewPrice = tvPicReviewPrice;
    this.tvServiceInfoCall = tvServiceInfoCall;
    this.tvServiceInfoPic = tvServiceInfoPic;
    this.tvSwitchOnline = tvSwitchOnline;
    this.tvTimesCall = tvTimesCall;
    this.txtHosTime = txtHosTime;
    this.txtInfoContent = txtInfoContent;
    this.txtMaxTimeConsult = txtMaxTimeConsult;
    this.txtPriceConsult = txtPriceConsult;
    this.txtTuwen = txtTuwen;
    this.viewXu1 = viewXu1;
  }

  /**
   * Returns the root stored at construction, narrowing the View return type that ViewBinding
   * declares to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater cannot resolve the root's own layout_ attributes against a
   * parent; this overload suits callers that attach the root themselves.
   */
  @NonNull
  public static FragmentOnlineServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than the parent; passing parent still lets the inflater
    // build layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_online_service, parent, false);
    // The attach is done here by hand instead; attachToParent true needs a non-null parent,
    // because parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one made by inflate. The root must be a LinearLayout or
   * the final cast throws ClassCastException, and that cast happens only after all lookups
   * succeed.
   */
  @NonNull
  public static FragmentOnlineServiceBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step stores its id first and breaks out of this block on null, so the code after the
    // block runs only on failure. If several views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.img_call;
      // findViewById checks rootView itself and then its descendants depth-first, returning the
      // first match; a view with this id but another class makes the assignment throw
      // ClassCastException.
      ImageView imgCall = rootView.findViewById(id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.layout_call_limit;
      LinearLayout layoutCallLimit = rootView.findViewById(id);
      if (layoutCallLimit == null) {
        break missingId;
      }

      id = R.id.layout_call_price;
      LinearLayout layoutCallPrice = rootView.findViewById(id);
      if (layoutCallPrice == null) {
        break missingId;
      }

      id = R.id.layout_count;
      LinearLayout layoutCount = rootView.findViewById(id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layout_noExecute;
      LinearLayout layoutNoExecute = rootView.findViewById(id);
      if (layoutNoExecute == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_review_call;
      LinearLayout layoutReviewCall = rootView.findViewById(id);
      if (layoutReviewCall == null) {
        break missingId;
      }

      id = R.id.layout_review_pic;
      LinearLayout layoutReviewPic = rootView.findViewById(id);
      if (layoutReviewPic == null) {
        break missingId;
      }

      id = R.id.tv_call_hint;
      TextView tvCallHint = rootView.findViewById(id);
      if (tvCallHint == null) {
        break missingId;
      }

      id = R.id.tv_call_instruction;
      TextView tvCallInstruction = rootView.findViewById(id);
      if (tvCallInstruction == null) {
        break missingId;
      }

      id = R.id.tv_call_price;
      TextView tvCallPrice = rootView.findViewById(id);
      if (tvCallPrice == null) {
        break missingId;
      }

      id = R.id.tv_call_review_price;
      TextView tvCallReviewPrice = rootView.findViewById(id);
      if (tvCallReviewPrice == null) {
        break missingId;
      }

      id = R.id.tv_call_title;
      TextView tvCallTitle = rootView.findViewById(id);
      if (tvCallTitle == null) {
        break missingId;
      }

      id = R.id.tv_consult_hint;
      TextView tvConsultHint = rootView.findViewById(id);
      if (tvConsultHint == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_label_call;
      TextView tvLabelCall = rootView.findViewById(id);
      if (tvLabelCall == null) {
        break missingId;
      }

      id = R.id.tv_label_call_review;
      TextView tvLabelCallReview = rootView.findViewById(id);
      if (tvLabelCallReview == null) {
        break missingId;
      }

      id = R.id.tv_label_pic;
      TextView tvLabelPic = rootView.findViewById(id);
      if (tvLabelPic == null) {
        break missingId;
      }

      id = R.id.tv_label_pic_review;
      TextView tvLabelPicReview = rootView.findViewById(id);
      if (tvLabelPicReview == null) {
        break missingId;
      }

      id = R.id.tv_left_call;
      TextView tvLeftCall = rootView.findViewById(id);
      if (tvLeftCall == null) {
        break missingId;
      }

      id = R.id.tv_left_pic;
      TextView tvLeftPic = rootView.findViewById(id);
      if (tvLeftPic == null) {
        break missingId;
      }

      id = R.id.tv_limit_label_call;
      TextView tvLimitLabelCall = rootView.findViewById(id);
      if (tvLimitLabelCall == null) {
        break missingId;
      }

      id = R.id.tv_limit_label_pic;
      TextView tvLimitLabelPic = rootView.findViewById(id);
      if (tvLimitLabelPic == null) {
        break missingId;
      }

      id = R.id.tv_pic_instruction;
      TextView tvPicInstruction = rootView.findViewById(id);
      if (tvPicInstruction == null) {
        break missingId;
      }

      id = R.id.tv_pic_review_price;
      TextView tvPicReviewPrice = rootView.findViewById(id);
      if (tvPicReviewPrice == null) {
        break missingId;
      }

      id = R.id.tv_service_info_call;
      TextView tvServiceInfoCall = rootView.findViewById(id);
      if (tvServiceInfoCall == null) {
        break missingId;
      }

      id = R.id.tv_service_info_pic;
      TextView tvServiceInfoPic = rootView.findViewById(id);
      if (tvServiceInfoPic == null) {
        break missingId;
      }

      id = R.id.tv_switch_online;
      TextView tvSwitchOnline = rootView.findViewById(id);
      if (tvSwitchOnline == null) {
        break missingId;
      }

      id = R.id.tv_times_call;
      TextView tvTimesCall = rootView.findViewById(id);
      if (tvTimesCall == null) {
        break missingId;
      }

      id = R.id.txt_hos_time;
      TextView txtHosTime = rootView.findViewById(id);
      if (txtHosTime == null) {
        break missingId;
      }

      id = R.id.txt_info_content;
      TextView txtInfoContent = rootView.findViewById(id);
      if (txtInfoContent == null) {
        break missingId;
      }

      id = R.id.txt_maxTime_consult;
      TextView txtMaxTimeConsult = rootView.findViewById(id);
      if (txtMaxTimeConsult == null) {
        break missingId;
      }

      id = R.id.txt_price_consult;
      TextView txtPriceConsult = rootView.findViewById(id);
      if (txtPriceConsult == null) {
        break missingId;
      }

      id = R.id.txt_tuwen;
      TextView txtTuwen = rootView.findViewById(id);
      if (txtTuwen == null) {
        break missingId;
      }

      id = R.id.view_xu1;
      View viewXu1 = rootView.findViewById(id);
      if (viewXu1 == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups returned non-null; the arguments must follow the
      // constructor's parameter order exactly.
      return new FragmentOnlineServiceBinding((LinearLayout) rootView, imgCall, imgPic,
          layoutCallLimit, layoutCallPrice, layoutCount, layoutNoExecute, layoutPrice,
          layoutReviewCall, layoutReviewPic, tvCallHint, tvCallInstruction, tvCallPrice,
          tvCallReviewPrice, tvCallTitle, tvConsultHint, tvError, tvLabelCall, tvLabelCallReview,
          tvLabelPic, tvLabelPicReview, tvLeftCall, tvLeftPic, tvLimitLabelCall, tvLimitLabelPic,
          tvPicInstruction, tvPicReviewPrice, tvServiceInfoCall, tvServiceInfoPic, tvSwitchOnline,
          tvTimesCall, txtHosTime, txtInfoContent, txtMaxTimeConsult, txtPriceConsult, txtTuwen,
          viewXu1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // missing tv_error gives a name ending in id/tv_error. Labels and local variables have
    // separate namespaces in Java, so this variable does not clash with the label.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind and both inflate
    // overloads; no partial binding is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_doctor_hospital layout, whose root is a LinearLayout, to one object that
 * holds final references to the child views the code uses, so callers avoid repeated findViewById
 * calls. Both inflate methods lead into bind. Bind looks up every child by ID under the root and
 * passes them all to the constructor, or throws as soon as one is absent. Nothing is changed after
 * construction, and every field points into the same inflated view tree that getRoot returns.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.im.view.FastHorizontalScrollView;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.widgets.HomeLinearWidget;

/**
 * An instance is valid only for the single view tree it was bound to; inflating the layout again
 * needs a new binding.
 */
public final class FragmentDoctorHospitalBinding implements ViewBinding {
  /**
   * Holds the same object that was given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FlowLayout flowLayoutAuthentication;

  @NonNull
  public final FastHorizontalScrollView horizontalScrollView;

  @NonNull
  public final CircleImageView imgHosHead;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final LinearLayout layoutComments;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final HomeLinearWidget layoutInquiry;

  @NonNull
  public final HomeLinearWidget layoutOnline;

  @NonNull
  public final LinearLayout layoutPatientNum;

  @NonNull
  public final LinearLayout layoutService;

  @NonNull
  public final LinearLayout layoutStatistics;

  @NonNull
  public final LinearLayout layoutVerifyStatus;

  @NonNull
  public final HomeLinearWidget layoutWelcomeWords;

  /**
   * Wraps content in a pull-to-refresh container; callers reach it here for its refresh callbacks
   * and state.
   */
  @NonNull
  public final SwipeRefreshLayout swipelayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvBooking;

  @NonNull
  public final TextView tvCommonQuestions;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvOpenCode;

  @NonNull
  public final TextView tvOrgan;

  @NonNull
  public final TextView tvSetNotice;

  @NonNull
  public final TextView tvTemplateType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadRecipe;

  @NonNull
  public final TextView txtCollection;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtService;

  /**
   * Typed as a plain View, so bind stores it without a cast and any view class with this ID is
   * accepted.
   */
  @NonNull
  public final View viewXuxuan;

  /**
   * Stores each reference exactly as passed and checks nothing, so the non-null guarantee holds
   * only for instances built by bind; a caller using this constructor directly must pass views
   * from one tree.
   */
  public FragmentDoctorHospitalBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayoutAuthentication,
      @NonNull FastHorizontalScrollView horizontalScrollView,
      @NonNull CircleImageView imgHosHead, @NonNull LinearLayout layoutAds,
      @NonNull LinearLayout layoutComments, @NonNull LinearLayout layoutError,
      @NonNull HomeLinearWidget layoutInquiry, @NonNull HomeLinearWidget layoutOnline,
      @NonNull LinearLayout layoutPatientNum, @NonNull LinearLayout layoutService,
      @NonNull LinearLayout layoutStatistics, @NonNull LinearLayout layoutVerifyStatus,
      @NonNull HomeLinearWidget layoutWelcomeWords, @NonNull SwipeRefreshLayout swipelayout,
      @NonNull TextView textView, @NonNull TextView tvArticle, @NonNull TextView tvBooking,
      @NonNull TextView tvCommonQuestions, @NonNull TextView tvDirect, @NonNull TextView tvOpenCode,
      @NonNull TextView tvOrgan, @NonNull TextView tvSetNotice, @NonNull TextView tvTemplateType,
      @NonNull TextView tvTitle, @NonNull TextView tvUploadRecipe, @NonNull TextView txtCollection,
      @NonNull TextView txtComment, @NonNull TextView txtService, @NonNull View viewXuxuan) {
    this.root = rootView;
    this.flowLayoutAuthentication = flowLayoutAuthentication;
    this.horizontalScrollView = horizontalScrollView;
    this.imgHosHead = imgHosHead;
    this.layoutAds = layoutAds;
    this.layoutComments = layoutComments;
    this.layoutError = layoutError;
    this.layoutInquiry = layoutInquiry;
    this.layoutOnline = layoutOnline;
    this.layoutPatientNum = layoutPatientNum;
    this.layoutService = layoutService;
    this.layoutStatistics = layoutStatistics;
    this.layoutVerifyStatus = layoutVerifyStatus;
    this.layoutWelcomeWords = layoutWelcomeWords;
    this.swipelayout = swipelayout;
    this.textView = textView;
    this.tvArticle = tvArticle;
    this.tvBooking = tvBooking;
    this.tvCommonQuestions = tvCommonQuestions;
    this.tvDirect = tvDirect;
    this.tvOpenCode = tvOpenCode;
    this.tvOrgan = tvOrgan;
    this.tvSetNotice = tvSetNotice;
    this.tvTemplateType = tvTemplateType;
    this.tvTitle = tvTitle;
    this.tvUploadRecipe = tvUploadRecipe;
    this.txtCollection = txtCollection;
    this.txtComment = txtComment;
    this.txtService = txtService;
    this.viewXuxuan = viewXuxuan;
  }

  /**
   * Returns the same root object on every call and keeps the narrower LinearLayout type, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root's XML layout_ attributes have no parent to build LayoutParams
   * from, and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentDoctorHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attach set to false lets the parent build matching LayoutParams for the
   * root without adding it. The add then happens here as a separate step. If attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentDoctorHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doctor_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child under rootView in a fixed order and stops at the first null result. For
   * example, if tv_booking is absent, id still holds R.id.tv_booking at the break, so the thrown
   * message ends with "id/tv_booking". A root that is not a LinearLayout fails later, with
   * ClassCastException, at the constructor call.
   */
  @NonNull
  public static FragmentDoctorHospitalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // The only normal way out of this block is the return at its end, so reaching the code after
    // it always means a lookup returned null.
    missingId: {
      // The order of lookups decides only which ID is reported when several views are missing;
      // just the first one found missing is named.
      id = R.id.flow_layout_authentication;
      FlowLayout flowLayoutAuthentication = (FlowLayout) rootView.findViewById(id);
      if (flowLayoutAuthentication == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      // The cast runs before the null check, so a view with this ID but an incompatible class
      // throws ClassCastException here and not the missing-view error.
      FastHorizontalScrollView horizontalScrollView = (FastHorizontalScrollView) rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.img_hos_head;
      CircleImageView imgHosHead = (CircleImageView) rootView.findViewById(id);
      if (imgHosHead == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      LinearLayout layoutAds = (LinearLayout) rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_comments;
      LinearLayout layoutComments = (LinearLayout) rootView.findViewById(id);
      if (layoutComments == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = (LinearLayout) rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_inquiry;
      HomeLinearWidget layoutInquiry = (HomeLinearWidget) rootView.findViewById(id);
      if (layoutInquiry == null) {
        break missingId;
      }

      id = R.id.layout_online;
      HomeLinearWidget layoutOnline = (HomeLinearWidget) rootView.findViewById(id);
      if (layoutOnline == null) {
        break missingId;
      }

      id = R.id.layout_patient_num;
      LinearLayout layoutPatientNum = (LinearLayout) rootView.findViewById(id);
      if (layoutPatientNum == null) {
        break missingId;
      }

      id = R.id.layout_service;
      LinearLayout layoutService = (LinearLayout) rootView.findViewById(id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.layout_statistics;
      LinearLayout layoutStatistics = (LinearLayout) rootView.findViewById(id);
      if (layoutStatistics == null) {
        break missingId;
      }

      id = R.id.layout_verify_status;
      LinearLayout layoutVerifyStatus = (LinearLayout) rootView.findViewById(id);
      if (layoutVerifyStatus == null) {
        break missingId;
      }

      id = R.id.layout_welcome_words;
      HomeLinearWidget layoutWelcomeWords = (HomeLinearWidget) rootView.findViewById(id);
      if (layoutWelcomeWords == null) {
        break missingId;
      }

      id = R.id.swipelayout;
      SwipeRefreshLayout swipelayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipelayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = (TextView) rootView.findViewById(id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tv_booking;
      TextView tvBooking = (TextView) rootView.findViewById(id);
      if (tvBooking == null) {
        break missingId;
      }

      id = R.id.tv_common_questions;
      TextView tvCommonQuestions = (TextView) rootView.findViewById(id);
      if (tvCommonQuestions == null) {
        break missingId;
      }

      id = R.id.tv_direct;
      TextView tvDirect = (TextView) rootView.findViewById(id);
      if (tvDirect == null) {
        break missingId;
      }

      id = R.id.tv_open_code;
      TextView tvOpenCode = (TextView) rootView.findViewById(id);
      if (tvOpenCode == null) {
        break missingId;
      }

      id = R.id.tv_organ;
      TextView tvOrgan = (TextView) rootView.findViewById(id);
      if (tvOrgan == null) {
        break missingId;
      }

      id = R.id.tv_set_notice;
      TextView tvSetNotice = (TextView) rootView.findViewById(id);
      if (tvSetNotice == null) {
        break missingId;
      }

      id = R.id.tv_templateType;
      TextView tvTemplateType = (TextView) rootView.findViewById(id);
      if (tvTemplateType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_recipe;
      TextView tvUploadRecipe = (TextView) rootView.findViewById(id);
      if (tvUploadRecipe == null) {
        break missingId;
      }

      id = R.id.txt_collection;
      TextView txtCollection = (TextView) rootView.findViewById(id);
      if (txtCollection == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      TextView txtComment = (TextView) rootView.findViewById(id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txt_service;
      TextView txtService = (TextView) rootView.findViewById(id);
      if (txtService == null) {
        break missingId;
      }

      id = R.id.view_xuxuan;
      View viewXuxuan = rootView.findViewById(id);
      if (viewXuxuan == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded, so each argument is non-null here.
      return new FragmentDoctorHospitalBinding((LinearLayout) rootView, flowLayoutAuthentication,
          horizontalScrollView, imgHosHead, layoutAds, layoutComments, layoutError, layoutInquiry,
          layoutOnline, layoutPatientNum, layoutService, layoutStatistics, layoutVerifyStatus,
          layoutWelcomeWords, swipelayout, textView, tvArticle, tvBooking, tvCommonQuestions,
          tvDirect, tvOpenCode, tvOrgan, tvSetNotice, tvTemplateType, tvTitle, tvUploadRecipe,
          txtCollection, txtComment, txtService, viewXuxuan);
    }
    // At this point id holds the last ID assigned before the break, which is the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException with a descriptive message, not an exception from using a
    // null reference; callers catching it see the missing resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

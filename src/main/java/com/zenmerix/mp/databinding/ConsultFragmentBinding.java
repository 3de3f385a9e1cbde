/*
 * Wraps the consult_fragment layout in typed fields: a RelativeLayout root and 31 child views,
 * made up of ImageViews, RelativeLayouts, one LinearLayout, a HorizontalScrollView, a ListView and
 * TextViews. inflate builds the tree from the layout, adds it to a parent only when asked, and
 * passes the root to bind. bind looks up each child by id in the order of the constructor's
 * parameters and stops at the first one missing. Every field is final and assigned once, so the
 * binding keeps pointing at the tree it was built from. Any layout change that drops, renames or
 * retypes one of these views must be mirrored here, or bind throws.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class ConsultFragmentBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, typed as the layout's RelativeLayout root; getRoot
   * returns it with that narrower type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBuyRed;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final ImageView imgDiag;

  @NonNull
  public final ImageView imgNoMsg;

  @NonNull
  public final ImageView imgPendingReply;

  @NonNull
  public final ImageView imgRepeatConsult;

  @NonNull
  public final ImageView imgReply;

  @NonNull
  public final ImageView imgToBuy;

  @NonNull
  public final ImageView imgToConsult;

  @NonNull
  public final ImageView imgToProfile;

  @NonNull
  public final ImageView imgToVideo;

  @NonNull
  public final RelativeLayout layoutNoConsult;

  @NonNull
  public final RelativeLayout layoutPendingReply;

  @NonNull
  public final RelativeLayout layoutRepeatConsult;

  @NonNull
  public final RelativeLayout layoutToBuy;

  @NonNull
  public final RelativeLayout layoutToConfirm;

  @NonNull
  public final RelativeLayout layoutToConsult;

  @NonNull
  public final RelativeLayout layoutToDiag;

  /**
   * This is the only layout field typed LinearLayout, unlike the RelativeLayout fields above it.
   * The view with id layout_to_video must be a LinearLayout for bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutToVideo;

  /**
   * This container and the list below have their own widget types. bind needs layout_top_bar to be
   * a HorizontalScrollView and listview_consult to be a ListView.
   */
  @NonNull
  public final HorizontalScrollView layoutTopBar;

  @NonNull
  public final ListView listviewConsult;

  @NonNull
  public final TextView msgConfirmRed;

  @NonNull
  public final TextView msgDiagRed;

  @NonNull
  public final TextView msgFollowUpSurvey;

  @NonNull
  public final TextView tvRepeatConsult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBuy;

  @NonNull
  public final TextView tvTitleConfirm;

  @NonNull
  public final TextView tvTitleDiag;

  @NonNull
  public final TextView tvTitleReply;

  @NonNull
  public final TextView tvTitleSurvey;

  public ConsultFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBuyRed,
      @NonNull ImageView imgConfirm, @NonNull ImageView imgDiag, @NonNull ImageView imgNoMsg,
      @NonNull ImageView imgPendingReply, @NonNull ImageView imgRepeatConsult,
      @NonNull ImageView imgReply, @NonNull ImageView imgToBuy, @NonNull ImageView imgToConsult,
      @NonNull ImageView imgToProfile, @NonNull ImageView imgToVideo,
      @NonNull RelativeLayout layoutNoConsult, @NonNull RelativeLayout layoutPendingReply,
      @NonNull RelativeLayout layoutRepeatConsult, @NonNull RelativeLayout layoutToBuy,
      @NonNull RelativeLayout layoutToConfirm, @NonNull RelativeLayout layoutToConsult,
      @NonNull RelativeLayout layoutToDiag, @NonNull LinearLayout layoutToVideo,
      @NonNull HorizontalScrollView layoutTopBar, @NonNull ListView listviewConsult,
      @NonNull TextView msgConfirmRed, @NonNull TextView msgDiagRed,
      @NonNull TextView msgFollowUpSurvey, @NonNull TextView tvRepeatConsult,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleBuy, @NonNull TextView tvTitleConfirm,
      @NonNull TextView tvTitleDiag, @NonNull TextView tvTitleReply,
      @NonNull TextView tvTitleSurvey) {
    this.rootView = rootView;
    this.imgBuyRed = imgBuyRed;
    this.imgConfirm = imgConfirm;
    this.imgDiag = imgDiag;
    this.imgNoMsg = imgNoMsg;
    this.imgPendingReply = imgPendingReply;
    this.imgRepeatConsult = imgRepeatConsult;
    this.imgReply = imgReply;
    this.imgToBuy = imgToBuy;
    this.imgToConsult = imgToConsult;
    this.imgToProfile = imgToProfile;
    this.imgToVideo = imgToVideo;
    this.layoutNoConsult = layoutNoConsult;
    this.layoutPendingReply = layoutPendingReply;
    this.layoutRepeatConsult = layoutRepeatConsult;
    this.layoutToBuy = layoutToBuy;
    this.layoutToConfirm = layoutToConfirm;
    this.layoutToConsult = layoutToConsult;
    this.layoutToDiag = layoutToDiag;
    this.layoutToVideo = layoutToVideo;
    this.layoutTopBar = layoutTopBar;
    this.listviewConsult = listviewConsult;
    this.msgConfirmRed = msgConfirmRed;
    this.msgDiagRed = msgDiagRed;
    this.msgFollowUpSurvey = msgFollowUpSurvey;
    this.tvRepeatConsult = tvRepeatConsult;
    this.tvTitle = tvTitle;
    this.tvTitleBuy = tvTitleBuy;
    this.tvTitleConfirm = tvTitleConfirm;
    this.tvTitleDiag = tvTitleDiag;
    this.tvTitleReply = tvTitleReply;
    this.tvTitleSurvey = tvTitleSurvey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the view is added at most once, by the addView
    // step below.
    View root = inflater.inflate(R.layout.consult_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // findViewById searches rootView and its descendants. Each result goes into a typed local, so
    // a view found under the right id but of another widget type fails with ClassCastException,
    // not with the NullPointerException below.
    missingId: {
      id = R.id.img_buy_red;
      ImageView imgBuyRed = rootView.findViewById(id);
      if (imgBuyRed == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageView imgConfirm = rootView.findViewById(id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.img_diag;
      ImageView imgDiag = rootView.findViewById(id);
      if (imgDiag == null) {
        break missingId;
      }

      id = R.id.img_no_msg;
      ImageView imgNoMsg = rootView.findViewById(id);
      if (imgNoMsg == null) {
        break missingId;
      }

      id = R.id.img_pending_reply;
      ImageView imgPendingReply = rootView.findViewById(id);
      if (imgPendingReply == null) {
        break missingId;
      }

      id = R.id.img_repeat_consult;
      ImageView imgRepeatConsult = rootView.findViewById(id);
      if (imgRepeatConsult == null) {
        break missingId;
      }

      id = R.id.img_reply;
      ImageView imgReply = rootView.findViewById(id);
      if (imgReply == null) {
        break missingId;
      }

      id = R.id.img_to_buy;
      ImageView imgToBuy = rootView.findViewById(id);
      if (imgToBuy == null) {
        break missingId;
      }

      id = R.id.img_to_consult;
      ImageView imgToConsult = rootView.findViewById(id);
      if (imgToConsult == null) {
        break missingId;
      }

      id = R.id.img_to_profile;
      ImageView imgToProfile = rootView.findViewById(id);
      if (imgToProfile == null) {
        break missingId;
      }

      id = R.id.img_to_video;
      ImageView imgToVideo = rootView.findViewById(id);
      if (imgToVideo == null) {
        break missingId;
      }

      // This id is written in camel case as layoutNoConsult, unlike its underscore-style
      // neighbours. Renaming it in the layout therefore means renaming R.id.layoutNoConsult here
      // too.
      id = R.id.layoutNoConsult;
      RelativeLayout layoutNoConsult = rootView.findViewById(id);
      if (layoutNoConsult == null) {
        break missingId;
      }

      id = R.id.layout_pending_reply;
      RelativeLayout layoutPendingReply = rootView.findViewById(id);
      if (layoutPendingReply == null) {
        break missingId;
      }

      id = R.id.layout_repeat_consult;
      RelativeLayout layoutRepeatConsult = rootView.findViewById(id);
      if (layoutRepeatConsult == null) {
        break missingId;
      }

      id = R.id.layout_to_buy;
      RelativeLayout layoutToBuy = rootView.findViewById(id);
      if (layoutToBuy == null) {
        break missingId;
      }

      id = R.id.layout_to_confirm;
      RelativeLayout layoutToConfirm = rootView.findViewById(id);
      if (layoutToConfirm == null) {
        break missingId;
      }

      id = R.id.layout_to_consult;
      RelativeLayout layoutToConsult = rootView.findViewById(id);
      if (layoutToConsult == null) {
        break missingId;
      }

      id = R.id.layout_to_diag;
      RelativeLayout layoutToDiag = rootView.findViewById(id);
      if (layoutToDiag == null) {
        break missingId;
      }

      // This lookup assigns to a LinearLayout, so a RelativeLayout under layout_to_video would
      // throw ClassCastException here.
      id = R.id.layout_to_video;
      LinearLayout layoutToVideo = rootView.findViewById(id);
      if (layoutToVideo == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      HorizontalScrollView layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.listview_consult;
      ListView listviewConsult = rootView.findViewById(id);
      if (listviewConsult == null) {
        break missingId;
      }

      id = R.id.msg_confirm_red;
      TextView msgConfirmRed = rootView.findViewById(id);
      if (msgConfirmRed == null) {
        break missingId;
      }

      id = R.id.msg_diag_red;
      TextView msgDiagRed = rootView.findViewById(id);
      if (msgDiagRed == null) {
        break missingId;
      }

      id = R.id.msg_follow_up_survey;
      TextView msgFollowUpSurvey = rootView.findViewById(id);
      if (msgFollowUpSurvey == null) {
        break missingId;
      }

      id = R.id.tv_repeat_consult;
      TextView tvRepeatConsult = rootView.findViewById(id);
      if (tvRepeatConsult == null) {
        break missingId;
      }

      // R.id.tv_title is the same constant ConfirmDialogBinding looks up. Lookups are confined to
      // rootView, so sharing the id name across layouts causes no clash.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_buy;
      TextView tvTitleBuy = rootView.findViewById(id);
      if (tvTitleBuy == null) {
        break missingId;
      }

      id = R.id.tv_title_confirm;
      TextView tvTitleConfirm = rootView.findViewById(id);
      if (tvTitleConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title_diag;
      TextView tvTitleDiag = rootView.findViewById(id);
      if (tvTitleDiag == null) {
        break missingId;
      }

      id = R.id.tv_title_reply;
      TextView tvTitleReply = rootView.findViewById(id);
      if (tvTitleReply == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 31 views were found.
      id = R.id.tv_title_survey;
      TextView tvTitleSurvey = rootView.findViewById(id);
      if (tvTitleSurvey == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ConsultFragmentBinding((RelativeLayout) rootView, imgBuyRed, imgConfirm, imgDiag,
          imgNoMsg, imgPendingReply, imgRepeatConsult, imgReply, imgToBuy, imgToConsult,
          imgToProfile, imgToVideo, layoutNoConsult, layoutPendingReply, layoutRepeatConsult,
          layoutToBuy, layoutToConfirm, layoutToConsult, layoutToDiag, layoutToVideo, layoutTopBar,
          listviewConsult, msgConfirmRed, msgDiagRed, msgFollowUpSurvey, tvRepeatConsult, tvTitle,
          tvTitleBuy, tvTitleConfirm, tvTitleDiag, tvTitleReply, tvTitleSurvey);
    }
    // id holds the id of the failed lookup. For example, if img_reply is absent, id is
    // R.id.img_reply at the break, the message names it, and the twenty-four lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the link-article layout, whose root is a RelativeLayout, to typed fields for two
 * FocusChangeEditText inputs, an XLToolbar, a CustomWebView and other views. inflate builds the
 * tree from R.layout.activity_link_article and passes it to bind, which checks the eleven required
 * ids in a fixed order and only then calls the constructor. Callers use getRoot() as the screen's
 * view and the public final fields for each child.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CustomWebView;
import com.zenmerix.mvp.widgets.FocusChangeEditText;
import com.zenmerix.mvp.widgets.XLToolbar;

/**
 * 链接文章界面
 */
public final class ActivityLinkArticleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FocusChangeEditText editLink;

  @NonNull
  public final FocusChangeEditText editTitle;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutPreview;

  /**
   * Held as a plain View, so any widget-specific call on it needs a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final RelativeLayout progressR1;

  @NonNull
  public final XLToolbar toolbar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final CustomWebView webview;

  /**
   * Keeps each reference without checks; bind is the path that ensures none is null, while direct
   * callers must supply all twelve views themselves.
   */
  public ActivityLinkArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull FocusChangeEditText editLink, @NonNull FocusChangeEditText editTitle,
      @NonNull ImageView imgClear, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutPreview, @NonNull View progressBar,
      @NonNull RelativeLayout progressR1, @NonNull XLToolbar toolbar, @NonNull TextView tvComplete,
      @NonNull TextView tvPreview, @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.editLink = editLink;
    this.editTitle = editTitle;
    this.imgClear = imgClear;
    this.layoutEmpty = layoutEmpty;
    this.layoutPreview = layoutPreview;
    this.progressBar = progressBar;
    this.progressR1 = progressR1;
    this.toolbar = toolbar;
    this.tvComplete = tvComplete;
    this.tvPreview = tvPreview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout parameters from, and
    // attachToParent false means addView is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is hard-coded so the inflater never attaches; with attachToParent true the root is
    // added by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_link_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkArticleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Each found view stays in scope only inside this block, which is why the constructor call
    // sits at its end and the error path after it has only id left.
    missingId: {
      id = R.id.edit_link;
      FocusChangeEditText editLink = rootView.findViewById(id);
      if (editLink == null) {
        break missingId;
      }

      id = R.id.edit_title;
      FocusChangeEditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      LinearLayout layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_r1;
      RelativeLayout progressR1 = rootView.findViewById(id);
      if (progressR1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XLToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all lookups, so a root of another type passes every
      // check and then fails here with ClassCastException.
      return new ActivityLinkArticleBinding((RelativeLayout) rootView, editLink, editTitle,
          imgClear, layoutEmpty, layoutPreview, progressBar, progressR1, toolbar, tvComplete,
          tvPreview, webview);
    }
    // id comes from the failing step, e.g. R.id.progress_r1 when progress_bar was found but
    // progress_r1 was not; getResourceName turns it into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

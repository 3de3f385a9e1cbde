/*
 * Wires the article detail screen's views, click handlers, drawables and strings into the fields
 * of an ArticleDetailActivity. Each clickable view is looked up, type-checked and assigned to the
 * activity. The view is also kept in a field of this class, so that unbind can detach its listener
 * later. The icons and texts are read once from the view's context. unbind reverses the view
 * wiring and may run only once.
 */
package com.zenmerix.mvp.activity.article;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  public ArticleDetailActivity target;

  public View viewImgBack;

  public View viewTvShare;

  public View viewTvOption;

  public View viewTvSend;

  public View viewImgOption;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view is used as the search root so that the whole window is covered, which means
    // the activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if img_back is not in the layout, and the quoted description names
    // the field and method in that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The untyped view is kept here because unbind nulls the activity field first and still needs
    // a handle to remove the listener.
    viewImgBack = view;
    // The debouncing listener keeps a rapid double tap from invoking onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Share, option text and send all go to the same onViewClick, which has to tell them apart by
    // the view's id.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onViewClick'");
    target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
    viewTvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The toolbar layout gets no listener, so no view field is kept for it and unbind only nulls
    // the activity field.
    target.layoutToobar = Utils.findRequiredViewAsType(source, R.id.layout_toobar, "field 'layoutToobar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Unlike the other clickable views, img_option calls onViewClicked with no view argument.
    view = Utils.findRequiredView(source, R.id.img_option, "field 'imgOption' and method 'onViewClicked'");
    target.imgOption = Utils.castView(view, R.id.img_option, "field 'imgOption'", ImageView.class);
    viewImgOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Everything from here on is read once at bind time from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable is used so the lookup behaves the same on older API levels.
    target.iconShare = ContextCompat.getDrawable(context, R.drawable.ic_home_share);
    target.iconFavouriteFalse = ContextCompat.getDrawable(context, R.drawable.icon_favourite_false);
    target.iconFavouriteTrue = ContextCompat.getDrawable(context, R.drawable.icon_favourite_true);
    target.iconEdit = ContextCompat.getDrawable(context, R.drawable.icon_edit);
    target.strEdit = res.getString(R.string.edit);
    target.strAddToMyFavourite = res.getString(R.string.addToMyFavourite);
    target.strAddedMyFavourite = res.getString(R.string.addedMyFavourite);
    target.strCancel = res.getString(R.string.cancel);
    target.strBackToEdit = res.getString(R.string.backToEdit);
    target.strContentSensitiveEdit = res.getString(R.string.contentSensitiveEdit);
    target.strContentSensitiveSend = res.getString(R.string.contentSensitiveSend);
    target.strContentLackTitle = res.getString(R.string.contentLackTitle);
    target.strContentLackContent = res.getString(R.string.contentLackContent);
    target.strGetIt = res.getString(R.string.i_get_it);
    target.sendDirect = res.getString(R.string.sendDirect);
    // Read from com.zenmerix.im.R, not com.zenmerix.mp.R, so this string must stay defined there.
    target.updateContent = res.getString(com.zenmerix.im.R.string.updateContent);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is nulled.
    ArticleDetailActivity target = this.target;
    // Calling unbind twice is an error, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvShare = null;
    target.tvOption = null;
    target.layoutToobar = null;
    target.tvSend = null;
    target.imgOption = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // on to it after unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvOption.setOnClickListener(null);
    viewTvOption = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewImgOption.setOnClickListener(null);
    viewImgOption = null;
  }
}

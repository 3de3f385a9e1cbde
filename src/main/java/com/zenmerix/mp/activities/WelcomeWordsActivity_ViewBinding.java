/*
 * Connects WelcomeWordsActivity to its layout: the constructor finds each required view under
 * source by id, stores twelve of them in the activity's fields and gives seven views debounced
 * click listeners that all call onViewClicked. Four of the clickable views are also fields; the
 * other three, the modify-word text, the delete-audio image and the back layout, get only a
 * listener. Every clickable view is kept in its own field here so unbind can detach it; unbind
 * nulls the activity's fields first, then detaches the listeners, and works only once.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Binds WelcomeWordsActivity's views and routes its seven clickable views to onViewClicked.
 */
public class WelcomeWordsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws on it.
   */
  public WelcomeWordsActivity target;

  /**
   * This and the six view fields below exist only for unbind, which removes each listener and
   * drops the reference.
   */
  public View viewTvSwitch;

  public View viewTvRecord;

  public View viewTvModifyAudio;

  public View viewViewAudio;

  public View viewTvModifyWord;

  public View viewImgDelAudio;

  public View viewLayoutBack;

  @UiThread
  public WelcomeWordsActivity_ViewBinding(WelcomeWordsActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeWordsActivity_ViewBinding(final WelcomeWordsActivity target, View source) {
    this.target = target;

    View view;
    // Clickable fields are found once as plain views, then cast with castView, which throws
    // IllegalStateException if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    viewTvSwitch = view;
    // Each listener passes the tapped view to onViewClicked, the only thing by which that method
    // can tell the seven apart; the debounce ignores a second click until the next main-thread
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // under source or has a different view type.
    target.tvConsultStr = Utils.findRequiredViewAsType(source, R.id.tv_consult_str, "field 'tvConsultStr'", TextView.class);
    target.tvContentWord = Utils.findRequiredViewAsType(source, R.id.tv_content_word, "field 'tvContentWord'", TextView.class);
    target.tvContentAudio = Utils.findRequiredViewAsType(source, R.id.tv_content_audio, "field 'tvContentAudio'", TextView.class);
    target.layoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'layoutAudio'", RelativeLayout.class);
    target.imgAudioView = Utils.findRequiredViewAsType(source, R.id.img_audio_view, "field 'imgAudioView'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_audio, "field 'tvModifyAudio' and method 'onViewClicked'");
    target.tvModifyAudio = Utils.castView(view, R.id.tv_modify_audio, "field 'tvModifyAudio'", TextView.class);
    viewTvModifyAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTranslateTip = Utils.findRequiredViewAsType(source, R.id.tv_translate_tip, "field 'tvTranslateTip'", TextView.class);
    // Here the clickable view is a RelativeLayout, not a TextView, so the layout's view_audio must
    // be one or a subclass of it.
    view = Utils.findRequiredView(source, R.id.view_audio, "field 'viewAudio' and method 'onViewClicked'");
    target.viewAudio = Utils.castView(view, R.id.view_audio, "field 'viewAudio'", RelativeLayout.class);
    viewViewAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Method-only binding: no field is set on the activity, and the view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_modify_word, "method 'onViewClicked'");
    viewTvModifyWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del_audio, "method 'onViewClicked'");
    viewImgDelAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    viewLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeWordsActivity target = this.target;
    // A second call throws here rather than on the already-null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve view fields go back to null, so activity code running after unbind sees null
    // views.
    target.tvSwitch = null;
    target.tvConsultStr = null;
    target.tvContentWord = null;
    target.tvContentAudio = null;
    target.layoutAudio = null;
    target.imgAudioView = null;
    target.tvDuration = null;
    target.tvRecord = null;
    target.tvModifyAudio = null;
    target.tvTranslateTip = null;
    target.viewAudio = null;
    target.tvTips = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewTvModifyAudio.setOnClickListener(null);
    viewTvModifyAudio = null;
    viewViewAudio.setOnClickListener(null);
    viewViewAudio = null;
    viewTvModifyWord.setOnClickListener(null);
    viewTvModifyWord = null;
    viewImgDelAudio.setOnClickListener(null);
    viewImgDelAudio = null;
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
  }
}

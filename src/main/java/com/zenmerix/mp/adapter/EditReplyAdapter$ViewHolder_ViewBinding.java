/*
 * Assigns the five views of an EditReplyAdapter.ViewHolder from a row view and keeps the holder so
 * unbind can null them once.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class EditReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, whose null check turns a second call into an
   * IllegalStateException.
   */
  public EditReplyAdapter.ViewHolder target;

  @UiThread
  public EditReplyAdapter$ViewHolder_ViewBinding(EditReplyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looked up as a plain View, so whatever type of view carries view_audio is accepted; only its
    // absence throws.
    target.viewAudio = Utils.findRequiredViewAsType(source, R.id.view_audio, "field 'viewAudio'", View.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // Like every lookup here, a missing id or wrong view type throws IllegalStateException with
    // the field name in the message.
    target.imgDeleteReply = Utils.findRequiredViewAsType(source, R.id.img_delete_reply, "field 'imgDeleteReply'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.viewAudio = null;
    target.tvDuration = null;
    target.tvSend = null;
    target.imgDeleteReply = null;
  }
}

/*
 * Assigns eight fields of ConsultTopicAdapter.ViewHolder from views found by id in one row view,
 * and keeps the holder so that unbind can null the same eight fields once.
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
import com.zenmerix.mp.widgets.CircleImageView;

/**
 * Looks up the holder's views by id; unbind clears them again.
 */
public class ConsultTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  public ConsultTopicAdapter.ViewHolder target;

  @UiThread
  public ConsultTopicAdapter$ViewHolder_ViewBinding(ConsultTopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // imgHead must be a CircleImageView in the layout; any other view type makes the lookup throw
    // IllegalStateException, as does a missing id.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // Typed as a plain ImageView, unlike the avatar, so any ImageView subclass with this id is
    // accepted.
    target.imgSendFail = Utils.findRequiredViewAsType(source, R.id.img_send_fail, "field 'imgSendFail'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvTopicAbstract = Utils.findRequiredViewAsType(source, R.id.tv_topic_abstract, "field 'tvTopicAbstract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultTopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw at once.
    this.target = null;

    // Dropping these references keeps the holder from holding on to the row's views after unbind.
    target.imgHead = null;
    target.tvPatientName = null;
    target.tvMsg = null;
    target.imgSendFail = null;
    target.tvTime = null;
    target.tvUnread = null;
    target.tvOrderType = null;
    target.tvTopicAbstract = null;
  }
}

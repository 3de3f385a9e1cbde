/*
 * Fills GroupMsgActivity's nineteen view fields, two colour ints and six strings from a root view,
 * and unbind clears only the view fields. The one-argument constructor hands over the window's
 * decor view. The two-argument one finds each view by id with a type check, then reads the
 * resources through the root view's context. Colours and strings stay set on the activity after
 * unbind, since they hold no view references.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.GridViewForScrollview;

/**
 * Binds GroupMsgActivity's views, colours and strings. Clicks are wired by the activity itself.
 */
public class GroupMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind. A null value here is what makes a
   * second unbind throw.
   */
  public GroupMsgActivity target;

  @UiThread
  public GroupMsgActivity_ViewBinding(GroupMsgActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMsgActivity_ViewBinding(GroupMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another class, so all nineteen ids must be in the layout with these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.layoutSendTo = Utils.findRequiredViewAsType(source, R.id.layout_send_to, "field 'layoutSendTo'", RelativeLayout.class);
    target.tvSendToGroup = Utils.findRequiredViewAsType(source, R.id.tv_send_to_group, "field 'tvSendToGroup'", TextView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.layoutBatchMsg = Utils.findRequiredViewAsType(source, R.id.layout_batch_msg, "field 'layoutBatchMsg'", LinearLayout.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.editChange = Utils.findRequiredViewAsType(source, R.id.edit_change, "field 'editChange'", EditText.class);
    // The picture grid must be a GridViewForScrollview in the layout. A plain GridView fails the
    // type check.
    target.gridviewPics = Utils.findRequiredViewAsType(source, R.id.gridview_pics, "field 'gridviewPics'", GridViewForScrollview.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.layoutUrl = Utils.findRequiredViewAsType(source, R.id.layout_url, "field 'layoutUrl'", LinearLayout.class);
    target.btnPaste = Utils.findRequiredViewAsType(source, R.id.btn_paste, "field 'btnPaste'", TextView.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btnPreview'", TextView.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);

    // The resources come from the root view's context, so they follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // colorRed receives the main_color_orange resource, whatever its name suggests. The field
    // holds the resolved colour int, not the resource id.
    target.colorRed = ContextCompat.getColor(context, R.color.main_color_orange);
    target.coolGrey = ContextCompat.getColor(context, R.color.cool_grey);
    // Each string is resolved once, at bind time, into a plain field.
    target.strCamera = res.getString(R.string.camera);
    target.strPhoto = res.getString(R.string.photo);
    target.strCancel = res.getString(R.string.cancel);
    target.strUploadingPhoto = res.getString(R.string.uploadingPhoto);
    target.strUploadPhotoFail = res.getString(R.string.uploadPhotoFail);
    target.strUploadPhotoSuccess = res.getString(R.string.uploadPhotoSuccess);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the views are nulled.
    GroupMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. colorRed, coolGrey and the strings keep their values.
    target.tvTitle = null;
    target.layoutBack = null;
    target.tvSave = null;
    target.layoutTitle = null;
    target.layoutSendTo = null;
    target.tvSendToGroup = null;
    target.tvNames = null;
    target.layoutBatchMsg = null;
    target.imgSelected = null;
    target.tvBatch = null;
    target.editChange = null;
    target.gridviewPics = null;
    target.tvLabel = null;
    target.layoutEdit = null;
    target.layoutUrl = null;
    target.btnPaste = null;
    target.btnPreview = null;
    target.layoutBtn = null;
    target.layoutHint = null;
  }
}

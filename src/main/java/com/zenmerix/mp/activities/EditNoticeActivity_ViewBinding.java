/*
 * Binds EditNoticeActivity's views and string resources into its public fields, and clears the
 * view fields again when unbound. Construction looks up each required view under a root view and
 * assigns it to the matching target field, then reads six strings from the root view's context
 * resources. unbind() nulls the view references and the binder's own target, so unbind can run
 * only once per binding.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.GridViewForScrollview;

public class EditNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null here to detect that the
     * bindings were already cleared.
     */
    public EditNoticeActivity target;

    @UiThread
    public EditNoticeActivity_ViewBinding(EditNoticeActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's content
        // can be found; the content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNoticeActivity_ViewBinding(EditNoticeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class, and the quoted field name goes into that error message.
        target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btnPreview'", TextView.class);
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
        target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
        target.editChange = Utils.findRequiredViewAsType(source, R.id.edit_change, "field 'editChange'", EditText.class);
        target.gridviewPics = Utils.findRequiredViewAsType(source, R.id.gridview_pics, "field 'gridviewPics'", GridViewForScrollview.class);
        target.btnPaste = Utils.findRequiredViewAsType(source, R.id.btn_paste, "field 'btnPaste'", TextView.class);
        target.layoutUrl = Utils.findRequiredViewAsType(source, R.id.layout_url, "field 'layoutUrl'", LinearLayout.class);
        target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
        target.layoutBatchMsg = Utils.findRequiredViewAsType(source, R.id.layout_batch_msg, "field 'layoutBatchMsg'", RelativeLayout.class);
        target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);

        // Strings come from the root view's context, so they follow that context's locale and
        // configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strCamera = res.getString(R.string.camera);
        target.strPhoto = res.getString(R.string.photo);
        target.strCancel = res.getString(R.string.cancel);
        target.strUploadPhotoSuccess = res.getString(R.string.uploadPhotoSuccess);
        target.strUploadPhotoFail = res.getString(R.string.uploadPhotoFail);
        target.strUploadingPhoto = res.getString(R.string.uploadingPhoto);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNoticeActivity target = this.target;
        // A second unbind() fails here rather than silently re-nulling fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its target before clearing fields, so it no longer holds the activity
        // even while the nulling runs.
        this.target = null;

        // Only view references are cleared; the six string fields keep their values after unbind.
        target.layoutBack = null;
        target.layoutTitle = null;
        target.btnPreview = null;
        target.layoutBtn = null;
        target.layoutEdit = null;
        target.editChange = null;
        target.gridviewPics = null;
        target.btnPaste = null;
        target.layoutUrl = null;
        target.imgSelected = null;
        target.tvLabel = null;
        target.tvBatch = null;
        target.layoutBatchMsg = null;
        target.layoutHint = null;
        target.tvSave = null;
    }
}

/*
 * Shows PhotoInfo items in a RecyclerView for a form's photo grid, on top of UploadPhotoAdapter,
 * which provides the data list and the PhotoOptionInterface callback. createNormalHolder inflates
 * the item layout, and ViewHolderNormal fills its views and resources through ButterKnife.
 * bindNormalItem draws each item from its local file or its remote URL, sets the delete button and
 * the upload status text, and routes item and delete taps to the callback.
 */
package com.zenmerix.mvp.adapter.uploadPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.im.util.ImageUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.SingleLineZoomTextView;
import com.zenmerix.mvp.widgets.UploadSquareImageView;

public class FormPhotoAdapter extends UploadPhotoAdapter<PhotoInfo> {

    public Context context;

    public FormPhotoAdapter(Context context, PhotoOptionInterface optionInterface, boolean showAddOption, Drawable addDrawable) {
        super(optionInterface, showAddOption, addDrawable);
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createNormalHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_other_photo, parent, false);
        return new ViewHolderNormal(view);
    }

    @Override
    public void bindNormalItem(RecyclerView.ViewHolder holder, int position) {

        // The casts to ViewHolderNormal below rely on the holder having been built by
        // createNormalHolder.
        final PhotoInfo photoInfo = data.get(position);

        // A local file path takes priority over the remote URL, so a photo that is still uploading
        // shows the on-device file.
        if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
            // decodeFile returns null when the file cannot be decoded, and setImageBitmap(null)
            // then clears the image.
            Bitmap bitmap = BitmapFactory.decodeFile(photoInfo.getPhotoPath());
            ((ViewHolderNormal) holder).imgPhoto.setImageBitmap(bitmap);

            // The fail flag is set in both directions because holders are recycled, and a failed
            // state left from an earlier item must be cleared.
            if (photoInfo.isShowUploadFail()) {
                ((ViewHolderNormal) holder).imgPhoto.setUploadFail(true);
            } else {
                ((ViewHolderNormal) holder).imgPhoto.setUploadFail(false);
            }

        } else if (!TextUtils.isEmpty(photoInfo.getPicUrl())) {
            ((ViewHolderNormal) holder).imgPhoto.setUseProgress(false);
            // The thumbnail is requested at x72 by x72 pixels, the size bound from resources, and
            // progress display is switched off because a remote image has no upload in flight.
            ImgLoadUtil.loadDefaultSquare(context, ImageUtil.getThumbnailUrl(photoInfo.getPicUrl(), ((ViewHolderNormal) holder).x72, ((ViewHolderNormal) holder).x72), ((ViewHolderNormal) holder).imgPhoto);
        }

        // The delete button appears only for deletable items that are remote, already uploaded or
        // failed. For example, a local photo with canDelete true that is still uploading keeps it
        // hidden.
        if (photoInfo.isCanDelete() && (!TextUtils.isEmpty(photoInfo.getPicUrl()) || photoInfo.isUpdateSuccess() || photoInfo.isShowUploadFail())) {
            (((ViewHolderNormal) holder).imgDelete).setVisibility(View.VISIBLE);
        } else {
            ((ViewHolderNormal) holder).imgDelete.setVisibility(View.GONE);
        }

        // Success shows the success text and failure shows blank text; any other state reads as
        // uploading until one of the two flags changes.
        if (photoInfo.isUpdateSuccess()) {
            ((ViewHolderNormal) holder).tvStatus.setText(((ViewHolderNormal) holder).uploadPhotoSuccess);
        } else if(photoInfo.isShowUploadFail()){
            ((ViewHolderNormal) holder).tvStatus.setText("");
        } else {
            ((ViewHolderNormal) holder).tvStatus.setText(((ViewHolderNormal) holder).uploading);
        }

        // Listeners are set again on every bind so they capture this item. The click reports
        // getAdapterPosition() at tap time, not the bound position, so it stays correct after
        // items move.
        holder.itemView.setOnClickListener(v -> onNormalItemClick(photoInfo, holder, v));
        ((ViewHolderNormal) holder).imgDelete.setOnClickListener(v -> onRemoveClick(photoInfo, v));
    }

    private void onNormalItemClick(final PhotoInfo photoInfo, RecyclerView.ViewHolder holder, View v) {
        optionInterface.optionNormalItem(photoInfo, holder.getAdapterPosition());
    }

    private void onRemoveClick(final PhotoInfo photoInfo, View v) {
        optionInterface.optionRemoveItem(photoInfo);
    }

    /**
     * Holds one grid cell; the constructor's ButterKnife.bind fills every annotated field from the
     * item view and its resources.
     */
    public static class ViewHolderNormal extends RecyclerView.ViewHolder {
        @BindView(R.id.img_photo)
        public UploadSquareImageView imgPhoto;
        @BindView(R.id.img_delete)
        public ImageView imgDelete;
        @BindView(R.id.tv_status)
        public SingleLineZoomTextView tvStatus;

        @BindDimen(com.zenmerix.im.R.dimen.x3)
        public int x3;
        @BindDimen(com.zenmerix.im.R.dimen.x72)
        public int x72;

        @BindString(R.string.uploading)
        public String uploading;
        @BindString(R.string.uploadPhotoSuccess)
        public String uploadPhotoSuccess;

        public ViewHolderNormal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

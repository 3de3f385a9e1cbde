/*
 * Lists RecordPhotoInfo items in a RecyclerView on top of UploadPhotoAdapter, which supplies the
 * data list and the PhotoOptionInterface callback. Items are either local photos being uploaded or
 * remote records that addRecordItem converts from OrganPhotoBean. bindNormalItem draws each item's
 * image, upload progress or failure, delete button and a review-status badge chosen from the
 * item's status string, and it sends item and delete taps to the callback. getUploadCount and
 * hasFailItem scan the same list to summarise it.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.im.model.OrganPhotoBean;
import com.zenmerix.im.util.ImageUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.SingleLineZoomTextView;
import com.zenmerix.mvp.bean.prescribe.RecordPhotoInfo;
import com.zenmerix.mvp.widgets.UploadSquareImageView;

import java.util.ArrayList;
import java.util.List;

public class RecordPhotoAdapter extends UploadPhotoAdapter<RecordPhotoInfo> {

    public Context context;

    public RecordPhotoAdapter(Context context, UploadPhotoAdapter.PhotoOptionInterface<RecordPhotoInfo> photoOptionInterface, boolean showAddOption) {
        super(photoOptionInterface, showAddOption);
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createNormalHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_normal, parent, false);
        return new ViewHolderNormal(view);
    }

    @Override
    public void bindNormalItem(RecyclerView.ViewHolder holder, int position) {

        final RecordPhotoInfo photoInfo = data.get(position);

        // A local path takes priority over the remote URL, and only local items show progress or
        // failure on the image.
        if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
            // A file that cannot be decoded yields a null bitmap, which clears the image.
            Bitmap bitmap = BitmapFactory.decodeFile(photoInfo.getPhotoPath());
            ((ViewHolderNormal) holder).imgPhoto.setImageBitmap(bitmap);
            if (photoInfo.isShowUploadFail()) {
                ((ViewHolderNormal) holder).imgPhoto.setUploadFail(true);
            } else {
                // Progress is pushed only when the item asks for it; otherwise the view keeps
                // whatever progress it last held.
                if (photoInfo.isShowProgress()) {
                    ((ViewHolderNormal) holder).imgPhoto.setProgress(photoInfo.getProgress());
                }
                ((ViewHolderNormal) holder).imgPhoto.setUploadFail(false);
            }

        } else if (!TextUtils.isEmpty(photoInfo.getPicUrl())) {
            ((ViewHolderNormal) holder).imgPhoto.setUseProgress(false);
            // Remote images are loaded as x72 by x72 pixel thumbnails with the progress overlay
            // turned off.
            ImgLoadUtil.loadDefaultSquare(context, ImageUtil.getThumbnailUrl(photoInfo.getPicUrl(), ((ViewHolderNormal) holder).x72, ((ViewHolderNormal) holder).x72), ((ViewHolderNormal) holder).imgPhoto);
        }

        // The delete button shows only for deletable items that are remote, uploaded or failed; a
        // deletable local photo still in progress keeps it hidden.
        if (photoInfo.isCanDelete() && (!TextUtils.isEmpty(photoInfo.getPicUrl()) || photoInfo.isUpdateSuccess() || photoInfo.isShowUploadFail())) {
            (((ViewHolderNormal) holder).imgDelete).setVisibility(View.VISIBLE);
        } else {
            ((ViewHolderNormal) holder).imgDelete.setVisibility(View.GONE);
        }

        // The status must be non-null, because a switch on a null String throws
        // NullPointerException.
        String status = photoInfo.getStatus();
        Drawable drawable = null;

        // Each of the three known statuses shows the badge with its own label and icon. Any other
        // value hides the badge but still picks the success icon, so drawable is never null below.
        switch (status) {
            case "patientCheckNoAgree":
                ((ViewHolderNormal) holder).layoutStatus.setVisibility(View.VISIBLE);
                ((ViewHolderNormal) holder).tvStatus.setText(((ViewHolderNormal) holder).statusRefuse);
                drawable = ((ViewHolderNormal) holder).drawableRefuse;
                break;
            case "normalData":
                ((ViewHolderNormal) holder).layoutStatus.setVisibility(View.VISIBLE);
                ((ViewHolderNormal) holder).tvStatus.setText(((ViewHolderNormal) holder).statusSucc);
                drawable = ((ViewHolderNormal) holder).drawableSuccess;
                break;
            case "needPatientCheck":
                ((ViewHolderNormal) holder).layoutStatus.setVisibility(View.VISIBLE);
                ((ViewHolderNormal) holder).tvStatus.setText(((ViewHolderNormal) holder).statusWait);
                drawable = ((ViewHolderNormal) holder).drawableWait;
                break;
            default:
                ((ViewHolderNormal) holder).layoutStatus.setVisibility(View.GONE);
                drawable = ((ViewHolderNormal) holder).drawableSuccess;
                break;
        }

        // setCompoundDrawables draws using the drawable's current bounds, so they are set here to
        // its minimum size. The x3 padding then separates the icon from the label.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((ViewHolderNormal) holder).tvStatus.setCompoundDrawables(drawable, null, null, null);
        ((ViewHolderNormal) holder).tvStatus.setCompoundDrawablePadding(((ViewHolderNormal) holder).x3);

        // Rebinding sets the listeners again for this item. The click passes the position at tap
        // time, which stays valid after the list shifts.
        holder.itemView.setOnClickListener(v -> onNormalItemClick(photoInfo, holder, v));
        ((ViewHolderNormal) holder).imgDelete.setOnClickListener(v -> onRemoveClick(photoInfo, v));
    }

    private void onNormalItemClick(final RecordPhotoInfo photoInfo, RecyclerView.ViewHolder holder, View v) {
        optionInterface.optionNormalItem(photoInfo, holder.getAdapterPosition());
    }

    private void onRemoveClick(final RecordPhotoInfo photoInfo, View v) {
        optionInterface.optionRemoveItem(photoInfo);
    }

    /**
     * Null input is ignored. Each bean becomes a photoNormal item carrying only a URL,
     * deletability and status, so bindNormalItem takes the remote-URL branch for it. Items are
     * appended after the existing data, and one notifyDataSetChanged redraws everything, even for
     * an empty list.
     */
    public void addRecordItem(List<OrganPhotoBean> organPhotoBeans) {
        if (organPhotoBeans != null) {
            List<RecordPhotoInfo> organList = new ArrayList<>();
            for (int i = 0; i < organPhotoBeans.size(); i++) {
                OrganPhotoBean organPhotoBean = organPhotoBeans.get(i);

                RecordPhotoInfo recordPhotoInfo = new RecordPhotoInfo();
                recordPhotoInfo.setOptionType("photoNormal");
                recordPhotoInfo.setPicUrl(organPhotoBean.getOrganImageUrl());
                recordPhotoInfo.setCanDelete(organPhotoBean.isCanDelete());
                recordPhotoInfo.setStatus(organPhotoBean.getStatus());

                organList.add(recordPhotoInfo);
            }
            data.addAll(organList);
            notifyDataSetChanged();
        }
    }

    /**
     * One grid cell with its views, status labels, icons and sizes, all filled by ButterKnife.bind
     * in the constructor.
     */
    public static class ViewHolderNormal extends RecyclerView.ViewHolder {
        @BindView(R.id.img_photo)
        public UploadSquareImageView imgPhoto;
        @BindView(R.id.img_delete)
        public ImageView imgDelete;
        @BindView(R.id.layout_status)
        public LinearLayout layoutStatus;
        @BindView(R.id.tv_status)
        public SingleLineZoomTextView tvStatus;

        @BindString(R.string.statusWait)
        public String statusWait;
        @BindString(R.string.statusSucc)
        public String statusSucc;
        @BindString(R.string.statusRefuse)
        public String statusRefuse;

        @BindDrawable(R.drawable.icon_success)
        public Drawable drawableSuccess;
        @BindDrawable(R.drawable.icon_wait)
        public Drawable drawableWait;
        @BindDrawable(R.drawable.icon_error)
        public Drawable drawableRefuse;

        @BindDimen(com.zenmerix.im.R.dimen.x3)
        public int x3;
        @BindDimen(com.zenmerix.im.R.dimen.x72)
        public int x72;

        public ViewHolderNormal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With a null or empty argument this counts deletable photoNormal items. With any other value,
     * that value is not compared; it counts photoNormal items whose status is normalData or
     * needPatientCheck. For example, with items (normalData, not deletable), (needPatientCheck,
     * not deletable) and (patientCheckNoAgree, deletable), an empty argument gives 1 and any other
     * gives 2.
     */
    public int getUploadCount(String photoStatus) {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            RecordPhotoInfo recordAdapterPhotoInfo = data.get(i);
            if (TextUtils.isEmpty(photoStatus)) {//为空时统计可删除的普通照片
                // Every item's option type must be non-null, and in the other branch so must its
                // status, since equals is called on them.
                if (recordAdapterPhotoInfo.getOptionType().equals("photoNormal") && recordAdapterPhotoInfo.isCanDelete()) {
                    count++;
                }
            }else {/*统计正常或待患者审核的普通照片*/
                if (recordAdapterPhotoInfo.getOptionType().equals("photoNormal")
                        && (recordAdapterPhotoInfo.getStatus().equals("normalData")
                        || recordAdapterPhotoInfo.getStatus().equals("needPatientCheck"))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns true at the first failed upload found; an empty list gives false.
     */
    public boolean hasFailItem() {
        for (int i = 0; i < data.size(); i++) {
            RecordPhotoInfo recordAdapterPhotoInfo = data.get(i);
            if (recordAdapterPhotoInfo.isShowUploadFail()) {
                return true;
            }
        }
        return false;
    }
}

package com.zenmerix.galleryfinal.model;

import java.io.Serializable;
import java.util.List;

/**
 * One picked or uploaded photo. photoPath is the local file ("add" marks the add tile in the
 * upload grids), picUrl the address after upload and key the upload key. The flags describe the
 * upload state shown on the tile.
 */
public class PhotoInfo implements Serializable {

    private int photoId;
    private String photoPath;
    private String picUrl;
    private String key;
    private int width;
    private int height;
    private int progress;
    private boolean showProgress;
    private boolean updateSuccess;
    private boolean showUploadFail;
    private boolean canDelete;
    /** "photoNormal" for a photo tile; upload grids also hold "photoPlaceHolder" tiles. */
    private String optionType = "photoNormal";

    public PhotoInfo() {
    }

    public PhotoInfo(int photoId, String photoPath, int width, int height) {
        this.photoId = photoId;
        this.photoPath = photoPath;
        this.width = width;
        this.height = height;
    }

    /**
     * For a photo already on the server: photoPath is usually "" and picUrl its address.
     */
    public PhotoInfo(int photoId, String photoPath, String picUrl, int width, int height) {
        this(photoId, photoPath, width, height);
        this.picUrl = picUrl;
    }

    /**
     * Where the photo at position stands among the uploaded photos (those with an address), the
     * list that the photo viewer is given.
     */
    public static int uploadedIndex(List<PhotoInfo> photos, int position) {
        int index = 0;
        for (int i = 0; i < position; i++) {
            String url = photos.get(i).getPicUrl();
            if (url != null && !url.isEmpty()) {
                index++;
            }
        }
        return index;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isUpdateSuccess() {
        return updateSuccess;
    }

    public void setUpdateSuccess(boolean updateSuccess) {
        this.updateSuccess = updateSuccess;
    }

    public boolean isShowUploadFail() {
        return showUploadFail;
    }

    public void setShowUploadFail(boolean showUploadFail) {
        this.showUploadFail = showUploadFail;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }
}

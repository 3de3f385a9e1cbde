package com.zenmerix.mvp.function.notice;

/**
 * Uploading a picture for a notice or group message.
 */
public interface INoticePhotoView {

    /**
     * key, name and url of the stored picture.
     */
    void uploadPhotoSuccess(String imageKey, String imageName, String imageUrl);

    /**
     * path is the local picture that failed.
     */
    void uploadPhotoError(String code, String msg, String path);
}

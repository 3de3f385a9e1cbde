package com.zenmerix.mvp.function.uploadPhoto;

/**
 * Result of uploading one record photo, keyed by its local path.
 */
public interface IUploadPhotoView {

    /**
     * message is the server's error text, or null when the request failed.
     */
    void errorPhotoUpload(String path, String message);

    /**
     * url is where the server keeps the photo; code is what the server added (e.g. a toast).
     */
    void successPhotoUpload(String path, String url, String code);
}

/*
 * Contract for a presenter that starts one photo upload with progress reporting.
 */
package com.zenmerix.mvp.function.notice;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.retrofit.upload.UploadListener;

public interface INoticePhotoPresenter {

    void uploadPhoto(PhotoInfo photoInfo, UploadListener progressListener);

}

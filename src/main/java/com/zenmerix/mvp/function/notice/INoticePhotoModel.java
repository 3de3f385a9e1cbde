/*
 * Contract for uploading one picked photo, returning the wrapped server reply as an Observable and
 * reporting progress to the listener.
 */
package com.zenmerix.mvp.function.notice;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;

import io.reactivex.Observable;

public interface INoticePhotoModel {

    Observable<BaseEntity<UploadPhotoBean>> uploadPhoto(PhotoInfo photoInfo, UploadListener progressListener);

}

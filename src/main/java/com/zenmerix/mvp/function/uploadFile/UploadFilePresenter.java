/*
 * Uploads a local file by path through an upload model built from the same context and forwards
 * the caller's listener to it; the presenter keeps no result and notifies no view.
 */
package com.zenmerix.mvp.function.uploadFile;

import android.content.Context;

import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

public class UploadFilePresenter extends BasePresenter {

    public UploadFileModel model;

    public UploadFilePresenter(Context context) {
        super(context);
        model =  new UploadFileModel(context);
    }

    public void uploadDB(String path, UploadListener listener){
        model.uploadFile(path, listener, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {

            }
        });
    }
}

/*
 * Builds the multipart upload request for a chat message's local file. When an upload listener is
 * given, a progress interceptor for that path is first added to the shared RetrofitManager. The
 * file is then wrapped as an octet-stream part named "file" and sent with its type through
 * FileApi, and the caller subscribes to the returned Observable.
 */
package com.zenmerix.mvp.function.im.imSendMsg;

import android.content.Context;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.api.FileApi;
import com.zenmerix.mvp.function.base.BaseModel;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import utils.ToastUtil;

public class ImFileModel extends BaseModel {

    public ImFileModel(Context context) {
        super(context);
    }

    public Observable<BaseEntity<Object>> yunFileUpload(Context context, String fileType, String filePath, UploadListener uploadListener) {
        if (uploadListener!=null){
            RetrofitManager.getInstance().addInterceptor(new UpLoadProgressInterceptor(uploadListener,filePath));
        }
        File file = new File(filePath);
        // Stays null when the file does not exist, after a centered toast is shown, so callers
        // must check for null as ImMsgPresenter.yunFileUpload does.
        Observable<BaseEntity<Object>> observable = null;
        if (file.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            observable = RetrofitManager.getInstance().createService(FileApi.class).yunFileUpload(fileType, body);
        } else {
            ToastUtil.showCenter(context.getApplicationContext(), "文件不存在");
        }
        return observable;
    }


}

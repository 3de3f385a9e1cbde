/*
 * Builds the request for a cloud file upload. The file at the given path is sent as a multipart
 * part named "file" with a generic binary media type, together with the module and the file's
 * extension, through a service created by the shared Retrofit manager. The method returns the
 * Observable without subscribing to it, so nothing is sent until a caller subscribes.
 */
package com.zenmerix.mvp.function.uploadImg;

import android.content.Context;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mp.utils.FucUtil;
import com.zenmerix.mvp.api.UploadImgApi;
import com.zenmerix.mvp.function.base.BaseModel;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import utils.ToastUtil;

public class UploadImgModel extends BaseModel {

    public UploadImgModel(Context context) {
        super(context);
    }

    public Observable<BaseEntity<Object>> yunFileUpload(Context context, String module, String path, UploadListener listener) {
        // With a null listener or a missing file no progress interceptor is added, so no progress is
        // reported.
        if (listener != null && new File(path).exists()){
            // The progress interceptor is registered on the shared Retrofit manager on every call,
            // before the service below is created.
            UpLoadProgressInterceptor interceptor = new UpLoadProgressInterceptor(listener, path);
            RetrofitManager.getInstance().addInterceptor(interceptor);
        }

        File file = new File(path);
        if (file.exists()) {

            // The extension derived from the file name is passed as its own argument, separate
            // from the multipart part.
            String extensionTypeName = FucUtil.getExtensionName(file.getName());

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            return RetrofitManager.getInstance()
                    .createService(UploadImgApi.class)
                    .yunFileUpload(module, extensionTypeName,body);
        } else {
            ToastUtil.showCenter(context.getApplicationContext(), "文件不存在");
        }
        // Reached only when the file is missing, so every caller must check for null before
        // subscribing.
        return null;
    }
}

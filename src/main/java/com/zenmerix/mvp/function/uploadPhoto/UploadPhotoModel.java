/*
 * Builds the request that uploads a photo for an order. The file at the path is sent as a
 * multipart part named "file" with a generic binary media type, alongside the order id, a support
 * type and the file's extension, through a service created by the shared Retrofit manager. The
 * Observable is returned unsubscribed, so the caller decides when the upload runs.
 */
package com.zenmerix.mvp.function.uploadPhoto;

import android.content.Context;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mp.utils.FucUtil;
import com.zenmerix.mvp.api.IOrganPhotoApi;
import com.zenmerix.mvp.function.base.BaseModel;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import utils.ToastUtil;

public class UploadPhotoModel extends BaseModel {

    public UploadPhotoModel(Context context) {
        super(context);
    }

    /**
     *
     * @param orderId 订单ID
     * @param path 图片路径
     */
    public Observable<BaseEntity<Object>> uploadPhoto(Context context, String orderId, String supportType, String path, UploadListener listener) {
        // Returns null after a toast when the file is missing. A null listener or a missing file
        // skips progress reporting.
        if (listener != null && new File(path).exists()){
            // A new interceptor is added to the shared manager on every call, before the service
            // below is created.
            UpLoadProgressInterceptor interceptor = new UpLoadProgressInterceptor(listener, path);
            RetrofitManager.getInstance().addInterceptor(interceptor);
        }

        File file = new File(path);
        if (file.exists()) {

            // The extension comes from the file name only, so a name without an extension yields
            // whatever FucUtil returns for it.
            String extensionTypeName = FucUtil.getExtensionName(file.getName());

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            // The arguments go in the order order id, support type, extension, then the file part.
            return RetrofitManager.getInstance()
                    .createService(IOrganPhotoApi.class)
                    .uploadPhoto(orderId, supportType, extensionTypeName,body);
        } else {
            ToastUtil.showCenter(context.getApplicationContext(), "文件不存在");
        }
        // Only the missing-file branch reaches this line.
        return null;
    }
}

package com.zenmerix.mvp.function.uploadFile;

import android.content.Context;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.api.IUploadLocalDB;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a local file (the chat database) for checking (POST tool/uploadLocal, part "file").
 */
public class UploadFileModel extends BaseModel {

    public UploadFileModel(Context context) {
        super(context);
    }

    /**
     * Does nothing when no file exists at path. listener, when given, hears the progress. No
     * dialog or error toast is shown.
     */
    public void uploadFile(String path, UploadListener listener, ApiInterface<Object> apiInterface) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (listener != null) {
            RetrofitManager.getInstance().addInterceptor(new UpLoadProgressInterceptor(listener, path));
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        requestApi(getApi(IUploadLocalDB.class).uploadLocalDB(part), apiInterface, false, false, false, null);
    }
}

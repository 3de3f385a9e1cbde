package com.zenmerix.mvp.function.organIm.imSendMsg;

import android.content.Context;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.api.IOrganImApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import utils.ToastUtil;

/**
 * Uploads a local file to IOrganImApi.yunFileUpload as a multipart part named "file".
 */
public class OrganImFileModel extends BaseModel {


    public IOrganImApi api;
    public OrganImFileModel(Context context) {
        super(context);
        api = getApi(IOrganImApi.class);
    }


    public void yunFileUpload(Context context, String type, String localPath , UploadListener progressListener, ApiInterface<Object> apiInterface) {
        // Progress tracking is optional, and a null listener or a missing file adds no interceptor.
        if (progressListener != null && new File(localPath).exists()) {
            //把上传的入口传过去
            RetrofitManager.getInstance().addInterceptor(new UpLoadProgressInterceptor(progressListener,localPath));
        }

        File file = new File(localPath);
        // When the file is missing, a toast is shown and fail is called on apiInterface.
        if(file.exists()) {
            //构建body
            // 直接使用File
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            // type is passed to the api exactly as the caller gave it. The service is taken after
            // the progress interceptor was added, so this upload passes through it.
            requestApiConsumer(getApi(IOrganImApi.class).yunFileUpload(type,part), apiInterface);
        }else {
            ToastUtil.showCenter(context.getApplicationContext(),"文件不存在");
            apiInterface.fail();
        }
    }
}

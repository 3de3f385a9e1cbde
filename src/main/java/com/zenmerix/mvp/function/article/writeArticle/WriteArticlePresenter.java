package com.zenmerix.mvp.function.article.writeArticle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.api.IArticleApi;
import com.zenmerix.mvp.bean.article.ArticleSyncBean;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Article editing calls: picture upload (multipart "file"), draft sync and finish.
 */
public class WriteArticlePresenter extends BasePresenter {
    public BaseModel model;
    public IArticleApi api;
    public IWriteArticleView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WriteArticlePresenter(Context context, IWriteArticleView view) {
        super(context);
        this.view = view;
        this.model = new BaseModel(context);
        this.api = model.getApi(IArticleApi.class);
    }

    /**
     * Uploads the picture for the article body; listener, when given, hears the progress.
     */
    public void uploadPhoto(PhotoInfo photoInfo, UploadListener listener) {
        File file = new File(photoInfo.getPhotoPath());
        if (!file.exists()) {
            model.showToast("文件不存在");
            view.errorUploadPhoto();
            return;
        }
        if (listener != null) {
            RetrofitManager.getInstance().addInterceptor(new UpLoadProgressInterceptor(listener, photoInfo.getPhotoPath()));
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        model.requestApi(model.getApi(IArticleApi.class).uploadPhoto(part), new ApiInterface<UploadPhotoBean>() {
            @Override
            public void success(UploadPhotoBean uploadPhotoBean) {
                view.successUploadPhoto(uploadPhotoBean);
            }

            @Override
            public void error() {
                view.errorUploadPhoto();
            }

            @Override
            public void fail() {
                view.errorUploadPhoto();
            }
        });
    }

    /**
     * Saves the draft without a dialog or error toast. modified is 1 when it changed since the
     * last sync; the times are in milliseconds. The editor calls this from its sync timer's
     * thread; the request is set up on the main thread, where its observer (which builds a
     * dialog) can be made.
     */
    public void syncArticle(String articleId, String title, String content, int modified, long localTime,
                            long modifyTime, long lastServerTime) {
        mainHandler.post(() -> model.requestApi(api.syncArticle(articleId, title, content, modified, localTime,
                modifyTime, lastServerTime),
                new ApiInterface<ArticleSyncBean>() {
                    @Override
                    public void success(ArticleSyncBean articleSyncBean) {
                        view.successSyncArticle(articleSyncBean);
                    }
                }, false, false, false, null));
    }

    /**
     * Saves the article; from is "edit" or "send". With checkConflict a newer server copy is
     * reported as an error (code 1059) instead of being overwritten. Error codes go to the view.
     */
    public void finishArticle(String articleId, String title, String content, String date, boolean checkConflict, String from) {
        model.requestApi(api.finishArticle(articleId, title, content, date, checkConflict, from), new ApiErrorCodeInterface<Object>() {
            @Override
            public void success(Object data) {
                view.successFinishArticle(data == null ? null : data instanceof String ? (String) data : String.valueOf(data));
            }

            @Override
            public void error(Object data, String code, String message) {
                view.errorFinishArticle(code, message, data);
            }
        }, false, false);
    }

    @Override
    public void destroy() {
        super.destroy();
        model.destroy();
    }
}

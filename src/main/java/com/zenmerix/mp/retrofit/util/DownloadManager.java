/*
 * Starts a file download, sends its progress as a whole percent to MsgCenter.fireNull under the
 * key UPDATE_PROGRESS, and lets the supplied observer save the body. The request runs on the io
 * scheduler and saveFile runs on the computation scheduler. The resulting File reaches the
 * observer on the Android main thread.
 */
package com.zenmerix.mp.retrofit.util;

import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.retrofit.FileDownLoadObserver;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.download.DownloadProgressListener;
import com.zenmerix.mvp.api.FileApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

public class DownloadManager {

    public static void download(String url, final String path, final String fileName,final FileDownLoadObserver<File> observer) {
        FileApi api = RetrofitManager.getInstance()
                .addDownloadInterceptor(new DownloadProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done, String tag) {
                        // Progress is a percent truncated to an int; for example, 2500 of 10000
                        // bytes gives 0.25 * 100 = 25.
                        final int rate = (int) ((float) bytesRead / contentLength * 100f);
                        MsgCenter.fireNull("UPDATE_PROGRESS", rate);
                    }
                }, "")
                .createService(FileApi.class);

        // The last observeOn before map decides where saveFile runs, so the map step runs on
        // computation and not on io.
        api.downLoadFile(url)
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(Schedulers.io()) //指定线程保存文件
                .observeOn(Schedulers.computation())//在计算线程计算
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        return observer.saveFile(responseBody,path, fileName);
                    }
                }).observeOn(AndroidSchedulers.mainThread())   //在主线程回调
                .subscribe(observer);               //添加观察者
    }


}

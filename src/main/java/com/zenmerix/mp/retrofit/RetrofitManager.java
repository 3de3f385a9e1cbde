/*
 * Holds the process-wide Retrofit clients for two base URLs: HOST_LOCAL for general services, and
 * HOST plus "/prescribeApi/med/" for prescription services. Both clients get the OkHttp settings
 * from getOkHttpClient. okHttpBuilder always refers to the builder made last, and addInterceptor,
 * removeUploadInterceptor and addDownloadInterceptor edit it and rebuild only the general client
 * from it. init, or a first createService call, must run before the interceptor methods, because
 * they dereference okHttpBuilder.
 */
package com.zenmerix.mp.retrofit;

import android.util.Log;

import com.moczul.ok2curl.CurlInterceptor;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.retrofit.download.DownloadProgressInterceptor;
import com.zenmerix.mp.retrofit.download.DownloadProgressListener;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.util.InterceptorUtil;
import com.zenmerix.mvp.single.ReportDataSingle;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static RetrofitManager instance;

    public Retrofit retrofit;

    public Retrofit prescribeRetrofit;

    public Retrofit.Builder retrofitBuilder;

    public Retrofit.Builder prescribeRetrofitBuilder;

    public OkHttpClient.Builder okHttpBuilder;

    public DownloadProgressInterceptor downloadInterceptor;

    /**
     * Creates the shared manager lazily on the first call; its fields stay null until init or a
     * create method runs.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                instance = new RetrofitManager();
            }
        }
        return instance;
    }

    public void init() {
        initNormal();
        initSpecial();
    }

    public void initNormal() {
        // The guard on retrofit means repeated calls keep the existing client and builder.
        if (retrofit == null) {
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(BaseConfigration.HOST_LOCAL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient());
            retrofit = retrofitBuilder.build();
        }
    }

    public void initSpecial() {
        if (prescribeRetrofit == null) {
            prescribeRetrofitBuilder = new Retrofit.Builder()
                    .baseUrl(BaseConfigration.HOST + "/prescribeApi/med/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient());
            prescribeRetrofit = prescribeRetrofitBuilder.build();
        }
    }

    public OkHttpClient getOkHttpClient() {
        // Each call makes a new builder and overwrites okHttpBuilder, so after init() it holds the
        // prescribe client's builder, which the interceptor methods later edit and reuse for the
        // general client. Interceptors run in the order they are added, so the curl log shows the
        // headers added by the header interceptor.
        okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.headerInterceptor())
                .addInterceptor(new CurlInterceptor(message -> Log.v("Ok2Curl", message)));
        return okHttpBuilder.build();
    }





    /**
     * Rebuilds each client from its kept builder with the current BaseConfigration values and
     * skips any builder not yet made. Services created earlier stay bound to the old Retrofit, so
     * the base model, when present, is told to reset its API.
     */
    public void resetBaseUrl() {
        if (retrofitBuilder != null) {
            retrofitBuilder.baseUrl(BaseConfigration.HOST_LOCAL);
            retrofit = retrofitBuilder.build();
            if(ReportDataSingle.getInstance().getBaseModel() != null) {
                ReportDataSingle.getInstance().getBaseModel().resetApi();
            }
        }
        if (prescribeRetrofitBuilder != null) {
            prescribeRetrofitBuilder.baseUrl(BaseConfigration.HOST + "/prescribeApi/med/");
            prescribeRetrofit = prescribeRetrofitBuilder.build();
        }
    }


    /**
     * 返回服务接口实例对象
     *
     * @param service 服务接口
     * @param <T>     泛型
     * @return 服务接口实例对象
     */
    public <T> T createService(Class<T> service) {
        // Builds the general client on first use; each call returns a new service proxy.
        if (retrofit == null) {
            initNormal();
        }
        return retrofit.create(service);
    }

    /**
     * 返回服务接口实例对象
     *
     * @param service 服务接口
     * @param <T>     泛型
     * @return 返回服务接口实例对象
     */
    public <T> T createPrescribeService(Class<T> service) {
        // The prescribe client is initialised only when its builder is missing.
        if (prescribeRetrofitBuilder == null) {
            initSpecial();
        }
        return prescribeRetrofit.create(service);
    }


    /**
     * 添加拦截器（同类型的拦截器只添加一次，上传进度拦截器除外）
     *
     * @param interceptor 拦截器
     */
    public void addInterceptor(Interceptor interceptor) {
        // Upload progress interceptors are skipped in the comparison, so several can coexist, one
        // per path. Any other interceptor whose exact class is already present is ignored: for
        // example, a second DownloadProgressInterceptor is dropped unless the old one was removed
        // first.
        boolean isExit = false;
        for (Interceptor currentInterceptor : okHttpBuilder.interceptors()) {
            if ((currentInterceptor instanceof UpLoadProgressInterceptor)) {
                continue;
            }
            if (currentInterceptor.getClass() == interceptor.getClass()) {
                isExit = true;
                break;
            }
        }
        if (isExit) return;
        okHttpBuilder.addInterceptor(interceptor);
        // Rebuilds only the general client on HOST_LOCAL; prescribeRetrofit and any services
        // already created keep the client they were built with.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseConfigration.HOST_LOCAL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpBuilder.build());
        retrofit = retrofitBuilder.build();
    }


    /**
     * 根据指定接口清除上传进度拦截器
     *
     * @param path 接口
     */
    public void removeUploadInterceptor(String path) {
        // Removes at most the first upload interceptor whose path equals the argument, and getPath
        // must be non-null for the equals call. The general client is rebuilt even when nothing
        // matched.
        for (Iterator<Interceptor> iterator = okHttpBuilder.interceptors().iterator(); iterator.hasNext(); ) {
            Interceptor interceptor = iterator.next();
            if (interceptor instanceof UpLoadProgressInterceptor) {
                UpLoadProgressInterceptor currentInterceptor = (UpLoadProgressInterceptor) interceptor;
                if (currentInterceptor.getPath().equals(path)) {
                    iterator.remove();
                    break;
                }
            }
        }
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseConfigration.HOST_LOCAL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpBuilder.build());
        retrofit = retrofitBuilder.build();
    }


    public void cancelAll() {
    }

    public RetrofitManager addDownloadInterceptor(DownloadProgressListener listener, String path) {
        // The previous download interceptor is removed first, because addInterceptor would
        // otherwise find one of the same class and skip the new listener and path.
        List<Interceptor> interceptors = okHttpBuilder.interceptors();
        if (downloadInterceptor != null) {
            interceptors.remove(downloadInterceptor);
        }
        downloadInterceptor = new DownloadProgressInterceptor(listener, path);
        addInterceptor(downloadInterceptor);
        return this;
    }

    /**
     * Exposes the live builder; edits made through it reach a client only after a rebuild such as
     * addInterceptor.
     */
    public OkHttpClient.Builder getOkhttpBuilder() {
        return okHttpBuilder;
    }
}

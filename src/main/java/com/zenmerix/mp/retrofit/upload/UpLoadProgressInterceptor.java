package com.zenmerix.mp.retrofit.upload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * Reports the upload progress of the file at path: each multipart body sent while this
 * interceptor is installed is counted for the listener. CountingRequestBody removes the interceptor once the
 * whole body is written.
 */
public class UpLoadProgressInterceptor implements Interceptor {

    public UploadListener listener;
    public String path;

    public UpLoadProgressInterceptor(UploadListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!(request.body() instanceof MultipartBody)) {
            return chain.proceed(request);
        }
        Request counted = request.newBuilder()
                .method(request.method(), new CountingRequestBody(request.body(), listener, path))
                .build();
        return chain.proceed(counted);
    }
}

/*
 * Lets the request through unchanged, then rebuilds the reply around a
 * DownloadProgressResponseBody built from the original body, listener and tag.
 */
package com.zenmerix.mp.retrofit.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body so that reading it reports progress to the listener under tag.
 */
public class DownloadProgressInterceptor implements Interceptor {

    public DownloadProgressListener listener;
    public String tag;

    public DownloadProgressInterceptor(DownloadProgressListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A reply without a body is returned as it is, because there is nothing to count.
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new DownloadProgressResponseBody(response.body(), listener, tag))
                .build();
    }
}

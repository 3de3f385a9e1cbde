/*
 * Interceptors that copy shared app state from BaseConfig onto each request just before it is
 * sent.
 */
package com.zenmerix.mp.retrofit.util;

import config.BaseConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Interceptors of the Retrofit clients.
 */
public class InterceptorUtil {

    /** Adds the session headers (BaseConfig.headers) to every request. */
    public static Interceptor headerInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> entry : new HashMap<>(BaseConfig.headers).entrySet()) {
                    if (entry.getValue() != null) {
                        // header() replaces any value the request already has under that name, so
                        // the session value wins. Entries with a null value are left off rather
                        // than sent empty.
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
                return chain.proceed(builder.build());
            }
        };
    }
}

// Stand-in for GetBuilder of the app's fork of the okhttputils HTTP client (com.zhy.http.okhttp),
// which no registry serves. The parameters go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder()
                .url(urlBuilder.build())
                .headers(buildHeaders())
                .get();
        if (tag != null) {
            builder.tag(tag);
        }
        return new RequestCall(builder.build(), url);
    }
}

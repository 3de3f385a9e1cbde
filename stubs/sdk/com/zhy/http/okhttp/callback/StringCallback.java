// Stand-in for StringCallback of the app's fork of the okhttputils HTTP client (com.zhy.http.okhttp),
// which no registry serves. Receives the reply body as text; id is the URL the request was built with.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallback {

    /** Called on the calling thread just before the request is sent. */
    public void onBefore(Request request) {
    }

    /** Upload progress from 0 to 1 of a request carrying files, on the main thread. */
    public void inProgress(float progress, Object tag) {
    }

    /** Network failure, cancellation ("Canceled") or an HTTP status outside 200..299, on the main thread. */
    public abstract void onErrorResponse(Call call, Exception e, String id);

    /** The reply body, on the main thread. */
    public abstract void onResponse(String response, String id);
}

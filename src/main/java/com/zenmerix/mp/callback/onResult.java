package com.zenmerix.mp.callback;

import org.json.JSONObject;

/**
 * Replies of the OkHttp string requests, routed by request id (the request URL): onSuccess for
 * code "1000"/"ok", onError for any other code, onFail when no reply arrived.
 */
public interface onResult {
    void onSuccess(JSONObject response, String requestId);

    void onError(JSONObject response, String requestId);

    void onFail(String requestId);
}

/*
 * Forwards each message to a supplied callback only while the Context it was created with is still
 * reachable. The Context is held weakly, so queued messages do not keep it alive, and once it is
 * collected, messages are dropped.
 */
package com.zenmerix.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

    private WeakReference<Context> contextRef;
    private HandlerCallback callback;

    public MyHandler(Context context, HandlerCallback callback) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 检查Context引用是否仍然有效
        Context context = contextRef.get();
        if (context != null) {
            callback.handleMessage(msg);
        }
    }
}

// Stand-in for RequestCall of the app's fork of the okhttputils HTTP client (com.zhy.http.okhttp),
// which no registry serves. A built request waiting to be sent.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class RequestCall {
    private final Request request;
    private final String id;

    /**
     * @param id passed to the callback: the URL the request was built with
     */
    public RequestCall(Request request, String id) {
        this.request = request;
        this.id = id;
    }

    public void execute(final StringCallback callback) {
        Request toSend = request;
        // Upload progress is reported only for requests that carry files (multipart bodies).
        if (request.body() instanceof MultipartBody && callback != null) {
            toSend = request.newBuilder()
                    .method(request.method(), new ProgressBody(request.body(), callback))
                    .build();
        }
        OkHttpUtils.getInstance().execute(toSend, id, callback);
    }

    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final StringCallback callback;

        ProgressBody(RequestBody delegate, StringCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        OkHttpUtils.getInstance().sendProgress(written * 1.0f / total, request.tag(), callback);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}

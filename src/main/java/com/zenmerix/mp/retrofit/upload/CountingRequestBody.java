/*
 * Wraps an OkHttp RequestBody so that writing it reports upload progress to an UploadListener
 * under a tag. writeTo sends the wrapped body's output through a buffered ProgressSink. That sink
 * counts bytes and notifies the listener after each write. Once the count equals contentLength(),
 * it asks RetrofitManager to remove the upload interceptor for that tag.
 */
package com.zenmerix.mp.retrofit.upload;

import com.zenmerix.mp.retrofit.RetrofitManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带进度的RequestBody
 * （可选）流对象包裹一层，用来做进度处理
 */

public class CountingRequestBody extends RequestBody {


    public RequestBody requestBody;
    public UploadListener listener;
    public String tag;
    public ProgressSink sink;

    public CountingRequestBody(RequestBody requestBody, UploadListener listener, String tag) {
        this.requestBody = requestBody;
        this.listener = listener;
        this.tag = tag;
    }

    //重写调用实际的响应体的contentType
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    //重写调用实际的响应体的contentLength(),出错时返回-1
    @Override
    public long contentLength() throws IOException {
        // If the wrapped body fails to give its length, the error is logged and -1 is returned
        // instead of throwing. The byte count can never equal -1, so in that case the interceptor
        // is not removed.
        long contentLength = -1;
        try {
            contentLength = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    //重写进行写入
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new ProgressSink is made on each writeTo, so a repeated write starts counting from
        // zero.
        this.sink = new ProgressSink(sink);
        //包装完成的BufferedSink
        BufferedSink bufferedSink = Okio.buffer(this.sink);
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush
        bufferedSink.flush();
    }

    public class ProgressSink extends ForwardingSink {

        //当前写入字节数
        public long bytesWritten = 0L;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        /**
         * 重写写入方法，因为writeTo调用的就是继续调用的本方法
         */
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The count grows only after the delegate write succeeds. For example, writes of 8192
            // and 1808 bytes for a 10000-byte body report 8192 and then 10000, and the second
            // write triggers the removal.
            bytesWritten += byteCount;
            listener.onRequestProgress(bytesWritten, contentLength(), tag);
            if (bytesWritten == contentLength()) {
                RetrofitManager.getInstance().removeUploadInterceptor(tag);
            }
        }

    }

}

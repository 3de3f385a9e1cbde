/*
 * Wraps an OkHttp ResponseBody so that each read from its source reports the running byte total to
 * a DownloadProgressListener, along with a tag that says which download it is. Content type and
 * length are passed straight through from the wrapped body. source() builds one buffered source
 * over a counting ForwardingSource the first time it is called, and returns that same instance
 * after that.
 */
package com.zenmerix.mp.retrofit.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 带进度的ResponseBody
 */

public class DownloadProgressResponseBody extends ResponseBody {


    public ResponseBody responseBody;
    public DownloadProgressListener progressListener;
    public String tag;  //根据Tag来区分是哪个一个下载
    public BufferedSource bufferedSource;

    public DownloadProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener, String tag) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        this.tag = tag;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is cached so that every caller reads through the one counting wrapper; a new
        // wrapper would start its total at zero again.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // 当前读取字节数
            public long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // A read at end of stream returns -1, which adds nothing to the total but is
                // reported with done set to true. For example, 4096 bytes followed by -1 gives two
                // updates: (4096, len, false) and then (4096, len, true).
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    //实时回调进度
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1, tag);
                }

                return bytesRead;
            }
        };
    }
}

/*
 * Callback that CountingRequestBody calls after every write, with the running byte count.
 */
package com.zenmerix.mp.retrofit.upload;

public interface UploadListener {
    void onRequestProgress(long bytesWritten, long contentLength, String tag);
}

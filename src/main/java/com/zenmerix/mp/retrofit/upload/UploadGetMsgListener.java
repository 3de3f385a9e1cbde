package com.zenmerix.mp.retrofit.upload;

import com.zenmerix.im.model.Message;

/**
 * Reports the upload result for one message; only success carries url.
 */
public interface UploadGetMsgListener {
    void successFileUpload(Message message,  String url);
    void errorFileUpload(Message message);

}

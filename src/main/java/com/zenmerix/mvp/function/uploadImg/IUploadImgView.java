package com.zenmerix.mvp.function.uploadImg;

import com.zenmerix.im.model.Message;

/**
 * Result of uploading one picture; message is null when the upload was not for a chat message.
 */
public interface IUploadImgView {

    /**
     * url is where the server keeps the file, path the local file that was sent.
     */
    void successFileUpload(Message message, String url, String path);

    void errorFileUpload(Message message, String path);
}

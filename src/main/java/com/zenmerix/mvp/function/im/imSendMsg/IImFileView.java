package com.zenmerix.mvp.function.im.imSendMsg;

import com.zenmerix.im.model.Message;

/**
 * Results of a file upload; msg is null when the upload was not for a chat message.
 */
public interface IImFileView {

    void errorFileUpload(Message msg);

    void successFileUpload(Message msg, String fileInfo);
}

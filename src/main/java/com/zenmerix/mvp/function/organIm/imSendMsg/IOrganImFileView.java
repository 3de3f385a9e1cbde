package com.zenmerix.mvp.function.organIm.imSendMsg;

import com.zenmerix.im.model.Message;

/**
 * Results of uploading the file of an organization chat message.
 */
public interface IOrganImFileView {

    void successOrganFileUpload(Message message, String url);

    void errorOrganFileUpload(Message message);
}

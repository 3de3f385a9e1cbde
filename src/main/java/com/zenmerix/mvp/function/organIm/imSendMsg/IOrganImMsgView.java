package com.zenmerix.mvp.function.organIm.imSendMsg;

import com.zenmerix.im.model.Message;

/**
 * Results of sending a message in an organization chat.
 */
public interface IOrganImMsgView {

    void successSendOrganMsg(String msgId, long msgTime, String msgDesc, Message message);

    void errorSendOrganMsg(String msgId, long time, String msgDesc, Message message);

    /**
     * Refused (code 1056): the message is removed and its text goes back to the input.
     */
    void deleteAndEditOrganMsg(Message message);

    /**
     * Refused (code 1057): the message is removed.
     */
    void deleteSendOrganMsg(Message message);
}

package com.zenmerix.mvp.function.im.imSendMsg;

import com.zenmerix.im.model.Message;

/**
 * Results of sending, revoking and snapshot requests made by ImMsgPresenter.
 */
public interface IImMsgView {

    /**
     * Server refused the message (code 1056): it is removed and its text goes back to the input.
     */
    void deleteAndEditMsg(Message msg, String currentMsgId);

    /**
     * Server refused the message (code 1057): it is removed.
     */
    void deleteSendMsg(String msgId);

    void errorGetSnapshot(Message extMsg);

    void errorSendMsg(String originId, long time);

    void successGetSnapshot(Message extMsg);

    void successRevokeMsg(Message message);

    void successSendMsg(String originId, long time, String msgId);
}

/*
 * Receives the list of pending-reply consults; it has no error callback.
 */
package com.zenmerix.mvp.function.im.PendingReply;

import com.zenmerix.mvp.bean.im.PendingReplyBean;

import java.util.List;

public interface IPendingReplyView {

    void successGetReply(List<PendingReplyBean> pendingReplyBeans);
}

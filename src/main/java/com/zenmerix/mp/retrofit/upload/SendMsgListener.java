/*
 * Marker interface that adds nothing beyond the members of IImMsgView.
 */
package com.zenmerix.mp.retrofit.upload;

import com.zenmerix.mvp.function.im.imSendMsg.IImMsgView;

public interface SendMsgListener extends IImMsgView {
}

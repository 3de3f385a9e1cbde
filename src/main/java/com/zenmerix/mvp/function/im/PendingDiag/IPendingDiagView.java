/*
 * Gets the list loaded by PendingDiagPresenter; this interface has no error callback.
 */
package com.zenmerix.mvp.function.im.PendingDiag;

import com.zenmerix.mvp.bean.im.PendingReplyBean;

import java.util.List;

public interface IPendingDiagView {

    void successGetDiagList(List<PendingReplyBean> datas);
}

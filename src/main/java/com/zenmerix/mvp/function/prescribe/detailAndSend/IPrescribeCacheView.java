/*
 * Receives an arbitrary data object together with the PrescribePresenter it belongs to.
 */
package com.zenmerix.mvp.function.prescribe.detailAndSend;

import function.prescribe.detailAndSend.PrescribePresenter;

public interface IPrescribeCacheView {

    void transData(Object object, PrescribePresenter prescribePresenter);
}

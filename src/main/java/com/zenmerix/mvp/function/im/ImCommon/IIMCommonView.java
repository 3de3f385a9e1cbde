package com.zenmerix.mvp.function.im.ImCommon;

public interface IIMCommonView {

    /**
     * The "got it" mark was accepted by the server.
     */
    void successIknow();
}

package com.zenmerix.mvp.function.multipartyCall;

import com.zenmerix.mvp.bean.multipatryCall.MultipatryCallBean;

/**
 * The three-party phone call screen.
 */
public interface IMultipartyCallView {

    /**
     * The members, header and footer of the call.
     */
    void successGetCall(MultipatryCallBean data);

    /**
     * The call was placed; conferenceId identifies it from now on.
     */
    void successStartCall(String conferenceId);

    void errorStartCall();

    void successCancelCall();

    /**
     * The call's state (see the screen's STATE_ constants) and its text.
     */
    void successGetCallStatus(int state, String text);
}

package com.zenmerix.mvp.function.im.repeatConsult;

import com.zenmerix.mvp.bean.im.RepeatConsultBean;

/**
 * Patients who bought a follow-up consult and the reminders sent to them.
 */
public interface IRepeatConsultView {

    void successGetRepeatList(RepeatConsultBean bean);

    /**
     * The reminder was sent; status and text are the new state of the row's remind button.
     */
    void successRemind(String status, String text);
}

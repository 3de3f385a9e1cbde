package com.zenmerix.mvp.function.consultation.form;

import com.zenmerix.mvp.bean.consultation.FormBean;
import com.zenmerix.mvp.bean.im.ImTopicBean;

import java.util.List;

/**
 * The consultation sheet screen: its pages and the result of submitting it.
 */
public interface IFormView {

    void successGetForm(List<FormBean> forms);

    void errorGetForm(String errorCode, String message);

    void successSubmit(String headStr, String bodyStr, String footStr, String audioUrl, String noWeixinStr, ImTopicBean topicBean);
}

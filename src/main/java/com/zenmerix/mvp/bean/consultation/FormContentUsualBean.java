package com.zenmerix.mvp.bean.consultation;

/**
 * An ordinary subject of a form page.
 */
public class FormContentUsualBean extends BaseFormContentBean {
}

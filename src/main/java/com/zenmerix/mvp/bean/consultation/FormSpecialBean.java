package com.zenmerix.mvp.bean.consultation;

/**
 * The special-phase subject of the patient information pages.
 */
public class FormSpecialBean extends BaseFormContentBean {
}

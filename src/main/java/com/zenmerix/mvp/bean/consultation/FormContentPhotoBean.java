package com.zenmerix.mvp.bean.consultation;

/**
 * A subject that asks for pictures (tongue, face, certificates, other information).
 */
public class FormContentPhotoBean extends BaseFormContentBean {
}

package com.zenmerix.mvp.bean.consultation;

/**
 * Reply of consultationSettingShow. The present code hands it to the view without reading a field.
 */
public class ConsultationSettingBean {
}

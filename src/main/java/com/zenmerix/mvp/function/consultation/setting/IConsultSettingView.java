package com.zenmerix.mvp.function.consultation.setting;

import com.zenmerix.mvp.bean.consultation.ConsultationSettingBean;

import java.util.HashMap;

public interface IConsultSettingView {

    void successGetData(ConsultationSettingBean bean);

    /**
     * params are the settings that were saved; consultationLimitTip is the server's note on them.
     */
    void successUpdateSetting(HashMap<String, String> params, String consultationLimitTip);
}

package com.zenmerix.mvp.single;

import android.content.Context;

import com.zenmerix.mp.models.NewHomeDataModel;

/**
 * The signed-in doctor's home-page info (doctor block and WeChat app id), shared by all screens.
 * It is filled by the home page from the main-page reply and may be null until then.
 */
public class DoctorInfoSingle {
    private static DoctorInfoSingle instance;

    private NewHomeDataModel.DoctorInfoBean doctorInfo;
    private String weChatAppId;

    private DoctorInfoSingle() {
    }

    public static synchronized DoctorInfoSingle getInstance(Context context) {
        if (instance == null) {
            instance = new DoctorInfoSingle();
        }
        return instance;
    }

    public NewHomeDataModel.DoctorInfoBean getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(NewHomeDataModel.DoctorInfoBean doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public void setWeChatAppId(String weChatAppId) {
        this.weChatAppId = weChatAppId;
    }
}

package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;

/**
 * Reply of switching special usage (毒麻) on or off: the new state, the dose fields and field
 * settings that go with it, the warning text and an optional toast.
 */
public class SpecialUseMap implements Serializable {

    private boolean specialUse;
    private boolean supportSpecialUse;
    private String specialUsePrompt;
    private String toast;
    private String totalNum;
    private String dailyNum;
    private String times;
    private UsageSetting usageSetting;

    public boolean isSpecialUse() {
        return specialUse;
    }

    public boolean isSupportSpecialUse() {
        return supportSpecialUse;
    }

    public String getSpecialUsePrompt() {
        return specialUsePrompt;
    }

    public String getToast() {
        return toast;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getDailyNum() {
        return dailyNum;
    }

    public String getTimes() {
        return times;
    }

    public UsageSetting getUsageSetting() {
        return usageSetting;
    }
}

/*
 * Receives prescription settings as a list of groups of switch or picker items.
 */
package com.zenmerix.mvp.function.prescribe.setting;

import com.zenmerix.mp.models.PrescSettingBaseBean;

import java.util.ArrayList;

public interface IPrescSettingView {
    void successGetSetting(ArrayList<ArrayList<PrescSettingBaseBean>> list);
}

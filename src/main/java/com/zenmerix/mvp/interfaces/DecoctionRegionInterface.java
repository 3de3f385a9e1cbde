package com.zenmerix.mvp.interfaces;

import com.zenmerix.mvp.bean.prescribe.DecoctionRegionBean;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;

import java.util.List;

/**
 * Results of choosing a decoction region and pharmacy.
 */
public interface DecoctionRegionInterface {

    /**
     * The chosen pharmacy does not decoct in the chosen region.
     */
    void optionDecoctionNoSupport(PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean selected, List<DecoctionRegionBean> regions);

    /**
     * hint is empty when the pharmacy supports the chosen region.
     */
    void optionDecoctionSupport(List<DecoctionRegionBean> selected, String hint);
}

/*
 * Screen-side callbacks for the decoction flow: switch to a given pharmacy along with the region
 * path, or accept the regions with an optional limit text.
 */
package com.zenmerix.mvp.function.prescribe.Decotion;

import com.zenmerix.mvp.bean.prescribe.DecoctionRegionBean;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;

import java.util.List;

public interface IDecoctionView {

    void decoctionChangePharmacy(PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean selected,
                                 List<DecoctionRegionBean> regions);

    void changeDecoction(List<DecoctionRegionBean> selected, String hint);
}

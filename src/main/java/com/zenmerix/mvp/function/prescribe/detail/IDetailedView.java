package com.zenmerix.mvp.function.prescribe.detail;

import com.zenmerix.mvp.bean.prescribe.DetailedBean;

/**
 * The herb price detail screen.
 */
public interface IDetailedView {

    void successGetDetail(DetailedBean detailedBean);

    void errorGetDetail();
}

package com.zenmerix.mvp.function.prescribe.special;

import com.zenmerix.mvp.bean.prescribe.PackageInfo;

import java.util.List;

/**
 * A form with a choice of packing (concentrated granules and the forms built on it).
 */
public interface IConcentratedView {

    void successGetPackingPicker(List<PackageInfo> list);
}

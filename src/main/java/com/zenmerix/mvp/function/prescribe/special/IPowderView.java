package com.zenmerix.mvp.function.prescribe.special;

import com.zenmerix.mvp.bean.prescribe.PowderMakeMethodList;
import com.zenmerix.mvp.bean.prescribe.PowderRefresh;

import java.util.List;

/**
 * The powder form: its making methods and the recomputed prescription.
 */
public interface IPowderView extends IConcentratedView {

    void successGetMakeMethodList(List<PowderMakeMethodList> data);

    void successRefreshPowder(PowderRefresh bean);
}

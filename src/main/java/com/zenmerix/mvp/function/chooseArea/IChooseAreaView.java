/*
 * Contract for the view side of area selection; in the shown code only getParseAreaData is called,
 * by ChooseAreaPresenter, with the parsed province, city and area data.
 */
package com.zenmerix.mvp.function.chooseArea;

import com.zenmerix.mvp.bean.doctorPay.AreaBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择加载地址数据模块
 */

public interface IChooseAreaView {

    void parseAreaData();

    void getParseAreaData(ArrayList<AreaBean> firstData, HashMap<String, ArrayList<AreaBean>> secondData, HashMap<String, ArrayList<AreaBean>> thirdData);

    void refreshData(HashMap<String, ArrayList<AreaBean>> data, String name);

    void finishEditArea();

    boolean canFinishEdit();

    void initTitle();
}

/*
 * Receives the parse result: the province list, cities keyed by province name, and areas keyed by
 * city name.
 */
package com.zenmerix.mvp.function.chooseArea;

import com.zenmerix.mvp.bean.doctorPay.AreaBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface ParseAreaInterface {

    void parseCompleted(ArrayList<AreaBean> firstData, HashMap<String, ArrayList<AreaBean>> secondData, HashMap<String, ArrayList<AreaBean>> thirdData);

}

/*
 * Turns a nested JSON area tree into three structures and passes them to the callback
 * synchronously: a list of provinces, a map from province name to its cities, and a map from city
 * name to its areas. Province and city beans keep their ids, while area entries are built from
 * bare strings without one.
 */
package com.zenmerix.mvp.function.chooseArea;

import com.zenmerix.mvp.bean.doctorPay.AreaBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择加载地址数据实现类
 */

public class ChooseAreaModel implements IChooseAreaModel {

    @Override
    public void parseNativeAreaData(JSONObject obj, ParseAreaInterface callBack) {
        // Expects obj to hold an "arr" array, where each element carries "state", "id" and an
        // optional "cities" array.
        JSONArray provinceArr = obj.optJSONArray("arr");
        ArrayList<AreaBean> firstData = new ArrayList<>();
        HashMap<String, ArrayList<AreaBean>> secondData = new HashMap<>();
        HashMap<String, ArrayList<AreaBean>> thirdData = new HashMap<>();
        for (int i = 0; i < provinceArr.length(); i++) {
            JSONObject provinceObj = provinceArr.optJSONObject(i);
            String provinceName = provinceObj.optString("state");
            String provinceId = provinceObj.optString("id");
            //生成省级数据
            firstData.add(new AreaBean(provinceName, provinceId, "province"));
            JSONArray cities = provinceObj.optJSONArray("cities");
            // A province without cities still appears in firstData but gets no secondData entry.
            if (cities == null) {
                continue;
            }
            //循环解析市级数据
            ArrayList<AreaBean> cityList = new ArrayList<>();
            for (int j = 0; j < cities.length(); j++) {
                JSONObject cityObj = cities.optJSONObject(j);
                String cityId = cityObj.optString("id");
                String cityName = cityObj.optString("city");
                JSONArray areas = cityObj.optJSONArray("areas");
                //生成市级数据
                cityList.add(new AreaBean(cityName, cityId, "city"));
                // Likewise, a city without areas is listed in cityList but gets no thirdData key.
                if (areas == null) {
                    continue;
                }
                ArrayList<AreaBean> areasList = new ArrayList<>();
                for (int k = 0; k < areas.length(); k++) {
                    String areaName = areas.optString(k);
                    //生成区级数据
                    areasList.add(new AreaBean(areaName, "area"));
                }
                // This map is keyed by city name across all provinces, so a city name that repeats
                // keeps the areas of the last one parsed.
                thirdData.put(cityName, areasList);
            }
            secondData.put(provinceName, cityList);
        }
        callBack.parseCompleted(firstData, secondData, thirdData);
    }
}

/*
 * Builds its own ChooseAreaModel and hands the parsed area data straight to the view. That model
 * calls back on the same thread, so getParseAreaData runs before getNativeAreaData returns.
 */
package com.zenmerix.mvp.function.chooseArea;

import com.zenmerix.mvp.bean.doctorPay.AreaBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 选择加载地址数据实现类
 */

public class ChooseAreaPresenter implements IChooseAreaPresenter {

    public ChooseAreaModel mModel;

    public IChooseAreaView mView;

    public ChooseAreaPresenter(IChooseAreaView view) {
        this.mView = view;
        mModel = new ChooseAreaModel();
    }

    @Override
    public void getNativeAreaData(JSONObject obj) {
        mModel.parseNativeAreaData(obj, new ParseAreaInterface() {
            @Override
            public void parseCompleted(ArrayList<AreaBean> firstData, HashMap<String, ArrayList<AreaBean>> secondData, HashMap<String, ArrayList<AreaBean>> thirdData) {
                // Forwards the three structures unchanged.
                mView.getParseAreaData(firstData, secondData, thirdData);
            }
        });
    }
}

/*
 * Presenter entry point that takes the raw area JSON to be parsed for the view.
 */
package com.zenmerix.mvp.function.chooseArea;

import org.json.JSONObject;

/**
 * 选择加载地址数据模块
 */

public interface IChooseAreaPresenter {

    void getNativeAreaData(JSONObject obj);

}

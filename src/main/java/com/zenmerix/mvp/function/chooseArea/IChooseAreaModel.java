/*
 * Model contract: parse an area JSON object and report the results through a ParseAreaInterface.
 */
package com.zenmerix.mvp.function.chooseArea;

import org.json.JSONObject;

/**
 * 选择加载地址数据模块
 */

public interface IChooseAreaModel {

    void parseNativeAreaData(JSONObject obj, ParseAreaInterface callBack);

}

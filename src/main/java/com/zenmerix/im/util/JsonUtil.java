/*
 * Parses JSON text or UTF-8 bytes into a JSONObject, returning null instead of throwing when
 * parsing fails, such as for malformed text or a top-level array.
 */
package com.zenmerix.im.util;

import org.json.JSONObject;

/**
 * JSON处理工具
 */
public class JsonUtil {

    public static JSONObject parse(String jsonStr) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


    public static JSONObject parse(byte[] data) {
        JSONObject obj = null;
        try {
            obj = parse(new String(data, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


}

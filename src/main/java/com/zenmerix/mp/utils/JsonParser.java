package com.zenmerix.mp.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation result. A result holds the words in "ws"; each word lists its
 * candidates in "cw", best first, with the text in "w".
 */
public class JsonParser {

    /**
     * Joins the best candidate of every word: {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]}
     * gives "abc". Text that is not such JSON gives "".
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}

package com.zenmerix.mp.models;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One part ("prescParts" entry) of a prescription reply. The part is kept as JSON text, because
 * JSONObject is not Serializable.
 */
public class PrescCommonPart implements Serializable {

    private final String pID;
    private final String json;

    public PrescCommonPart(JSONObject part) {
        this.pID = part.optString("pID");
        this.json = part.toString();
    }

    public String getpID() {
        return pID;
    }

    public String getJson() {
        return json;
    }
}

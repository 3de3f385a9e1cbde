/*
 * Models one section of a consult form: flags for its state plus the ordered list of
 * ConsultListContent items it contains. fromJson reads the flags and hands each element of
 * contentList to ConsultListContent.fromJson, so a section and all its items are built in one
 * pass.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultPart implements Serializable {
    private List<ConsultListContent> contentList;
    private boolean expected;
    private boolean finished;

    private String pId;
    private boolean onOff = true; //开关，默认打开状态

    private boolean selected;//问诊部分选中状态

    public List<ConsultListContent> getContentList() {
        return contentList;
    }

    public String getpId() {
        return pId;
    }

    public boolean isExpected() {
        return expected;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setConsultPart(ConsultPart part) {
    }

    public void setContentList(List<ConsultListContent> contentList) {
        this.contentList = contentList;
    }

    public void setExpected(boolean expected) {
        this.expected = expected;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    /**
     * Every element of contentList is passed to ConsultListContent.fromJson, which decides what to
     * read by the element's pId.
     */
    public static ConsultPart fromJson(JSONObject object) {
        ConsultPart part = new ConsultPart();
        part.pId = object.optString("pId");
        part.finished = object.optBoolean("finished");
        part.selected = object.optBoolean("selected");
        part.expected = object.optBoolean("expected");
        // Passing true as the fallback keeps the field's default when onOff is absent, while the
        // other flags fall back to false.
        part.onOff = object.optBoolean("onOff", true);
        part.contentList = new ArrayList<>();
        JSONArray contentArray = object.optJSONArray("contentList");
        // Items keep the JSON array's order.
        for (int i = 0; i < contentArray.length(); i++) {
            part.contentList.add(ConsultListContent.fromJson(contentArray.optJSONObject(i)));
        }
        return part;
    }
}

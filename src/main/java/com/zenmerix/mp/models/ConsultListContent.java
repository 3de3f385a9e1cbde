/*
 * Models one item of a consult form and builds it from a JSON object. fromJson copies the scalar
 * fields and then reads a nested contentMap object whose shape depends on pId. Each recognised pId
 * fills the in-memory contentMap with its own keys, turning nested arrays into lists of the inner
 * types through Gson or into plain strings. Readers of getContentMap must therefore know the pId
 * to know which keys exist and which value types to cast to. The inner classes are serialisable
 * data holders for those list elements.
 */
package com.zenmerix.mp.models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultListContent implements Serializable {
    /**
     * Keys and value types depend on pId; values are Strings, Lists or an Area, as set in
     * fromJson.
     */
    private HashMap<String, Object> contentMap;
    private String pId;
    private String placeholder;
    private boolean required;
    private String title;

    public HashMap<String, Object> getContentMap() {
        return contentMap;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getTitle() {
        return title;
    }

    public String getpId() {
        return pId;
    }

    public boolean isRequired() {
        return required;
    }

    public void setContentMap(HashMap<String, Object> contentMap) {
        this.contentMap = contentMap;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    /**
     * Builds a new instance from one JSON item. org.json's opt methods return a default instead of
     * throwing when a key is missing, so an absent pId becomes the empty string, matches no case,
     * and leaves contentMap empty but non-null.
     */
    public static ConsultListContent fromJson(JSONObject object) {
        ConsultListContent content = new ConsultListContent();
        content.pId = object.optString("pId");
        content.title = object.optString("title");
        content.required = object.optBoolean("required");
        content.placeholder = object.optString("placeholder");
        // Always created, so callers get an empty map rather than null for unrecognised pIds.
        content.contentMap = new HashMap<>();
        JSONObject contentObject = object.optJSONObject("contentMap");
        // One Gson instance is reused for every element converted below.
        Gson gson = new Gson();
        // Each case writes only its own keys: a desc item yields times, totalNum, dailyNum,
        // supplement, answer, method, courseNum and gramNum, while a hint item yields just answer
        // and hintContent.
        switch (content.pId) {
            case "addition": {
                List additionList = new ArrayList();
                JSONArray additionArray = contentObject.optJSONArray("addition");
                if (additionArray != null) {
                    for (int i = 0; i < additionArray.length(); i++) {
                        // Each array element is turned back into JSON text so Gson can map it onto
                        // AddedAccessory by field name.
                        additionList.add(gson.fromJson(additionArray.optJSONObject(i).toString(), AddedAccessory.class));
                    }
                }
                // The key is written even when the JSON array is absent, holding an empty list in
                // that case.
                content.contentMap.put("addition", additionList);
                break;
            }
            case "supplement":
                // optString yields an empty string when answer is absent, so the stored value is
                // not null.
                content.contentMap.put("answer", contentObject.optString("answer"));
                break;
            case "desc": {
                content.contentMap.put("times", contentObject.optString("times"));
                content.contentMap.put("totalNum", contentObject.optString("totalNum"));
                content.contentMap.put("dailyNum", contentObject.optString("dailyNum"));
                content.contentMap.put("supplement", contentObject.optString("supplement"));
                content.contentMap.put("answer", contentObject.optString("answer"));
                List methodList = new ArrayList();
                JSONArray methodArray = contentObject.optJSONArray("method");
                // A missing or empty method array leaves methodList empty, and that empty list is
                // still stored under method.
                if (methodArray != null && methodArray.length() > 0) {
                    for (int i = 0; i < methodArray.length(); i++) {
                        methodList.add(gson.fromJson(methodArray.optJSONObject(i).toString(), PasteMethod.class));
                    }
                }
                content.contentMap.put("method", methodList);
                content.contentMap.put("courseNum", contentObject.optString("courseNum"));
                content.contentMap.put("gramNum", contentObject.optString("gramNum"));
                break;
            }
            case "hint":
                content.contentMap.put("answer", contentObject.optString("answer"));
                content.contentMap.put("hintContent", contentObject.optString("hintContent"));
                break;
            case "other": {
                List partList = new ArrayList();
                JSONArray partArray = contentObject.optJSONArray("consultParts");
                if (partArray != null) {
                    for (int i = 0; i < partArray.length(); i++) {
                        partList.add(gson.fromJson(partArray.optJSONObject(i).toString(), ContentMapOtherPart.class));
                    }
                }
                content.contentMap.put("consultParts", partList);
                break;
            }
            // content is stored as one string and notice as a list of strings in array order.
            case "presc": {
                content.contentMap.put("content", contentObject.optString("content"));
                JSONArray noticeArray = contentObject.optJSONArray("notice");
                List noticeList = new ArrayList();
                if (noticeArray != null) {
                    for (int i = 0; i < noticeArray.length(); i++) {
                        noticeList.add(noticeArray.optString(i));
                    }
                }
                content.contentMap.put("notice", noticeList);
                break;
            }
            case "state": {
                List stateList = new ArrayList();
                JSONArray stateArray = contentObject.optJSONArray("stateOptions");
                // area, stateOptions and selectedPharmacy are stored only inside this branch, so a
                // state item without a stateOptions array ends up with an empty contentMap.
                if (stateArray != null) {
                    for (int i = 0; i < stateArray.length(); i++) {
                        stateList.add(gson.fromJson(stateArray.optJSONObject(i).toString(), StateOptions.class));
                    }
                    JSONObject areaObject = contentObject.optJSONObject("area");
                    String selectedPharmacy = contentObject.optString("selectedPharmacy");
                    // The area object is mapped as a whole onto Area, whose fields are city and
                    // province.
                    Area area = gson.fromJson(areaObject.toString(), Area.class);
                    content.contentMap.put("area", area);
                    content.contentMap.put("stateOptions", stateList);
                    content.contentMap.put("selectedPharmacy", selectedPharmacy);
                }
                break;
            }
            // Unrecognised pIds, including the empty string, keep only the scalar fields.
            default:
                break;
        }
        return content;
    }

    /**
     * Serialisable holder for one pharmacy entry inside a StateOptions element; its accessors are
     * spelled getPid and setPid while the field itself is pId.
     */
    public class Pharmacies implements Serializable {
        private String label;
        private String pId;
        private boolean isSelected;
        private String title;

        public Pharmacies() {
        }

        public String getLabel() {
            return label;
        }

        public String getPid() {
            return pId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPid(String pId) {
            this.pId = pId;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One option of a state item; each option carries its own list of Pharmacies, so a pharmacy
     * selection sits two levels deep.
     */
    public class StateOptions implements Serializable {
        private List<Pharmacies> pharmacies;
        private String pId;
        private boolean selected;
        private String value;

        public StateOptions() {
        }

        public List<Pharmacies> getPharmacies() {
            return pharmacies;
        }

        public String getPid() {
            return pId;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setPharmacies(List<Pharmacies> pharmacies) {
            this.pharmacies = pharmacies;
        }

        public void setPid(String pId) {
            this.pId = pId;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Element type of the list stored under method for desc items.
     */
    public class PasteMethod implements Serializable {
        private String name;
        private String pId;
        private boolean selected;

        public PasteMethod() {
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pId) {
            this.pId = pId;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Element type of the list stored under addition; weight is kept as text.
     */
    public class AddedAccessory implements Serializable {
        private String pId;
        private String title;
        private String weight;

        public AddedAccessory() {
        }

        public String getTitle() {
            return title;
        }

        public String getWeight() {
            return weight;
        }

        public String getpId() {
            return pId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }
    }

    /**
     * Value stored under area for state items when stateOptions is present.
     */
    public class Area implements Serializable {
        private String city;
        private String province;

        public Area() {
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}

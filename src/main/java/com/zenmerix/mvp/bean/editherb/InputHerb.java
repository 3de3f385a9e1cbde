/*
 * Holds one herb entry in an edited prescription: its id and display texts, the unit and its gram
 * conversion, dose limits and free doses, stock and sale state, price, and lists of addable or
 * replaceable herbs. Three constructors fill different subsets of these fields, and the remaining
 * values are reached through plain getters and setters. Some getters normalise missing text:
 * weight and gramWeight turn null or empty into "0" and store it, while title, hint and warning
 * return "" without touching the field. The object is Serializable, but state and commonDosages
 * are transient, so a deserialized copy has 0 and null there.
 */
package com.zenmerix.mvp.bean.editherb;

import android.text.TextUtils;

import com.zenmerix.mp.models.ReplaceHerbBean;

import java.io.Serializable;
import java.util.List;

public class InputHerb implements Serializable {
    private String herbId;
    private String title;
    private String warning;
    private String hint;
    private List<String> shibafanList;
    private List<String> shijiuwei;
    private String unit;
    private double unitToGram;
    private double limit;
    /**
     * Defaults to true, so an entry built with the id-only constructor counts as in stock; both
     * other constructors overwrite it.
     */
    private boolean hasStock = true;
    private int saleStatus;
    /**
     * Weight and gramWeight are kept as text rather than numbers; their getters turn null or empty
     * into "0".
     */
    private String weight;
    private String gramWeight;
    private double minUnit;
    /**
     * Transient, so Java serialization skips it and a deserialized copy reads 0 whatever was set
     * before.
     */
    private transient int state;
    private String price;
    private double herbAddUpper;
    private List<String> herbAddList;
    private boolean unsupport;//是否是不支持的药
    private double freeDose;//免单价剂量
    private List<ReplaceHerbBean> replaceableHerbList;//替代药列表
    private String specialFreeDose;//特殊免单价剂量
    private String specialDose;//特殊剂量
    private String levelId;
    /**
     * Transient like state: even when the full constructor set it, a deserialized copy has null
     * here, so readers of getCommonDosages must handle null.
     */
    private transient List<String> commonDosages;
    private List<String> recommendWeights;//推荐重量
    private String bulkUnit;
    private String standardHerbName;//标准名称
    private String criterion;

    /**
     * Sets only the id; strings and lists stay null, numbers 0 and hasStock true.
     */
    public InputHerb(String herbId) {
        this.herbId = herbId;
    }

    /**
     * Short form: fills the display, weight and unit fields, while lists, limits, price and the
     * other numeric fields keep their defaults.
     */
    public InputHerb(String herbId, String title, String weight, String unit, String gramWeight, String hint, String warning, boolean hasStock, String levelId, String bulkUnit, double minUnit) {
        this.herbId = herbId;
        this.title = title;
        this.weight = weight;
        this.unit = unit;
        this.gramWeight = gramWeight;
        this.hint = hint;
        this.warning = warning;
        this.hasStock = hasStock;
        this.levelId = levelId;
        this.bulkUnit = bulkUnit;
        this.minUnit = minUnit;
    }

    /**
     * Mind the order: title comes before herbId here, the reverse of the short constructor. Lists
     * are stored as passed, without a copy, so later changes to a caller's list show through this
     * entry.
     */
    public InputHerb(String title, String herbId, String warning, String hint, List<String> shibafanList, List<String> shijiuwei, String unit, double unitToGram, double limit, boolean hasStock, int saleStatus, String weight, String gramWeight, double minUnit, String price, double herbAddUpper, List<String> herbAddList, boolean unsupport, double freeDose, List<ReplaceHerbBean> replaceableHerbList, String specialFreeDose, String specialDose, String levelId, List<String> recommendWeights, List<String> commonDosages, String bulkUnit, String standardHerbName, String criterion) {
        this.title = title;
        this.herbId = herbId;
        this.warning = warning;
        this.hint = hint;
        this.shibafanList = shibafanList;
        this.shijiuwei = shijiuwei;
        this.unit = unit;
        this.unitToGram = unitToGram;
        this.limit = limit;
        this.hasStock = hasStock;
        this.saleStatus = saleStatus;
        this.weight = weight;
        this.gramWeight = gramWeight;
        this.minUnit = minUnit;
        this.price = price;
        this.herbAddUpper = herbAddUpper;
        this.herbAddList = herbAddList;
        this.unsupport = unsupport;
        this.freeDose = freeDose;
        this.replaceableHerbList = replaceableHerbList;
        this.specialFreeDose = specialFreeDose;
        this.specialDose = specialDose;
        this.levelId = levelId;
        this.recommendWeights = recommendWeights;
        this.commonDosages = commonDosages;
        this.bulkUnit = bulkUnit;
        this.standardHerbName = standardHerbName;
        this.criterion = criterion;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public List<String> getCommonDosages() {
        return commonDosages;
    }

    public String getCriterion() {
        return criterion;
    }

    public double getFreeDose() {
        return freeDose;
    }

    public String getGramWeight() {
        // Writes the normalised value back, so after the first call a null gramWeight is stored as
        // "0" and getGramWeight returns "0" from then on.
        gramWeight = TextUtils.isEmpty(gramWeight) ? "0" : gramWeight;
        return gramWeight;
    }

    public List<String> getHerbAddList() {
        return herbAddList;
    }

    public double getHerbAddUpper() {
        return herbAddUpper;
    }

    public String getHerbId() {
        return herbId;
    }

    public String getHint() {
        // Unlike getWeight, null is mapped to "" only in the return value and the field stays
        // null; an empty string passes through unchanged.
        return this.hint != null ? this.hint : "";
    }

    public String getLevelId() {
        return levelId;
    }

    public double getLimit() {
        return limit;
    }

    public double getMinUnit() {
        return minUnit;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getRecommendWeights() {
        return recommendWeights;
    }

    public List<ReplaceHerbBean> getReplaceableHerbList() {
        return replaceableHerbList;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public List<String> getShibafanList() {
        return shibafanList;
    }

    public String getSpecialDose() {
        return specialDose;
    }

    public String getSpecialFreeDose() {
        return specialFreeDose;
    }

    public String getStandardHerbName() {
        return standardHerbName;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return this.title != null ? this.title : "";
    }

    public String getUnit() {
        return unit;
    }

    public double getUnitToGram() {
        return unitToGram;
    }

    public String getWarning() {
        return this.warning != null ? this.warning : "";
    }

    public String getWeight() {
        // Same write-back as getGramWeight: a weight set to "" becomes "0" in the field once this
        // is called.
        weight = TextUtils.isEmpty(weight) ? "0" : weight;
        return weight;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public boolean isUnsupport() {
        return unsupport;
    }

    public void setCommonDosages(List<String> commonDosages) {
        this.commonDosages = commonDosages;
    }

    public void setCriterion(String criterion) {
        this.criterion = criterion;
    }

    public void setGramWeight(String gramWeight) {
        this.gramWeight = gramWeight;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setHerbAddList(List<String> herbAddList) {
        this.herbAddList = herbAddList;
    }

    public void setHerbAddUpper(double herbAddUpper) {
        this.herbAddUpper = herbAddUpper;
    }

    public void setHerbId(String herbId) {
        this.herbId = herbId;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setMinUnit(double minUnit) {
        this.minUnit = minUnit;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecommendWeights(List<String> recommendWeights) {
        this.recommendWeights = recommendWeights;
    }

    public void setReplaceableHerbList(List<ReplaceHerbBean> replaceableHerbList) {
        this.replaceableHerbList = replaceableHerbList;
    }

    /**
     * The value lasts only in memory and is lost when the object is serialized; see the field.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    /**
     * Accepts null or empty; the next getWeight call stores "0" in its place.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}

/*
 * Holds one herb or medicine item: its id, title, type, stock flag, price, unit and weight, plus
 * descriptive text. Apart from plain accessors, getIntroduceData turns the descriptive fields into
 * an ordered label-to-value map for display. Gson's annotation lets the title come from either of
 * two JSON keys.
 */
package com.zenmerix.mvp.bean.prescribe;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class TcmppHerb implements Serializable {
  private String category;
  private String specification;
  private String company;
  private String defaultMethod;
  private String dosageForm;
  private String majorFunction;
  private int weight;
  /**
   * Starts true, so an item counts as in stock unless set otherwise. A JSON reader that runs the
   * no-argument constructor keeps this default when the key is absent.
   */
  private boolean hasStock = true;
  /**
   * Gson reads the title from the "title" key or, failing that, from "name". It always writes the
   * value back under "title".
   */
  @SerializedName(value = "title", alternate = "name")
  private String title;
  private String herbId;
  /**
   * Starts as an empty string rather than null.
   */
  private String drugType = "";
  private String method;
  /**
   * Kept as a string, so callers must parse it before doing arithmetic.
   */
  private String price;
  private String unit;
  private String standardName;

  public String getCategory() {
    return category;
  }

  public String getCompany() {
    return company;
  }

  public String getDefaultMethod() {
    return defaultMethod;
  }

  public String getDosageForm() {
    return dosageForm;
  }

  public String getDrugType() {
    return drugType;
  }

  public String getHerbId() {
    return herbId;
  }

  public LinkedHashMap<String, String> getIntroduceData() {
    // LinkedHashMap keeps insertion order, so the labels come out in the order of the puts below.
    // A new map is built on each call.
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    // These four entries are always present, even when their value is null.
    map.put("【分　　类】", category);
    map.put("【规　　格】", specification);
    map.put("【生产企业】", company);
    map.put("【用法用量】", defaultMethod);
    // TextUtils.isEmpty is true for both null and a zero-length string. A null majorFunction gives
    // a four-entry map, while any non-empty text gives five.
    if (!TextUtils.isEmpty(majorFunction)) {
      map.put("【功能主治】", majorFunction);
    }
    return map;
  }

  public String getMajorFunction() {
    return majorFunction;
  }

  public String getMethod() {
    return method;
  }

  public String getPrice() {
    return this.price;
  }

  public String getSpecification() {
    return specification;
  }

  public String getStandardName() {
    return standardName;
  }

  public String getTitle() {
    return title;
  }

  public String getUnit() {
    return unit;
  }

  public int getWeight() {
    return weight;
  }

  public boolean isHasStock() {
    return hasStock;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setCompany(String company) {
    this.company = company;
  }

  public void setDefaultMethod(String defaultMethod) {
    this.defaultMethod = defaultMethod;
  }

  public void setDosageForm(String dosageForm) {
    this.dosageForm = dosageForm;
  }

  public void setDrugType(String drugType) {
    this.drugType = drugType;
  }

  public void setHasStock(boolean hasStock) {
    this.hasStock = hasStock;
  }

  public void setHerbId(String herbId) {
    this.herbId = herbId;
  }

  public void setMajorFunction(String majorFunction) {
    this.majorFunction = majorFunction;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setSpecification(String specification) {
    this.specification = specification;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }
}

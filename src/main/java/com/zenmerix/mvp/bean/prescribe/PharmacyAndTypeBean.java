/*
 * Models one prescription-setup response: the patient's area, the doctor's area, a caller-set area
 * string, and a list of prescription types, each carrying its own pharmacy list. The selected flag
 * on each type drives lookups: getTargetPrescTypeBean and getPharmacies both walk prescTypes in
 * list order and stop at the first flagged entry. Within a type, pharmacies can be filtered by a
 * bit mask over supportHerbStates, and ordered by their compareTo. Every nested class is
 * Serializable too, so the whole tree can be passed through Java serialization.
 */
package com.zenmerix.mvp.bean.prescribe;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PharmacyAndTypeBean implements Serializable {

  private PatientAreaBean patientArea;
  /**
   * The only outer field with a setter, so it is the one value callers change after the response
   * is built.
   */
  private String selectedArea;
  private String doctorArea;
  private List<PrescTypesBean> prescTypes;

  public String getDoctorArea() {
    return doctorArea;
  }

  public PatientAreaBean getPatientArea() {
    return patientArea;
  }

  /**
   * Returns the selected type's own list, not a copy, so edits through it change that type. It may
   * be null if that type holds no list. With no selected type it returns an empty list instead of
   * null.
   */
  public List<PrescTypesBean.PharmacyInfosBean> getPharmacies() {
    // If two types are both flagged, the first in list order wins. For flags [false, true, true],
    // the second type is used. Both lookups follow this same rule.
    for (PrescTypesBean typesBean : getPrescTypes()) {
      if (typesBean.isSelected()) {
        return typesBean.getPharmacyInfos();
      }
    }
    // A fresh list is built on each call, so adding to it changes no type.
    return new ArrayList<>();
  }

  public List<PrescTypesBean> getPrescTypes() {
    return prescTypes;
  }

  public String getSelectedArea() {
    return selectedArea;
  }

  /**
   * Returns null when no type is flagged, so callers must check before use.
   */
  public PrescTypesBean getTargetPrescTypeBean() {
    for (PrescTypesBean typesBean : getPrescTypes()) {

      if (typesBean.isSelected()) {
        return typesBean;
      }
    }
    return null;
  }

  public void setSelectedArea(String selectedArea) {
    this.selectedArea = selectedArea;
  }

  public static class PatientAreaBean implements Serializable {
    private String city;
    private String province;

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

  public static class PrescTypesBean implements Serializable {

    private List<PharmacyInfosBean> pharmacyInfos;
    /**
     * The flag the outer lookups scan for. setSelected moves which type they return, and nothing
     * here clears the flag on other types.
     */
    private boolean selected;
    private String prescType;
    private String prescTypeLabel;
    private boolean supported;
    private boolean switchArea;

    // Keeps the pharmacies whose supported herb states contain every bit of the flag
    public List<PharmacyInfosBean> getPharmacyInfoByType(int flag) {
      // The loop reads pharmacyInfos directly, so this type must hold a non-null list.
      List<PharmacyInfosBean> pharmacyInfosBeans = getPharmacyInfos();
      ArrayList<PharmacyInfosBean> result = new ArrayList<>();
      for (PharmacyInfosBean pharmacyInfo : pharmacyInfosBeans) {
        // A pharmacy is kept only if all bits of flag are set. With flag 3, states 7 gives 7&3=3
        // and is kept; states 5 gives 5&3=1 and is dropped. A flag of 0 keeps every pharmacy.
        if ((pharmacyInfo.supportHerbStates & flag) == flag) {
          result.add(pharmacyInfo);
        }
      }
      // The list is new but its elements are the same objects, so setSelected on a result changes
      // the stored pharmacy.
      return result;
    }

    public List<PharmacyInfosBean> getPharmacyInfos() {
      return pharmacyInfos;
    }

    public String getPrescType() {
      return prescType;
    }

    public String getPrescTypeLabel() {
      return prescTypeLabel;
    }

    public boolean isSelected() {
      return selected;
    }

    public boolean isSupported() {
      return supported;
    }

    public boolean isSwitchArea() {
      return switchArea;
    }

    public void setPharmacyInfos(List<PharmacyInfosBean> pharmacyInfos) {
      this.pharmacyInfos = pharmacyInfos;
    }

    public void setPrescType(String prescType) {
      this.prescType = prescType;
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }

    /**
     * Comparable lets Collections.sort order a pharmacy list with compareTo and no separate
     * comparator.
     */
    public static class PharmacyInfosBean implements Comparable<PharmacyInfosBean>, Serializable {
      private boolean supportGram;
      private String mainPharmacyRemark;
      private String desc;
      private int shouldShow;
      private String herbPrice;
      private String drugTypeId;
      private List<String> missedHerbIds;
      /**
       * A bit set read directly as a field by the enclosing type's filter; it has no getter or
       * setter here.
       */
      private int supportHerbStates;
      private String pharmacyIconUrl;
      private String pid;
      private String pharmacyLabel;
      private String hint;
      private int doctorPresced;
      private String pharmacyName;
      /**
       * This flag belongs to the pharmacy and is separate from the type-level selected flag.
       */
      private boolean selected;
      private boolean mainPharmacy;
      private boolean recommendPharmacy;


      // Descending by shouldShow, then by doctorPresced
      @Override
      public int compareTo(@NonNull PharmacyInfosBean o) {
        int result;
        // Subtracting this from o puts larger values first. If this shouldShow is 1 and o's is 2,
        // the result is 2-1=1, so this sorts after o. Only a tie falls through to doctorPresced,
        // compared the same way. When both fields match it returns 0, and a stable sort keeps the
        // input order.
        if (o.getShouldShow() - this.getShouldShow() != 0) {
          result = o.getShouldShow() - this.getShouldShow();
        } else {
          result = o.getDoctorPresced() - this.getDoctorPresced();

        }
        return result;
      }

      public String getDesc() {
        return desc;
      }

      public int getDoctorPresced() {
        return doctorPresced;
      }

      public String getDrugTypeId() {
        return drugTypeId;
      }

      public String getHerbPrice() {
        return herbPrice;
      }

      public String getHint() {
        return hint;
      }

      public String getMainPharmacyRemark() {
        return mainPharmacyRemark;
      }

      public List<String> getMissedHerbIds() {
        return missedHerbIds;
      }

      public String getPharmacyIconUrl() {
        return pharmacyIconUrl;
      }

      public String getPharmacyLabel() {
        return pharmacyLabel;
      }

      public String getPharmacyName() {
        return pharmacyName;
      }

      public String getPid() {
        return pid;
      }

      public int getShouldShow() {
        return shouldShow;
      }

      public boolean isMainPharmacy() {
        return mainPharmacy;
      }

      public boolean isRecommendPharmacy() {
        return recommendPharmacy;
      }

      public boolean isSelected() {
        return selected;
      }

      public boolean isSupportGram() {
        return supportGram;
      }

      public void setDesc(String desc) {
        this.desc = desc;
      }

      public void setHerbPrice(String herbPrice) {
        this.herbPrice = herbPrice;
      }

      public void setPharmacyLabel(String pharmacyLabel) {
        this.pharmacyLabel = pharmacyLabel;
      }

      public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
      }

      public void setPid(String pid) {
        this.pid = pid;
      }

      public void setSelected(boolean selected) {
        this.selected = selected;
      }
    }
  }
}

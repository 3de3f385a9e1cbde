/*
 * Carries the data for a prescribing page: a consultation payload, fee strings and their
 * visibility flags, the patient's details, other patients, a recipe object and the list of tabs to
 * show. The type parameter T, bounded by ConsultInfo, lets one class carry different consultation
 * payloads. Callers then read back the concrete type from getConsultInfo without a cast. The
 * nested MultiPatient and PatientInfoBean are plain value holders. Since the class is
 * Serializable, Java serialization throws NotSerializableException if any non-transient field
 * holds an object that is not itself serializable, and that includes the T value.
 */
package com.zenmerix.mvp.bean.prescribe;

import bean.prescribe.SecretRecipe;

import com.zenmerix.im.model.OrganPhotoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * T is fixed by whoever declares the variable. A setConsultInfo call must pass that same type, so
 * a mixed payload is rejected at compile time.
 */
public class PrescribeDetailBean<T extends ConsultInfo> implements Serializable {

  private T consultInfo;
  private String prescMode;
  private boolean prescCanAddFee;
  /**
   * Fees are held as strings, so any arithmetic must parse them first.
   */
  private String consultFee;
  private boolean consultFeeShow;
  private String prescFee;
  private String howUrl;
  private String studentDiagnosisId;
  private String rewardExplain;
  private String rewardExplainUrl;
  private PatientInfoBean patientInfo;
  /**
   * The accessors are named isFollowupSwitch and setFollowupSwitch, not after this field. A rename
   * on either side must keep the pair pointing here.
   */
  private boolean followupTreatSwitch;
  private boolean organImageShow;
  private boolean followupServiceDoctor;
  /**
   * Read and written as an int through getHideWeight and setHideWeight. The companion
   * hideDetailFee has only a getter.
   */
  private int hideWeight;
  private int hideDetailFee;
  private SecretRecipe secretRecipe;

  /**
   * Read-only here, with no setter, so it is only ever filled by whatever builds the object.
   */
  private String toastContent;

  /**
   * Each entry pairs a patient id and name with an int presc count.
   */
  private List<MultiPatient> multiPatientList;

  /**
   * Declared and returned as ArrayList rather than List. The getter hands out the stored list
   * itself, so caller edits change this object.
   */
  private ArrayList<String> viewTabs;//展示的组件

  public String getConsultFee() {
    return consultFee;
  }

  public T getConsultInfo() {
    return consultInfo;
  }

  public int getHideDetailFee() {
    return hideDetailFee;
  }

  public int getHideWeight() {
    return hideWeight;
  }

  public String getHowUrl() {
    return howUrl;
  }

  public List<MultiPatient> getMultiPatientList() {
    return multiPatientList;
  }

  public PatientInfoBean getPatientInfo() {
    return patientInfo;
  }

  public String getPrescFee() {
    return prescFee;
  }

  public String getPrescMode() {
    return prescMode;
  }

  public String getRewardExplain() {
    return rewardExplain;
  }

  public String getRewardExplainUrl() {
    return rewardExplainUrl;
  }

  public SecretRecipe getSecretRecipe() {
    return secretRecipe;
  }

  public String getStudentDiagnosisId() {
    return studentDiagnosisId;
  }

  public String getToastContent() {
    return toastContent;
  }

  public ArrayList<String> getViewTabs() {
    return viewTabs;
  }

  public boolean isConsultFeeShow() {
    return consultFeeShow;
  }

  public boolean isFollowupServiceDoctor() {
    return followupServiceDoctor;
  }

  public boolean isFollowupSwitch() {
    return followupTreatSwitch;
  }

  public boolean isOrganImageShow() {
    return organImageShow;
  }

  public boolean isPrescCanAddFee() {
    return prescCanAddFee;
  }

  public void setConsultFee(String consultFee) {
    this.consultFee = consultFee;
  }

  public void setConsultInfo(T consultInfo) {
    this.consultInfo = consultInfo;
  }

  public void setFollowupServiceDoctor(boolean followupServiceDoctor) {
    this.followupServiceDoctor = followupServiceDoctor;
  }

  public void setFollowupSwitch(boolean followupSwitch) {
    this.followupTreatSwitch = followupSwitch;
  }

  public void setHideWeight(int hideWeight) {
    this.hideWeight = hideWeight;
  }

  public void setPrescFee(String prescFee) {
    this.prescFee = prescFee;
  }

  public static class MultiPatient implements Serializable {
    private String patientId;
    private String patientName;
    /**
     * An int with both a getter and a setter, so callers can change it in place on an entry from
     * the list.
     */
    private int presc;

    public String getPatientId() {
      return patientId;
    }

    public String getPatientName() {
      return patientName;
    }

    public int getPresc() {
      return presc;
    }

    public void setPatientId(String patientId) {
      this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
      this.patientName = patientName;
    }

    public void setPresc(int presc) {
      this.presc = presc;
    }
  }

  /**
   * Patient details for the page. Text fields are strings, age is an int, and the organ-image
   * fields hold a photo list, an image count and several display switches.
   */
  public static class PatientInfoBean implements Serializable {
    /**
     * Both this and symptomToast are read-only strings, so only whoever builds the object can set
     * them.
     */
    private String childLimitToast;
    //基础信息

    private String symptomToast;
    private String patientName;
    private String patientSex;
    private int patientAge;
    private String symptom;
    private String bianBing;
    private String patientPhoneNumber;
    private String patientSource;
    private String thought;
    private String weixinUid;
    private String snapshotId;
    /**
     * This count has a setter, so callers can change it after the fact. The separate
     * doctorUploadEntityOrganPrescPictureNum is read-only.
     */
    private int entityImageNumber;
    private String inquiryId;
    /**
     * The getter returns this list itself, so edits through it change the bean.
     */
    private List<OrganPhotoBean> entityOrganImages;
    private boolean showUploadEntityOrganImage;//展示上传实体器官部图片入口
    /**
     * This switch has a setter, while the neighbouring showUploadEntityOrganImage,
     * reminderPatientUpgrade and showEntityEntrance are read-only.
     */
    private boolean doctorCanUploadEntityOrganImage;
    private boolean reminderPatientUpgrade;//提醒患者升级到实体器官部
    private boolean showEntityEntrance;//实体器官部入口
    private int doctorUploadEntityOrganPrescPictureNum;

    public String getBianBing() {
      return bianBing;
    }

    public String getChildLimitToast() {
      return childLimitToast;
    }

    public int getDoctorUploadEntityOrganPrescPictureNum() {
      return doctorUploadEntityOrganPrescPictureNum;
    }

    public int getEntityImageNumber() {
      return entityImageNumber;
    }

    public List<OrganPhotoBean> getEntityOrganImages() {
      return entityOrganImages;
    }

    public String getInquiryId() {
      return inquiryId;
    }

    public int getPatientAge() {
      return patientAge;
    }

    public String getPatientName() {
      return patientName;
    }

    public String getPatientPhoneNumber() {
      return patientPhoneNumber;
    }

    public String getPatientSex() {
      return patientSex;
    }

    public String getPatientSource() {
      return "";
    }

    public String getSnapshotId() {
      return snapshotId;
    }

    public String getSymptom() {
      return symptom;
    }

    public String getSymptomToast() {
      return symptomToast;
    }

    public String getThought() {
      return thought;
    }

    public String getWeixinUid() {
      return weixinUid;
    }

    public boolean isDoctorCanUploadEntityOrganImage() {
      return doctorCanUploadEntityOrganImage;
    }

    public boolean isReminderPatientUpgrade() {
      return reminderPatientUpgrade;
    }

    public boolean isShowEntityEntrance() {
      return showEntityEntrance;
    }

    public boolean isShowUploadEntityOrganImage() {
      return showUploadEntityOrganImage;
    }

    public void setDoctorCanUploadEntityOrganImage(boolean doctorCanUploadEntityOrganImage) {
      this.doctorCanUploadEntityOrganImage = doctorCanUploadEntityOrganImage;
    }

    public void setEntityImageNumber(int entityImageNumber) {
      this.entityImageNumber = entityImageNumber;
    }

    public void setInquiryId(String inquiryId) {
      this.inquiryId = inquiryId;
    }

    public void setPatientAge(int patientAge) {
      this.patientAge = patientAge;
    }

    public void setPatientName(String patientName) {
      this.patientName = patientName;
    }

    public void setPatientPhoneNumber(String patientPhoneNumber) {
      this.patientPhoneNumber = patientPhoneNumber;
    }

    public void setPatientSex(String patientSex) {
      this.patientSex = patientSex;
    }

    public void setSnapshotId(String snapshotId) {
      this.snapshotId = snapshotId;
    }

    public void setSymptom(String symptom) {
      this.symptom = symptom;
    }

    public void setThought(String thought) {
      this.thought = thought;
    }

  }
}

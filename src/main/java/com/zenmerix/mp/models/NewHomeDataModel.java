/*
 * Gathers one large set of doctor-related data: notice texts, statistics, a profile with its
 * organization, verification flags, service switches, appointments, new-patient counts, adverts, a
 * robot topic id, an inquiry status and a survey link, each group in its own nested bean. The
 * classes only store values. The one derived value is isShowAllianceConfig, which turns an int
 * into a boolean. Fields that have getters but no setters can be filled only by reflection or Java
 * deserialization and are read-only to callers. Every nested type implements Serializable, so the
 * tree can be serialized whole when the list instances it holds are serializable too.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

public class NewHomeDataModel implements Serializable {

    /**
     * Both notice contents are plain strings with getters and setters, and nothing in this class
     * formats or checks them.
     */
    private String furtherConsultNoticeContent;
    private String payHerbNoticeContent;
    private DoctorStatisticsBean doctorStatistics;
    private DoctorInfoBean doctorInfo;
    /**
     * doctorPoped and doctorService are nested beans that stay null until set. A caller reading a
     * flag through them must check the outer reference first.
     */
    private DoctorPopedBean doctorPoped;
    private DoctorServiceBean doctorService;
    /**
     * weChatAppId, multiUnReadNum, customerTel, hasOpenRecommendPage, prescFeeLimit, wechatDomain,
     * redSplit, welcomeConsultOn, uploadPrescriptionTip, volunteerSetting and homeSurvey have
     * getters but no setters here.
     */
    private String weChatAppId;
    /**
     * The unread count is a String, while followUpNum below is an int. The two counts therefore
     * need different handling: the string may be null, while an unset followUpNum reads 0.
     */
    private String multiUnReadNum;
    private int followUpNum;
    private String customerTel;
    /**
     * Read through isHasOpenRecommendPage, and false until a value is assigned.
     */
    private boolean hasOpenRecommendPage;
    private String prescFeeLimit;
    /**
     * showPennant and redSplit are ints that this class stores without interpreting; an unset one
     * reads 0.
     */
    private int showPennant;
    /**
     * wechatDomain and weChatAppId differ only in the spelling of their prefix, but they are
     * separate fields holding different values.
     */
    private String wechatDomain;
    private int redSplit;
    private String welcomeConsultOn;
    private String uploadPrescriptionTip;
    /**
     * The robot bean carries only a topic id and is null until setRobot is called.
     */
    private RobotBean robot;
    /**
     * setAdverts stores the given list reference and getAdverts returns that same list, so it may
     * be null, and edits made through either reference are shared.
     */
    private List<AdvertsBean> adverts;
    private DoctorAppointmentDataBean doctorAppointmentData;
    private DoctorNewPatientDataBean doctorNewPatientData;
    private String volunteerSetting;
    /**
     * inquiryService wraps one status string in its own bean, so reading the status needs a null
     * check on this field first.
     */
    private InquiryService inquiryService;
    private HomeSurvey homeSurvey;

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public DoctorAppointmentDataBean getDoctorAppointmentData() {
        return doctorAppointmentData;
    }

    public DoctorInfoBean getDoctorInfo() {
        return doctorInfo;
    }

    public DoctorNewPatientDataBean getDoctorNewPatientData() {
        return doctorNewPatientData;
    }

    public DoctorPopedBean getDoctorPoped() {
        return doctorPoped;
    }

    public DoctorServiceBean getDoctorService() {
        return doctorService;
    }

    public DoctorStatisticsBean getDoctorStatistics() {
        return doctorStatistics;
    }

    public int getFollowUpNum() {
        return followUpNum;
    }

    public String getFurtherConsultNoticeContent() {
        return furtherConsultNoticeContent;
    }

    public HomeSurvey getHomeSurvey() {
        return homeSurvey;
    }

    public InquiryService getInquiryService() {
        return inquiryService;
    }

    public String getMultiUnReadNum() {
        return multiUnReadNum;
    }

    public String getPayHerbNoticeContent() {
        return payHerbNoticeContent;
    }

    public String getPrescFeeLimit() {
        return prescFeeLimit;
    }

    public int getRedSplit() {
        return redSplit;
    }

    public RobotBean getRobot() {
        return robot;
    }

    public int getShowPennant() {
        return showPennant;
    }

    public String getUploadPrescriptionTip() {
        return uploadPrescriptionTip;
    }

    public String getVolunteerSetting() {
        return volunteerSetting;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public String getWechatDomain() {
        return wechatDomain;
    }

    public String getWelcomeConsultOn() {
        return welcomeConsultOn;
    }

    public boolean isHasOpenRecommendPage() {
        return hasOpenRecommendPage;
    }

    public void setAdverts(List<AdvertsBean> adverts) {
        this.adverts = adverts;
    }

    public void setDoctorAppointmentData(DoctorAppointmentDataBean doctorAppointmentData) {
        this.doctorAppointmentData = doctorAppointmentData;
    }

    public void setDoctorInfo(DoctorInfoBean doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public void setDoctorNewPatientData(DoctorNewPatientDataBean doctorNewPatientData) {
        this.doctorNewPatientData = doctorNewPatientData;
    }

    public void setDoctorPoped(DoctorPopedBean doctorPoped) {
        this.doctorPoped = doctorPoped;
    }

    public void setDoctorService(DoctorServiceBean doctorService) {
        this.doctorService = doctorService;
    }

    public void setDoctorStatistics(DoctorStatisticsBean doctorStatistics) {
        this.doctorStatistics = doctorStatistics;
    }

    public void setFollowUpNum(int followUpNum) {
        this.followUpNum = followUpNum;
    }

    public void setFurtherConsultNoticeContent(String furtherConsultNoticeContent) {
        this.furtherConsultNoticeContent = furtherConsultNoticeContent;
    }

    public void setInquiryService(InquiryService inquiryService) {
        this.inquiryService = inquiryService;
    }

    public void setPayHerbNoticeContent(String payHerbNoticeContent) {
        this.payHerbNoticeContent = payHerbNoticeContent;
    }

    public void setRobot(RobotBean robot) {
        this.robot = robot;
    }

    public void setShowPennant(int showPennant) {
        this.showPennant = showPennant;
    }

    /**
     * All four totals are Strings rather than numbers. Arithmetic or comparison on them needs a
     * parse step, which fails on non-numeric text.
     */
    public static class DoctorStatisticsBean implements Serializable{

        private String commentedCount;
        private String diagnosisCount;
        private String patientsCount;
        private String totalEarning;

        public String getCommentedCount() {
            return commentedCount;
        }

        public String getDiagnosisCount() {
            return diagnosisCount;
        }

        public String getPatientsCount() {
            return patientsCount;
        }

        public String getTotalEarning() {
            return totalEarning;
        }

        public void setCommentedCount(String commentedCount) {
            this.commentedCount = commentedCount;
        }

        public void setDiagnosisCount(String diagnosisCount) {
            this.diagnosisCount = diagnosisCount;
        }

        public void setPatientsCount(String patientsCount) {
            this.patientsCount = patientsCount;
        }

        public void setTotalEarning(String totalEarning) {
            this.totalEarning = totalEarning;
        }
    }

    /**
     * Holds the doctor's profile. Only agreeCooperation, onlyConsult, privateAccount and
     * verifyStatus have setters; the other fields are read-only here.
     */
    public static class DoctorInfoBean  implements Serializable{

        private String name;
        private String office;
        private String agreeCooperation;
        private String organName;
        /**
         * The int fields of this bean are stored raw and never turned into booleans here, unlike
         * the alliance flag in DoctorServiceBean. An unset one reads 0.
         */
        private int onlyConsult;
        /**
         * This verifyStatus is a String, while DoctorPopedBean has a field of the same name typed
         * as VerifyStatusBean. They are separate values, and changing one does not touch the
         * other.
         */
        private String verifyStatus;
        private String privilegeType;
        /**
         * The organ bean and organName are stored separately, and nothing keeps organName equal to
         * organ.getName().
         */
        private OrganBean organ;
        private String title;
        private int baiduConsultShow;
        private String multiSiteStatus;
        private String doctorId;
        private String headUrl;
        private int aliHospitalConsultShow;
        private int elitePartner;

        private String qrUrl;
        private int privateAccount;

        public String getAgreeCooperation() {
            return agreeCooperation;
        }

        public int getAliHospitalConsultShow() {
            return aliHospitalConsultShow;
        }

        public int getBaiduConsultShow() {
            return baiduConsultShow;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public int getElitePartner() {
            return elitePartner;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getMultiSiteStatus() {
            return multiSiteStatus;
        }

        public String getName() {
            return name;
        }

        public String getOffice() {
            return office;
        }

        public int getOnlyConsult() {
            return onlyConsult;
        }

        public OrganBean getOrgan() {
            return organ;
        }

        public String getOrganName() {
            return organName;
        }

        public int getPrivateAccount() {
            return privateAccount;
        }

        public String getPrivilegeType() {
            return privilegeType;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getVerifyStatus() {
            return verifyStatus;
        }

        /**
         * The getter appears above its field's declaration, which Java allows because a field is
         * in scope throughout its class. followUpStatus has no setter and reads false unless it is
         * filled by reflection or deserialization.
         */
        public boolean isFollowUpStatus() {
            return followUpStatus;
        }

        private boolean followUpStatus;


        public void setAgreeCooperation(String agreeCooperation) {
            this.agreeCooperation = agreeCooperation;
        }

        public void setOnlyConsult(int onlyConsult) {
            this.onlyConsult = onlyConsult;
        }

        public void setPrivateAccount(int privateAccount) {
            this.privateAccount = privateAccount;
        }


        public void setVerifyStatus(String verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        /**
         * Organization record whose level, id and name are all strings with full getters and
         * setters.
         */
        public static class OrganBean implements Serializable {

            private String level;
            private String organId;
            private String name;

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getOrganId() {
                return organId;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }
        }
    }

    /**
     * newPatientNum is an int that defaults to 0. serviceDateTime is a long stored raw, and this
     * class does not convert it.
     */
    public static class DoctorNewPatientDataBean implements Serializable {
        private int newPatientNum;
        private long serviceDateTime;

        public int getNewPatientNum() {
            return newPatientNum;
        }

        public long getServiceDateTime() {
            return serviceDateTime;
        }

        public void setNewPatientNum(int newPatientNum) {
            this.newPatientNum = newPatientNum;
        }

        public void setServiceDateTime(long serviceDateTime) {
            this.serviceDateTime = serviceDateTime;
        }
    }

    /**
     * Splits appointment data into per-period counts for today and a list of appointed patients.
     * The two are stored independently, so the sum of the counts need not equal the list size.
     */
    public static class DoctorAppointmentDataBean implements Serializable {

        private TodayAppointmentNumBean todayAppointmentNum;
        /**
         * getAppointedPatients returns the stored reference, which is null when no list was
         * assigned, so callers check it before iterating.
         */
        private List<AppointedPatientsBean> appointedPatients;

        public List<AppointedPatientsBean> getAppointedPatients() {
            return appointedPatients;
        }

        public TodayAppointmentNumBean getTodayAppointmentNum() {
            return todayAppointmentNum;
        }

        public void setAppointedPatients(List<AppointedPatientsBean> appointedPatients) {
            this.appointedPatients = appointedPatients;
        }

        public void setTodayAppointmentNum(TodayAppointmentNumBean todayAppointmentNum) {
            this.todayAppointmentNum = todayAppointmentNum;
        }

        /**
         * Three per-period counts. For example, morning 2, afternoon 3 and evening 1 make 6 only
         * when a caller adds them, because no total is kept here.
         */
        public static class TodayAppointmentNumBean implements Serializable {

            private int morningNum;
            private int eveningNum;
            private int afternoonNum;

            public int getAfternoonNum() {
                return afternoonNum;
            }

            public int getEveningNum() {
                return eveningNum;
            }

            public int getMorningNum() {
                return morningNum;
            }

            public void setAfternoonNum(int afternoonNum) {
                this.afternoonNum = afternoonNum;
            }

            public void setEveningNum(int eveningNum) {
                this.eveningNum = eveningNum;
            }

            public void setMorningNum(int morningNum) {
                this.morningNum = morningNum;
            }
        }

        /**
         * One appointed patient. Every field is a String, including appointedTime, so sorting on
         * it compares text rather than time values.
         */
        public static class AppointedPatientsBean  implements Serializable{
            private String appointedTime;
            private String orderId;
            private String patientHeadUrl;
            private String patientId;
            private String patientName;
            private String patientRemark;
            private String topicId;

            public String getAppointedTime() {
                return appointedTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPatientHeadUrl() {
                return patientHeadUrl;
            }

            public String getPatientId() {
                return patientId;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientRemark() {
                return patientRemark;
            }

            public String getTopicId() {
                return topicId;
            }

            public void setAppointedTime(String appointedTime) {
                this.appointedTime = appointedTime;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPatientHeadUrl(String patientHeadUrl) {
                this.patientHeadUrl = patientHeadUrl;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public void setPatientRemark(String patientRemark) {
                this.patientRemark = patientRemark;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }
        }
    }

    /**
     * consultOn is a boolean while followUpConsultOn is a String, so the two switches are tested
     * in different ways.
     */
    public static class DoctorServiceBean  implements Serializable{
        private boolean consultOn;
        private String followUpConsultOn;
        private String serviceTxt;
        /**
         * Read only through isShowAllianceConfig. It has no setter, so it is filled only by
         * reflection or deserialization.
         */
        private int showAlianceConfig;


        public boolean isConsultOn() {
            return consultOn;
        }
        public void setConsultOn(boolean consultOn) {
            this.consultOn = consultOn;
        }


        public String getFollowUpConsultOn() {
            return followUpConsultOn;
        }

        public void setFollowUpConsultOn(String followUpConsultOn) {
            this.followUpConsultOn = followUpConsultOn;
        }


        public String getServiceTxt() {
            return serviceTxt;
        }

        /**
         * Turns the int flag into a boolean by an exact match with 1. A value of 1 gives true; 0,
         * 2 or -1 give false; an unset field reads 0 and also gives false.
         */
        public boolean isShowAllianceConfig() {
            return showAlianceConfig == 1;
        }

        public void setServiceTxt(String serviceTxt) {
            this.serviceTxt = serviceTxt;
        }

    }

    /**
     * Pairs a verification description string with a nested VerifyStatusBean of flags and text
     * lists; either may be null until set.
     */
    public static class DoctorPopedBean implements Serializable {

        private VerifyStatusBean verifyStatus;
        private String verifyDescription;

        public String getVerifyDescription() {
            return verifyDescription;
        }

        public VerifyStatusBean getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyDescription(String verifyDescription) {
            this.verifyDescription = verifyDescription;
        }

        public void setVerifyStatus(VerifyStatusBean verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        /**
         * Four boolean flags, each false unless set, plus two string lists that stay null until
         * assigned. label has a setter but tips does not.
         */
        public static class VerifyStatusBean implements Serializable{

            private List<String> label;
            private boolean needPop;
            private boolean notGetAwardNotice;
            private boolean enterNoviceVillage;
            private boolean reservist;
            private List<String> tips;

            public List<String> getLabel() {
                return label;
            }

            public List<String> getTips() {
                return tips;
            }

            public boolean isEnterNoviceVillage() {
                return enterNoviceVillage;
            }

            public boolean isNeedPop() {
                return needPop;
            }

            public boolean isNotGetAwardNotice() {
                return notGetAwardNotice;
            }

            public boolean isReservist() {
                return reservist;
            }

            public void setEnterNoviceVillage(boolean enterNoviceVillage) {
                this.enterNoviceVillage = enterNoviceVillage;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }

            public void setNeedPop(boolean needPop) {
                this.needPop = needPop;
            }

            public void setNotGetAwardNotice(boolean notGetAwardNotice) {
                this.notGetAwardNotice = notGetAwardNotice;
            }

            public void setReservist(boolean reservist) {
                this.reservist = reservist;
            }
        }
    }


    public static class RobotBean implements Serializable {
        private String robotTopicId;

        public String getRobotTopicId() {
            return robotTopicId;
        }

        public void setRobotTopicId(String robotTopicId) {
            this.robotTopicId = robotTopicId;
        }
    }


    /**
     * One advert. bannerId and appendix are ints that default to 0, and the rest are strings for
     * the title, the text and two URLs, all with getters and setters.
     */
    public static class AdvertsBean implements Serializable {

        private int appendix;
        private String backgroundImageUrl;
        private int bannerId;
        private String content;
        private String contentUrl;
        private String title;

        public int getAppendix() {
            return appendix;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public int getBannerId() {
            return bannerId;
        }

        public String getContent() {
            return content;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setAppendix(int appendix) {
            this.appendix = appendix;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * Wraps a single status string, whose values are not checked here.
     */
    public static class InquiryService implements Serializable {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The image URL and page URL have getters only, so both are filled only by reflection or
     * deserialization.
     */
    public static class HomeSurvey implements Serializable {
        private String imgUrl;
        private String pageUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }
    }
}

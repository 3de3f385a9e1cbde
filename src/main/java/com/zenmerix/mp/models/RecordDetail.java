/*
 * Detail of a history record as read from the server. It covers the patient's identity and
 * demographics, consultation text (complaint, illness histories, examination, reasoning and
 * diagnosis), a recognized result and pictures. It also holds a list of prescription items plus a
 * single diagnosis item, and both a summary charge and a labelled list of charges. Every type in
 * this file is read-only: fields are private, with getters and no setters or constructors, so
 * values arrive only through reflective mapping. Nested ItemsBean carries one item with its own
 * treatment sub-list. ChargeDetailsBean maps the JSON key label onto its labelX field.
 */
package com.zenmerix.mp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 历史记录的详情
 */

public class RecordDetail {


    /**
     * patientSex : 男
     * patientAge : 6岁
     * symptom : 主诉	老黄翻看翻译科技大黄咖啡大黄国庆节昂贵国庆节哦进口商
     * presentIllness : 现病史	国家哦哦适当发生发生当
     * sickHistory : 既往史	国家哦哦适当发生发生当哈无国界
     * allergicHistory : 过敏史	国家哦哦适当发生发生当运势红颜国色
     * anamnesis : 诊查情况	无所不能哦有图有真相同理可知
     * recognizeResult : 识别结果
     * prescsContent : []
     * label : 备注内容发生
     * diagnosis : 处方
     * items : [{"type":1,"subTitle":"类型","usage":"用法类型","useMethod":"使用方法","medicationMethod":"煎法","addition":"鳞腹草,10g","herbs":"淮小麦100g,阿胶40g,紫苏梗100g","taboo":"子龙水序龙图共治免估计的内日不在家上好哦附近早上了我在做哟","hint":"提示","time":"外套否好自为之了可缺少就好人吗","pharmacy":"密封好冷冻","supplement":"补充使用说明","treatItems":[{"name":"诊疗类型","times":"次数"}],"extSupplement":"这我就算哦吗赶飞机"}]
     * medicalType : 2
     * thought : 中医辩证思路
     * checkUp : 中医四诊
     * chargeDetail : {"herbCost":"需求128.00","totalCost":"花费1232.00","treatCost":"啊我","processingCost":"而无法去空气中苛刻有时候","hideProcessingCost":true}
     * chargeDetails : [{"label":"调理费用","totalCost":"236.00"},{"label":"草药费用","totalCost":"1233.00"},{"label":"代煎费用","totalCost":"42.00"}]
     * status : 0
     * diagnosisItem : {"type":1,"subTitle":"类型","usage":"用法类型","useMethod":"使用方法","medicationMethod":"煎法","addition":"附加药材","herbs":"草药","taboo":"禁忌十分","hint":"提示","time":"剂次","pharmacy":"药房","supplement":"补充使用说明","treatItems":[],"extSupplement":"高级"}
     * title : 记录标题
     */

    private String patientId;
    private String patientName;
    private String patientSex;
    private String patientAge;
    private String symptom;
    private String presentIllness;
    private String sickHistory;
    private String allergicHistory;
    private String anamnesis;
    private String headUrl;
    private String recognizeResult;
    private String prescsContent;
    private String label;
    private String diagnosis;
    /**
     * medicalType and status are strings although the sample above shows numbers. Gson reads a
     * JSON number into a String field as its text, so 2 becomes "2", and callers must compare
     * against strings.
     */
    private String medicalType;
    private String thought;
    private String checkUp;
    /**
     * The single summary charge and the labelled chargeDetails list are separate fields, so either
     * one can be present without the other.
     */
    private ChargeDetailBean chargeDetail;
    private String status;
    /**
     * The diagnosis item uses the same ItemsBean shape as each entry of items.
     */
    private ItemsBean diagnosisItem;
    private String title;
    /**
     * pictures is a list of strings and is null when the key is absent.
     */
    private List<String> pictures;
    private List<ItemsBean> items;
    private List<ChargeDetailsBean> chargeDetails;

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getPresentIllness() {
        return presentIllness;
    }

    public String getSickHistory() {
        return sickHistory;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public String getAnamnesis() {
        return anamnesis;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRecognizeResult() {
        return recognizeResult;
    }

    public String getPrescsContent() {
        return prescsContent;
    }

    public String getLabel() {
        return label;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getMedicalType() {
        return medicalType;
    }

    public String getThought() {
        return thought;
    }

    public String getCheckUp() {
        return checkUp;
    }

    public ChargeDetailBean getChargeDetail() {
        return chargeDetail;
    }

    public String getStatus() {
        return status;
    }

    public ItemsBean getDiagnosisItem() {
        return diagnosisItem;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<ChargeDetailsBean> getChargeDetails() {
        return chargeDetails;
    }

    public static class ChargeDetailBean {
        /**
         * herbCost : 需求128.00
         * totalCost : 花费1232.00
         * treatCost : 啊我
         * processingCost : 而无法去空气中苛刻有时候
         * hideProcessingCost : true
         */

        private String herbCost;
        /**
         * All costs are kept as strings and, as the sample shows, may carry text around the
         * amount, so they are not parsed as numbers here.
         */
        private String totalCost;
        private String treatCost;
        private String processingCost;
        /**
         * processingCostTip does not appear in the sample above and stays null when the server
         * leaves it out.
         */
        private String processingCostTip;
        /**
         * This flag is false when the key is absent.
         */
        private boolean hideProcessingCost;

        public String getHerbCost() {
            return herbCost;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public String getTreatCost() {
            return treatCost;
        }

        public String getProcessingCost() {
            return processingCost;
        }

        public boolean isHideProcessingCost() {
            return hideProcessingCost;
        }

        public String getProcessingCostTip() {
            return processingCostTip;
        }
    }

    public static class ItemsBean {
        /**
         * type : 1
         * subTitle : 类型
         * usage : 用法类型
         * useMethod : 使用方法
         * medicationMethod : 煎法
         * addition : 鳞腹草,10g
         * herbs : 淮小麦100g,阿胶40g,紫苏梗100g
         * taboo : 子龙水序龙图共治免估计的内日不在家上好哦附近早上了我在做哟
         * hint : 提示
         * time : 外套否好自为之了可缺少就好人吗
         * pharmacy : 密封好冷冻
         * supplement : 补充使用说明
         * treatItems : [{"name":"诊疗类型","times":"次数"}]
         * extSupplement : 这我就算哦吗赶飞机
         */

        private String type;
        /**
         * type is a string although the sample shows 1. prescTypePid does not appear in the sample
         * and stays null when it is missing.
         */
        private String pharmacy;
        private String prescTypePid;
        private String subTitle;
        private String usage;
        private String useMethod;
        private String medicationMethod;
        private String addition;
        private String herbs;
        private String taboo;
        private String hint;
        private String time;

        public String getPharmacy() {
            return pharmacy;
        }

        public String getPrescTypePid() {
            return prescTypePid;
        }

        /**
         * These fields are declared after two getters. Their position has no effect on mapping,
         * and they still belong to ItemsBean.
         */
        private String supplement;
        private String extSupplement;
        private List<TreatItemsBean> treatItems;

        public String getType() {
            return type;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getUsage() {
            return usage;
        }

        public String getUseMethod() {
            return useMethod;
        }

        public String getMedicationMethod() {
            return medicationMethod;
        }

        public String getAddition() {
            return addition;
        }

        public String getHerbs() {
            return herbs;
        }

        public String getTaboo() {
            return taboo;
        }

        public String getHint() {
            return hint;
        }

        public String getTime() {
            return time;
        }

        public String getSupplement() {
            return supplement;
        }

        public String getExtSupplement() {
            return extSupplement;
        }

        public List<TreatItemsBean> getTreatItems() {
            return treatItems;
        }

        /**
         * One treatment line with a name and a times count. The count is a string, so it arrives
         * as text.
         */
        public static class TreatItemsBean {
            /**
             * name : 诊疗类型
             * times : 次数
             */

            private String name;
            private String times;

            public String getName() {
                return name;
            }

            public String getTimes() {
                return times;
            }
        }
    }

    public static class ChargeDetailsBean {
        /**
         * label : 调理费用
         * totalCost : 236.00
         */

        @SerializedName("label")
        private String labelX;
        private String totalCost;

        public String getLabelX() {
            return labelX;
        }

        public String getTotalCost() {
            return totalCost;
        }
    }
}

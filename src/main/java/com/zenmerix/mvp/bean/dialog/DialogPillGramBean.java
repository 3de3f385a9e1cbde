package com.zenmerix.mvp.bean.dialog;

/**
 * Dialog entry for a per-dose amount: the row shows the weight with its unit, the tip is shown
 * beside it.
 */
public class DialogPillGramBean extends BaseDialogBean<DialogPillGramBean.PillGramBean> {

    @Override
    public String getShowContent() {
        PillGramBean bean = getT();
        if (bean == null || bean.getWeight() == null) {
            return null;
        }
        return bean.getWeight() + bean.getUnit();
    }

    public static class PillGramBean {

        private String weight;
        private String tip;
        /**
         * "g" unless set, e.g. "粒" for pills counted by number.
         */
        private String unit = "g";

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}

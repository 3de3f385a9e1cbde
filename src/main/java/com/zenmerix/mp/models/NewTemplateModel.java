/*
 * Holds a herb template with a title, a template id, a dt string, an int isTpl value, a classic
 * flag, a selected flag and its herbs as HerbsBean entries. Both classes only store values and
 * implement Serializable.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

public class NewTemplateModel implements Serializable {

    private String title;
    /**
     * isTpl is an int, not a boolean, and this class does not interpret its values; an unset one
     * reads 0.
     */
    private int isTpl;
    private String dt;
    private String tplId;
    private boolean classic;
    private List<HerbsBean> herbs;
    /**
     * selected defaults to false and has its own setter, so it can be toggled on an object without
     * touching the template's other fields.
     */
    private boolean selected;

    public String getDt() {
        return dt;
    }

    public List<HerbsBean> getHerbs() {
        return herbs;
    }

    public int getIsTpl() {
        return isTpl;
    }

    public String getTitle() {
        return title;
    }

    public String getTplId() {
        return tplId;
    }

    public boolean isClassic() {
        return classic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setClassic(boolean classic) {
        this.classic = classic;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setHerbs(List<HerbsBean> herbs) {
        this.herbs = herbs;
    }

    public void setIsTpl(int isTpl) {
        this.isTpl = isTpl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    /**
     * Unlike NewHerbModel, weight here is a String and equals is not overridden. Two entries with
     * the same herbId are therefore distinct in list lookups, which fall back to object identity.
     */
    public static class HerbsBean implements Serializable {

        private String herbId;
        private String title;
        private String hint;
        private String warning;
        private String weight;
        /**
         * name has a getter but no setter, so it stays null unless filled by reflection or
         * deserialization.
         */
        private String name;

        public String getHerbId() {
            return herbId;
        }

        public String getHint() {
            return hint;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getWarning() {
            return warning;
        }

        public String getWeight() {
            return weight;
        }

        public void setHerbId(String herbId) {
            this.herbId = herbId;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}

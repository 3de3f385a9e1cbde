/*
 * One question with a required flag and its options, each a suggestion with a selected flag; both
 * flags default to false and have no setters, so a selection made on screen is not recorded in
 * this bean.
 */
package com.zenmerix.mp.models;

import java.util.List;

/**
 * One life advice question with its suggestions to pick from.
 */
public class LifeAdviseItem {

    private String title;
    private boolean required;
    private List<OptionsBean> options;

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        return required;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {

        private String suggestion;
        private boolean selected;

        public String getSuggestion() {
            return suggestion;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}

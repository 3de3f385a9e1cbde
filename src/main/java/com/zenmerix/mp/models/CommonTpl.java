/*
 * Holds a set of templates grouped under category names, each template carrying its own list of
 * herb entries. The outer object keeps the category names and the templates side by side, and
 * nothing in the code links a template to a category, so any matching is left to callers reading
 * the type or tag strings. All three levels are plain mutable beans with no validation: getters
 * return the stored references, which stay null until a setter runs.
 */
package com.zenmerix.mp.models;

import java.util.ArrayList;
import java.util.List;

public class CommonTpl {

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<String> categories;
    private List<TemplatesBean> templates;

    public ArrayList<String> getCategories() {
        return categories;
    }

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setTemplates(List<TemplatesBean> templates) {
        this.templates = templates;
    }

    /**
     * Static nested, so a template can be created without an enclosing CommonTpl instance.
     */
    public static class TemplatesBean {
        private String templateId;
        private String templateTag;
        private String templateTitle;
        private String type;
        private List<HerbListBean> herbList;


        public List<HerbListBean> getHerbList() {
            return herbList;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTemplateTag() {
            return templateTag;
        }

        public String getTemplateTitle() {
            return templateTitle;
        }

        public String getType() {
            return type;
        }

        public void setHerbList(List<HerbListBean> herbList) {
            this.herbList = herbList;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setTemplateTag(String templateTag) {
            this.templateTag = templateTag;
        }

        public void setTemplateTitle(String templateTitle) {
            this.templateTitle = templateTitle;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class HerbListBean {
            /**
             * Grams is kept as text, like the other herb fields, so any arithmetic on amounts
             * needs the caller to parse it first.
             */
            private String grams;
            private String herbId;
            private String name;
            private String unit;

            public String getGrams() {
                return grams;
            }

            public String getHerbId() {
                return herbId;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }

            public void setHerbId(String herbId) {
                this.herbId = herbId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}

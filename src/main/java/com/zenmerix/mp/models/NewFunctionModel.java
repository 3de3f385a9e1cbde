/*
 * Wraps a code, a message and one DatasBean, which carries a version, an app type, a field named v
 * and a list of NewFeatureListBean entries. Each entry pairs a picture URL and title lines with an
 * int ordering number and two values typed only as Object. The classes do nothing beyond getters
 * and setters. All three implement Serializable, so the nested graph can be serialized whole as
 * long as the list instances it holds are serializable too.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;
import java.util.List;

public class NewFunctionModel implements Serializable {

    private String code;
    private DatasBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DatasBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DatasBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The version and appType here sit beside a separate version and appType in each
     * NewFeatureListBean, and nothing in these classes checks that they match.
     */
    public static class DatasBean implements Serializable {

        private String version;
        private String appType;
        private String v;
        private List<NewFeatureListBean> newFeatureList;

        public String getAppType() {
            return appType;
        }

        public List<NewFeatureListBean> getNewFeatureList() {
            return newFeatureList;
        }

        public String getV() {
            return v;
        }

        public String getVersion() {
            return version;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setNewFeatureList(List<NewFeatureListBean> newFeatureList) {
            this.newFeatureList = newFeatureList;
        }

        public void setV(String v) {
            this.v = v;
        }

        public void setVersion(String version) {
            this.version = version;
        }


        public static class NewFeatureListBean implements Serializable {

            private String picUrl;
            private String version;
            private String appType;
            /**
             * Typed as Object, like button below, so any value can be stored. A reader must test
             * the runtime type with instanceof before casting, or the cast throws
             * ClassCastException.
             */
            private Object forwardAction;
            /**
             * A primitive int, so an entry that never received a value reads 0 rather than null.
             * Nothing in this class sorts the feature list by it.
             */
            private int sequence;
            private Object button;
            /**
             * Title lines are held as a list rather than one string. getTitle returns the stored
             * list itself, so changes made through that reference show up in this entry.
             */
            private List<String> title;



            public String getAppType() {
                return appType;
            }

            public Object getButton() {
                return button;
            }

            public Object getForwardAction() {
                return forwardAction;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getSequence() {
                return sequence;
            }

            public List<String> getTitle() {
                return title;
            }

            public String getVersion() {
                return version;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }

            public void setButton(Object button) {
                this.button = button;
            }

            public void setForwardAction(Object forwardAction) {
                this.forwardAction = forwardAction;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setTitle(List<String> title) {
                this.title = title;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}

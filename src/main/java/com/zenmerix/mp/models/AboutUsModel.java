/*
 * Plain data holder for an about-page style response: a footer of three text fields, a flag
 * telling whether a newer version exists, and a block describing that version. Every member is a
 * getter or setter that reads or writes one field with no checks, so each field stays null until
 * it is assigned, and a null can be stored back at any time. The two nested beans are static, so
 * they can be built and filled without an AboutUsModel instance.
 */
package com.zenmerix.mp.models;

public class AboutUsModel {
    private FooterBean footer;
    /**
     * Held as text rather than a boolean; nothing here parses it, so callers must compare the
     * string themselves and handle null.
     */
    private String hasNewer;
    private NewVersionInfoBean newVersionInfo;

    public FooterBean getFooter() {
        return footer;
    }

    public String getHasNewer() {
        return hasNewer;
    }

    public NewVersionInfoBean getNewVersionInfo() {
        return newVersionInfo;
    }

    public void setFooter(FooterBean footer) {
        this.footer = footer;
    }

    public void setHasNewer(String hasNewer) {
        this.hasNewer = hasNewer;
    }

    public void setNewVersionInfo(NewVersionInfoBean newVersionInfo) {
        this.newVersionInfo = newVersionInfo;
    }

    public static class FooterBean {
        private String copyright;
        private String userAgreement;
        private String wechat;

        public String getCopyright() {
            return copyright;
        }

        public String getUserAgreement() {
            return userAgreement;
        }

        public String getWechat() {
            return wechat;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public void setUserAgreement(String userAgreement) {
            this.userAgreement = userAgreement;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }

    public static class NewVersionInfoBean {
        private String changeLog;
        private String newerUrl;
        private String newerVersion;

        public String getChangeLog() {
            return changeLog;
        }

        public String getNewerUrl() {
            return newerUrl;
        }

        public String getNewerVersion() {
            return newerVersion;
        }

        public void setChangeLog(String changeLog) {
            this.changeLog = changeLog;
        }

        public void setNewerUrl(String newerUrl) {
            this.newerUrl = newerUrl;
        }

        public void setNewerVersion(String newerVersion) {
            this.newerVersion = newerVersion;
        }
    }
}

package com.zenmerix.mp.models;

import java.util.List;

/**
 * Which modules of each page the account may use (sub-accounts get a reduced set). Stored as JSON
 * between launches.
 */
public class ModuleLimitModel {

    private ModulesBean modules;

    public ModulesBean getModules() {
        return modules;
    }

    /**
     * Module switches per page.
     */
    public static class ModulesBean {

        private List<RoleBean> home;
        private List<RoleBean> homeHeader;
        private List<RoleBean> setting;
        private List<RoleBean> consultation;
        private List<RoleBean> contacts;

        public List<RoleBean> getHome() {
            return home;
        }

        public List<RoleBean> getHomeHeader() {
            return homeHeader;
        }

        public List<RoleBean> getSetting() {
            return setting;
        }

        public List<RoleBean> getConsultation() {
            return consultation;
        }

        public List<RoleBean> getContacts() {
            return contacts;
        }

        public static class RoleBean {

            /**
             * The module's id.
             */
            private String module;
            private boolean access;

            public String getModule() {
                return module;
            }

            public boolean isAccess() {
                return access;
            }
        }
    }
}

/*
 * Holds one process-wide ModuleLimitModel and answers whether a module id is blocked for the
 * current account, with an optional no-permission toast. setModel must be called first with the
 * model and a Context; until then cantUse returns false for every id. The check scans the home,
 * homeHeader, setting, consultation and contacts role lists, in that order. It stops at the first
 * entry whose module matches and whose access flag is false.
 */
package com.zenmerix.mp.utils;

import android.content.Context;

import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.ModuleLimitModel;

import utils.ToastUtil;

public class AccountUtil {
    public Context context;
    public ModuleLimitModel moduleLimitModel;
    public static AccountUtil instance;

    /**
     * Created lazily on the first call; later calls return the same instance, which shares the
     * model and Context given to setModel.
     */
    public static AccountUtil getInstance() {
        if (instance == null) {
            instance = new AccountUtil();
        }

        return instance;
    }

    public boolean cantUse(String noModuleId) {
        // Shows the toast by default when access is denied.
        return cantUse(noModuleId, true);
    }

    public boolean cantUse(String noModuleId, boolean isToastShow) {
        // A missing model, or a model with no modules, means no limits, so any id is allowed.
        if (moduleLimitModel == null) {
            return false;
        }
        if (moduleLimitModel.getModules() == null) {
            return false;
        }
        boolean limit = false;
        //判断是否有次权限
        if (moduleLimitModel.getModules().getHome() != null && moduleLimitModel.getModules().getHome().size() > 0) {
            for (ModuleLimitModel.ModulesBean.RoleBean bean : moduleLimitModel.getModules().getHome()) {
                if (bean.getModule().equals(noModuleId) && !bean.isAccess()) {
                    // The toast comes before the break, and the later lists are skipped once limit
                    // is true, so each call shows at most one toast.
                    toastNoPermission(isToastShow);

                    limit = true;
                    break;
                }
            }
        }
        if (!limit) {
            if (moduleLimitModel.getModules().getHomeHeader() != null && moduleLimitModel.getModules().getHomeHeader().size() > 0) {
                for (ModuleLimitModel.ModulesBean.RoleBean bean : moduleLimitModel.getModules().getHomeHeader()) {
                    if (bean.getModule().equals(noModuleId) && !bean.isAccess()) {
                        toastNoPermission(isToastShow);

                        limit = true;
                        break;
                    }
                }
            }
        }
        if (!limit) {
            if (moduleLimitModel.getModules().getSetting() != null && moduleLimitModel.getModules().getSetting().size() > 0) {
                for (ModuleLimitModel.ModulesBean.RoleBean bean : moduleLimitModel.getModules().getSetting()) {
                    if (bean.getModule().equals(noModuleId) && !bean.isAccess()) {
                        toastNoPermission(isToastShow);

                        limit = true;
                        break;
                    }
                }
            }
        }
        if (!limit) {
            if (moduleLimitModel.getModules().getConsultation() != null && moduleLimitModel.getModules().getConsultation().size() > 0) {
                for (ModuleLimitModel.ModulesBean.RoleBean bean : moduleLimitModel.getModules().getConsultation()) {
                    if (bean.getModule().equals(noModuleId) && !bean.isAccess()) {
                        toastNoPermission(isToastShow);

                        limit = true;
                        break;
                    }
                }
            }
        }
        if (!limit) {
            if (moduleLimitModel.getModules().getContacts() != null && moduleLimitModel.getModules().getContacts().size() > 0) {
                for (ModuleLimitModel.ModulesBean.RoleBean bean : moduleLimitModel.getModules().getContacts()) {
                    if (bean.getModule().equals(noModuleId) && !bean.isAccess()) {
                        toastNoPermission(isToastShow);

                        limit = true;
                        break;
                    }
                }
            }
        }
        return limit;
    }

    public ModuleLimitModel getLimitModel() {
        return moduleLimitModel;
    }

    /**
     * The Context stored here is used by toastNoPermission both to get the application context and
     * to read the message strings.
     */
    public void setModel(ModuleLimitModel moduleLimitModel, Context context) {
        this.moduleLimitModel = moduleLimitModel;
        this.context = context;
    }

    public void toastNoPermission(boolean isToastShow) {
        if (!isToastShow) {
            return;
        }
        // The message depends on global BaseConfigration values. A student with privilegeType "1"
        // gets the student-specific text. mp, other students and consultant get the general text.
        // Any other doctorType shows nothing.
        switch (BaseConfigration.doctorType) {
            case "mp":
                ToastUtil.showCenter(context.getApplicationContext(), context.getString(R.string.account_no_permission));
                break;

            case "student":
                if (BaseConfigration.privilegeType.equals("1")) {
                    ToastUtil.showCenter(context.getApplicationContext(), context.getString(R.string.student_account_no_permission));

                } else {
                    ToastUtil.showCenter(context.getApplicationContext(), context.getString(R.string.account_no_permission));
                }
                break;

            case "consultant": {
                ToastUtil.showCenter(context.getApplicationContext(), context.getString(R.string.account_no_permission));
                break;
            }
        }
    }
}

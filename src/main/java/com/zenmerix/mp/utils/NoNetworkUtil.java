/*
 * Holds one shared no-network bottom dialog and rebuilds it when it is shown for a different
 * activity.
 */
package com.zenmerix.mp.utils;

import android.content.Context;

public class NoNetworkUtil {
    public static NoNetworkUtil noNetworkUtil;
    public DialogUtil dialog;

    public static synchronized NoNetworkUtil getInstance() {
        if (noNetworkUtil == null) {
            noNetworkUtil = new NoNetworkUtil();
        }
        return noNetworkUtil;
    }


    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showNoNetDialog(Context context) {
        if (dialog != null) {
            // Reuses the dialog only when its owner is this same context; otherwise the old dialog
            // is dismissed and a new one is built for this context.
            if (dialog.getDialog().getOwnerActivity() != context) {
                dialog.dismiss();
                dialog = new DialogUtil(context);
            }
        } else {
            dialog = new DialogUtil(context);
        }
        dialog.showBottomDialog();
    }


}

package com.zenmerix.mp.utils;

import android.content.Context;

/**
 * The "contact us" dialog of the prescription screens: shows who is called (pharmacist for
 * contactType "apothecary", customer service otherwise) and the number; the dial button calls
 * back contactOption.
 */
public class ContactModeRouter {

    public interface ContactModeInterface {
        void contactOption();
    }

    public static void showContactDialog(Context context, String contactType, String phone, String cancel, String dial,
                                         final ContactModeInterface contactModeInterface) {
        String who = "apothecary".equals(contactType) ? "联系药师" : "联系客服";
        new DialogUtil(context, who + "\n" + phone, cancel, dial, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                contactModeInterface.contactOption();
            }
        }).showCustomDialog();
    }
}

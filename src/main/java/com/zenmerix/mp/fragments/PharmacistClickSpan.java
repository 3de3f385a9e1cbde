/*
 * A clickable span for the pharmacist contact link. It takes contact type, phone and button labels
 * from the fragment it was built with, and passes that fragment as the dialog's
 * ContactModeInterface callback.
 */
package com.zenmerix.mp.fragments;

import android.view.View;

import com.zenmerix.mp.utils.CallPhoneUtils;
import com.zenmerix.mp.utils.ContactModeRouter;

public class PharmacistClickSpan extends TobeGeneratedFragment.ContactClickSpan {

    public final TobeGeneratedFragment fragment;

    public PharmacistClickSpan(TobeGeneratedFragment tobeGeneratedFragment){
        // ContactClickSpan is a non-static inner class of TobeGeneratedFragment, so it must be
        // built with this qualified super call bound to that fragment.
        tobeGeneratedFragment.super();
        this.fragment = tobeGeneratedFragment;
    }

    @Override
    public void onClick(View widget) {
        CallPhoneUtils.requestCallPermission(fragment.mContext);
        ContactModeRouter.showContactDialog(fragment.mContext, TobeGeneratedFragment.contactTypeOf(fragment), TobeGeneratedFragment.phoneOf(fragment), fragment.strCancel,
                fragment.strDial, fragment);
    }
}

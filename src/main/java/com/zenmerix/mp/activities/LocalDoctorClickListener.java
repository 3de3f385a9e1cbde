/*
 * HighlightSpan bound to a DoctorConsultIMActivity through activity.super(); a click on its text
 * calls that activity's gotoViewLocalDoctor.
 */
package com.zenmerix.mp.activities;

import android.view.View;

public class LocalDoctorClickListener extends DoctorConsultIMActivity.HighlightSpan {
    private final DoctorConsultIMActivity activity;

    public LocalDoctorClickListener(DoctorConsultIMActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.gotoViewLocalDoctor();
    }
}

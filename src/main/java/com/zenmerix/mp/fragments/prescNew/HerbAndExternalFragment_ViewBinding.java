/*
 * Extends the common template binding with HerbAndExternalFragment's usage and dosing strings.
 * They are read from the root view's resources after the common constructor has bound the views
 * and listeners. It adds no views or listeners of its own, so the inherited unbind detaches and
 * clears everything.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.zenmerix.mp.R;

/**
 * Adds HerbAndExternalFragment's strings on top of the common template binding.
 */
public class HerbAndExternalFragment_ViewBinding extends CommonTemplateFragment_ViewBinding {
  @UiThread
  public HerbAndExternalFragment_ViewBinding(HerbAndExternalFragment target, View source) {
    // Passing target to super requires HerbAndExternalFragment to be a CommonTemplateFragment. The
    // base and common stages finish completely before these strings are loaded.
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.herbFour = res.getString(R.string.herbFour);
    target.herbTakeTwo = res.getString(R.string.herbNormalTwo);
    target.herbTakeThree = res.getString(R.string.herbNormalThree);
    target.herbNormalThree2 = res.getString(R.string.herbNormalThree2);
    target.herbNormalFour1 = res.getString(R.string.herbNormalFour1);
    target.herbNormalFour2 = res.getString(R.string.herbNormalFour2);
    target.herbNormalThreeDaily = res.getString(R.string.herbNormalThreeDaily);
    target.herbSpecialTwo = res.getString(R.string.herbSpecialTwo);
    target.specialTakeTwo = res.getString(R.string.herbSpecialThree);
    target.externalFour = res.getString(R.string.externalFour);
    target.externalSpecialTwo = res.getString(R.string.externalSpecialTwo);
    target.toastSupplement = res.getString(R.string.toastSupplement);
    target.normalUsage = res.getString(R.string.normalUsage);
    target.specialUsage = res.getString(R.string.specialUsage);
    target.usageOrally = res.getString(R.string.usageOrally);
    target.usageExternal = res.getString(R.string.usageExternal);
  }
}

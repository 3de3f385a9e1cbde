package com.zenmerix.mvp.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mvp.widgets.XLToolbar;

/**
 * Base for screens whose layout holds an XLToolbar: the toolbar's back button finishes the screen
 * and its right button calls rightOption, which subclasses override.
 */
public abstract class ToolbarBaseActivity extends BaseActivity implements XLToolbar.ToolbarInterface {

    public static void jumpIntent(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The bundle becomes the started screen's extras; the result comes back with requestCode.
     */
    public static void jumpIntentForResult(Activity activity, int requestCode, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getCurrentFocus() != null) {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void leftOption() {
        finish();
    }

    @Override
    public void rightOption(View view) {
    }
}

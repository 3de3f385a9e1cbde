/*
 * Hides, shows and checks the soft keyboard of an Activity or an EditText through
 * InputMethodManager.
 */
package com.zenmerix.mp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
	
	public static void hideInputMethod(Activity activity){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		// Hiding needs the focused view's window token, so nothing happens when no view has focus.
		if (imm.isActive() && activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 判断软键盘是否弹出 
	 */
	public static boolean isSoftInputShow(Activity activity){
		boolean isOpen = false;
		if (activity.getWindow().peekDecorView() != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            // Counted as shown when the input method is active and the window has a focused view;
            // the keyboard's real visibility is not measured.
            isOpen = inputmanger.isActive()
                    && activity.getWindow().getCurrentFocus() != null;
        }
        return isOpen;
	}

	/**
	 * 弹出键盘
	 */
	public static void openKeybord(EditText et,Context activity){
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Requests the keyboard for et, then also calls toggleSoftInput with SHOW_FORCED as a
		// second request.
		imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
		// 自动弹出键盘
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}

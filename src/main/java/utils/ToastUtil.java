/*
 * Shows a long-duration toast built from the layout_toast view, with msg placed in its txt
 * TextView. The toast on screen is kept in one static field, so each new call cancels it rather
 * than queuing behind it. Every variant turns the given context into the application context
 * before building. showCenter and showCenterLong also place the toast in the middle of the screen.
 */
package utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lollipop.basemodule.R;

/**
 * Toast 工具
 * 解决循环的toast问题
 */
public class ToastUtil {

    /**
     * Last toast shown by any method here, shared by the whole process; it is replaced on each
     * show call.
     */
    public static Toast currentToast;

    /**
     * 当调用者有内存泄露风险的时候 调用
     */
    public static void recycleContext() {
        // Only drops the reference; a toast already on screen is not cancelled and stays until it
        // times out.
        currentToast = null;
    }

    public static void show(Context context, String msg) {
        if (currentToast != null) {
            // Cancelling first makes rapid repeated calls replace the visible toast instead of
            // stacking one after another.
            currentToast.cancel();
        }
        if (!(context instanceof Application)) {
            // Using the application context keeps the static toast from holding an Activity;
            // context must be non-null here.
            context = context.getApplicationContext();
        }
        currentToast = new Toast(context);
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = view.findViewById(R.id.txt);
        textView.setText(msg);
        currentToast.setDuration(Toast.LENGTH_LONG);
        currentToast.setView(view);
        currentToast.show();
    }

    public static void showCenter(Context context, String msg) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        currentToast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = view.findViewById(R.id.txt);
        if (TextUtils.isEmpty(msg)) {
            textView.setText("");
        }
        textView.setText(msg);
        currentToast.setDuration(Toast.LENGTH_LONG);
        currentToast.setView(view);
        // Centers the toast with zero x and y offset; show leaves the system's default position.
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    public static void showCenterDebug(Context context, String msg) {
    }

    public static void showCenterLong(Context context, String msg) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        currentToast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = view.findViewById(R.id.txt);
        textView.setText(msg);
        currentToast.setDuration(Toast.LENGTH_LONG);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setView(view);
        currentToast.show();
    }
}

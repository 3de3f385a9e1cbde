/*
 * Wraps an Android Dialog and provides an abstract builder that inflates a layout, lets a subclass
 * bind its views, and then sizes and places the dialog window. BaseBuilder.create() always runs in
 * the same order: new DialogHelper with dialogStyle, then initLayout, initView and
 * applyDialogOption. That last step sets the owner activity, which show() and dismiss() need
 * before they do anything.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lollipop.basemodule.R;

public class DialogHelper {

    public Dialog dialog;

    public DialogHelper(Context context, int theme) {
        if (dialog == null) {
            dialog = new Dialog(context, theme);
        }
    }

    /**
     * Does nothing when no owner activity is set or it is finishing, and catches any exception
     * dismiss throws.
     */
    public void dismiss() {
        if (dialog == null) {
            return;
        }
        Activity activity = dialog.getOwnerActivity();
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Returns without showing when the owner activity is unset or finishing; a second call while
     * showing is ignored.
     */
    public DialogHelper show() {
        if (dialog == null) {
            throw new IllegalStateException("dialog is null");
        }
        Activity activity = dialog.getOwnerActivity();
        if (activity == null) {
            return this;
        }
        if (!activity.isFinishing() && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public static abstract class BaseBuilder {
        /**
         * Sentinel meaning the theme's window animation is kept.
         */
        protected static final int NORMAL_ANIMATION = -1;
        public int dialogGravity = Gravity.CENTER;
        public DialogHelper helper;
        /**
         * Fraction of the display width; the default 0.85 on a 1080 px wide display gives a 918 px
         * window.
         */
        public double widthPercentage = 0.85;
        /**
         * 0 leaves the window height as the theme sets it.
         */
        public double heightPercentage;
        public int animation;

        public int layoutId;
        public int dialogHeight;
        public int dialogStyle = R.style.dialog;

        public View layoutView;

        public boolean cancelable;
        public boolean canceledOnTouchOutside;
        public int offsetY;
        public final Context context;

        public BaseBuilder(Context context) {
            animation = NORMAL_ANIMATION;
            layoutId = -1;
            this.context = context;
        }

        /**
         * The context must be an Activity, since it is cast to become the owner activity.
         * setContentView needs layoutView, so this runs after initLayout.
         */
        public void applyDialogOption(DialogHelper helper) {
            Dialog dialog = helper.getDialog();
            dialog.setOwnerActivity((Activity) context);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            dialog.setContentView(layoutView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(dialogGravity);
            // Bottom-anchored dialogs always use the popup animation, replacing any value from
            // setAnimation.
            if (dialogGravity == Gravity.BOTTOM) {
                animation = R.style.PopupAnimation;
            }
            if (animation != NORMAL_ANIMATION) {
                dialogWindow.setWindowAnimations(animation);
            }
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Point size = new Point();
            display.getSize(size);
            lp.width = (int) (size.x * widthPercentage);
            if (heightPercentage != 0) {
                lp.height = (int) (size.y * heightPercentage);
            }
            // A fixed height in pixels overrides the height percentage when both are set.
            if (dialogHeight != 0) {
                lp.height = dialogHeight;
            }
            lp.y = offsetY;
            dialogWindow.setAttributes(lp);
        }

        /**
         * Each call builds a new DialogHelper and reinflates the layout; the returned helper still
         * has to be shown.
         */
        public DialogHelper create() {
            helper = new DialogHelper(context, dialogStyle);
            initLayout();
            initView();
            applyDialogOption(helper);
            return helper;
        }

        /**
         * Only valid after create(), because helper is assigned there.
         */
        public void dismiss() {
            helper.dismiss();
        }

        public void initLayout() {
            layoutView = LayoutInflater.from(context).inflate(layoutId, null);
        }

        public abstract void initView();

        public BaseBuilder setAnimation(int animation) {
            this.animation = animation;
            return this;
        }

        public BaseBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BaseBuilder setDialogGravity(int dialogGravity) {
            this.dialogGravity = dialogGravity;
            return this;
        }

        public BaseBuilder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public BaseBuilder setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        public BaseBuilder setHeightPercentage(double heightPercentage) {
            this.heightPercentage = heightPercentage;
            return this;
        }

        public BaseBuilder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public BaseBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public BaseBuilder setWidthPercentage(double widthPercentage) {
            this.widthPercentage = widthPercentage;
            return this;
        }

    }
}

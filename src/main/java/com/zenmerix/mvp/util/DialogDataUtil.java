/*
 * Builds one Dialog per create() call, with all view setup done in the constructor from the
 * Builder's values. Without a caller layout it inflates dialog_data, hides each text view whose
 * string is empty and wires the left text to dismiss. The adapter gets its format, bold flag and
 * click listener, then is attached to rv_dialog_data and scrolled to its selection. show() then
 * places the dialog's window at the bottom and sizes it.
 */
package com.zenmerix.mvp.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.adapter.dialog.DialogDataBaseAdapter;

/**
 * Bottom sheet with a single-choice list (a DialogDataBaseAdapter), built with {@link Builder}:
 * optional title, tip, left (cancel) text and right text above the list. A tap on a row goes to
 * the item click listener; the left text closes the sheet.
 */
public class DialogDataUtil {

    /**
     * A tap on a list row: the row's payload and its position.
     */
    public interface ItemClickInterface<K> {
        void itemClick(K k, int position);
    }

    /**
     * Created once in the constructor; show() and dismiss() always act on this same instance.
     */
    private final Dialog dialog;
    private final View layout;
    /**
     * Copied from the builder and read only by show(); values of 0 or below keep the layout's own
     * height.
     */
    private final double heightPercentage;

    private DialogDataUtil(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        heightPercentage = builder.heightPercentage;
        // A caller layout is used as given: its title, tip, left and right views are not filled,
        // and no left-click dismiss is wired.
        if (builder.layout != null) {
            layout = builder.layout;
        } else {
            layout = LayoutInflater.from(context).inflate(R.layout.dialog_data, null);
            setText((TextView) layout.findViewById(R.id.tv_title), builder.strTitle);
            setText((TextView) layout.findViewById(R.id.tv_tip), builder.strTip);
            setText((TextView) layout.findViewById(R.id.tv_right), builder.strRight);
            TextView tvLeft = (TextView) layout.findViewById(R.id.tv_left);
            setText(tvLeft, builder.strLeft);
            // The right text gets no listener here, so tapping it does nothing unless the caller's
            // adapter or layout handles it.
            tvLeft.setOnClickListener(v -> dismiss());
        }
        // Can be null when a caller layout lacks this id; the adapter is then still configured but
        // never attached.
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.rv_dialog_data);
        if (builder.adapter != null) {
            // A null format leaves whatever format the adapter already has.
            if (builder.strFormat != null) {
                builder.adapter.setStrFormat(builder.strFormat);
            }
            // Always passed, so an unset builder turns bold off even if the adapter had it on.
            builder.adapter.setSelectedBold(builder.isBold);
            if (builder.itemClickInterface != null) {
                builder.adapter.setItemClickListener(builder.itemClickInterface);
            }
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(builder.adapter);
                // Position 0 is already at the top, so only later selections need a scroll; 0 or
                // less leaves the list at its start.
                if (builder.adapter.getSelectedPos() > 0) {
                    recyclerView.scrollToPosition(builder.adapter.getSelectedPos());
                }
            }
        }
        // Content is set only after the list is wired, so the dialog holds the fully prepared
        // view.
        dialog.setContentView(layout);
    }

    /**
     * A null or empty string hides the view, so each unset builder text removes its row; textView
     * must not be null.
     */
    private static void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the sheet at the bottom, full width; heightPercentage above 0 sets its height as a
     * share of the display height, otherwise it wraps the list.
     */
    public DialogDataUtil show() {
        // A second call while showing returns early and does not reapply the window attributes.
        if (dialog.isShowing()) {
            return this;
        }
        dialog.show();
        // Attributes are applied after show(), once the dialog's window is in use.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.PopupAnimation);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full display width, so the sheet spans edge to edge.
            lp.width = display.getWidth();
            if (heightPercentage > 0) {
                // The cast truncates: 0.8 on a 1920 px high display gives 1536 px.
                lp.height = (int) (display.getHeight() * heightPercentage);
            }
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * Does nothing when the dialog is not showing, so repeated calls do no harm.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Every field starts as null, 0 or false; a setter left uncalled keeps that default in the
     * constructor's checks.
     */
    public static class Builder {
        private final Context context;
        private View layout;
        private String strTitle;
        private String strTip;
        private String strLeft;
        private String strRight;
        private String strFormat;
        private double heightPercentage;
        private boolean isBold;
        private DialogDataBaseAdapter adapter;
        /**
         * Raw type, so the listener's payload type is not checked against the adapter's rows.
         */
        private ItemClickInterface itemClickInterface;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Own content instead of the standard one; its list must have the id rv_dialog_data.
         */
        public Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        public Builder setStrTitle(String strTitle) {
            this.strTitle = strTitle;
            return this;
        }

        public Builder setStrTip(String strTip) {
            this.strTip = strTip;
            return this;
        }

        public Builder setStrLeft(String strLeft) {
            this.strLeft = strLeft;
            return this;
        }

        public Builder setStrRight(String strRight) {
            this.strRight = strRight;
            return this;
        }

        /**
         * Pattern for each row's text, e.g. "%s g".
         */
        public Builder setStrFormat(String strFormat) {
            this.strFormat = strFormat;
            return this;
        }

        /**
         * Share of the display height, e.g. 0.8; 0 wraps the content.
         */
        public Builder setHeightPercentage(double heightPercentage) {
            this.heightPercentage = heightPercentage;
            return this;
        }

        /**
         * Shows the selected row in bold.
         */
        public Builder setIsBold(boolean isBold) {
            this.isBold = isBold;
            return this;
        }

        public Builder setAdapter(DialogDataBaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setItemClickListener(ItemClickInterface itemClickInterface) {
            this.itemClickInterface = itemClickInterface;
            return this;
        }

        /**
         * Each call builds a new Dialog and inflates a fresh layout, but a shared adapter is
         * reconfigured and reattached every time.
         */
        public DialogDataUtil create() {
            return new DialogDataUtil(this);
        }
    }
}

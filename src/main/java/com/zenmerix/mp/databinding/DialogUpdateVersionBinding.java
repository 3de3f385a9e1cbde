/*
 * Binds the dialog_update_version layout to eight views: two text views named as buttons, a nested
 * LinearLayout holding buttons, a NumberProgressBar, two text views and a plain view. inflate
 * builds the view tree and passes its root to bind. bind looks up seven IDs in a fixed order and
 * stops at the first one that is missing with an exception that names it. The root is not looked
 * up; it is taken as the LinearLayout passed to bind. All references are final and belong to the
 * one tree.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.NumberProgressBar;

public final class DialogUpdateVersionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    /**
     * A LinearLayout found by ID inside the root, separate from rootLayout even though both have
     * the same type.
     */
    @NonNull
    public final LinearLayout layoutBtns;

    /**
     * Custom progress widget; bind only finds it, and leaves its progress values as the layout
     * sets them.
     */
    @NonNull
    public final NumberProgressBar numberProgressBar;

    @NonNull
    public final TextView tvChangeLog;

    @NonNull
    public final TextView tvUpdateTitle;

    /**
     * Plain View type, so any view class under view_line meets the lookup.
     */
    @NonNull
    public final View viewLine;

    /**
     * Assigns all eight references unchecked; bind passes them only after each has been found.
     */
    public DialogUpdateVersionBinding(@NonNull LinearLayout rootLayout, @NonNull TextView btnCancel,
                                       @NonNull TextView btnOk, @NonNull LinearLayout layoutBtns,
                                       @NonNull NumberProgressBar numberProgressBar, @NonNull TextView tvChangeLog,
                                       @NonNull TextView tvUpdateTitle, @NonNull View viewLine) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.layoutBtns = layoutBtns;
        this.numberProgressBar = numberProgressBar;
        this.tvChangeLog = tvChangeLog;
        this.tvUpdateTitle = tvUpdateTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with a null parent and no attaching, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root, not the parent, which the
        // LinearLayout cast in bind depends on; the parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
        // Attaching requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.layout_btns;
            // findViewById also checks the view it is called on, so this matches the root only if
            // the root carries the layout_btns ID; otherwise it finds a descendant.
            LinearLayout layoutBtns = rootView.findViewById(id);
            if (layoutBtns == null) {
                break missingId;
            }

            id = R.id.number_progress_bar;
            NumberProgressBar numberProgressBar = rootView.findViewById(id);
            if (numberProgressBar == null) {
                break missingId;
            }

            id = R.id.tv_change_log;
            TextView tvChangeLog = rootView.findViewById(id);
            if (tvChangeLog == null) {
                break missingId;
            }

            id = R.id.tv_update_title;
            TextView tvUpdateTitle = rootView.findViewById(id);
            if (tvUpdateTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The root cast is separate from the layoutBtns lookup and needs the root element
            // itself to be a LinearLayout, or ClassCastException is thrown.
            return new DialogUpdateVersionBinding((LinearLayout) rootView, btnCancel, btnOk, layoutBtns,
                    numberProgressBar, tvChangeLog, tvUpdateTitle, viewLine);
        }
        // id names the first gap; for example, if the two buttons and layout_btns are found but
        // number_progress_bar is missing, the message ends with id/number_progress_bar and the
        // three lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

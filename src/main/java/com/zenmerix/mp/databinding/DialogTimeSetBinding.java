/*
 * Binds the dialog_time_set layout to a holder with two views: an image view and a text view.
 * inflate builds the tree and passes its root to bind. bind looks up img_close_dialog and then
 * tv_confirm_close_dialog, and either returns the holder or throws for the first ID it cannot
 * find.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class DialogTimeSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imgCloseDialog;

    @NonNull
    public final TextView tvConfirmCloseDialog;

    /**
     * Assigns without checks; bind supplies references that have already passed a non-null test.
     */
    public DialogTimeSetBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imgCloseDialog,
                                 @NonNull TextView tvConfirmCloseDialog) {
        this.rootLayout = rootLayout;
        this.imgCloseDialog = imgCloseDialog;
        this.tvConfirmCloseDialog = tvConfirmCloseDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimeSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here false means the inflater does not attach, so it returns the layout's own root and
        // the parent only shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_time_set, parent, false);
        // This branch needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimeSetBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.img_close_dialog;
            ImageView imgCloseDialog = rootView.findViewById(id);
            if (imgCloseDialog == null) {
                break missingId;
            }

            id = R.id.tv_confirm_close_dialog;
            TextView tvConfirmCloseDialog = rootView.findViewById(id);
            if (tvConfirmCloseDialog == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogTimeSetBinding((LinearLayout) rootView, imgCloseDialog,
                    tvConfirmCloseDialog);
        }
        // With only two lookups, the message names img_close_dialog when that view is absent; it
        // names tv_confirm_close_dialog only when the image view was found and the text view was
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_title_center_list layout, which has a close image, a RecyclerView, two text
 * views and one plain view. Each inflate overload ends in bind. bind checks five IDs in a fixed
 * order and stops at the first absent one with a NullPointerException that names it. On success it
 * returns a holder whose final fields point into the one inflated tree, with getRoot returning its
 * LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class DialogTitleCenterListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imgClose;

    /**
     * The list view of the dialog; it is still empty here, because bind only finds it and sets no
     * adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerInquiry;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final View viewSplit;

    /**
     * Stores the references unchecked; bind is the path that checks each one for null first.
     */
    public DialogTitleCenterListBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imgClose,
                                         @NonNull RecyclerView recyclerInquiry, @NonNull TextView tvDialogTitle,
                                         @NonNull TextView tvNext, @NonNull View viewSplit) {
        this.rootLayout = rootLayout;
        this.imgClose = imgClose;
        this.recyclerInquiry = recyclerInquiry;
        this.tvDialogTitle = tvDialogTitle;
        this.tvNext = tvNext;
        this.viewSplit = viewSplit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTitleCenterListBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with a null parent and false, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTitleCenterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated layout root instead of the parent, which
        // bind needs for its LinearLayout cast.
        View root = inflater.inflate(R.layout.dialog_title_center_list, parent, false);
        // Attaching here requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTitleCenterListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.recycler_inquiry;
            // findViewById is generic, so the view found under recycler_inquiry is cast to
            // RecyclerView on assignment; a view of another class there would throw
            // ClassCastException rather than take the null branch.
            RecyclerView recyclerInquiry = rootView.findViewById(id);
            if (recyclerInquiry == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.view_split;
            // Any view class meets the plain View type, so only a missing view_split ID can fail
            // this step.
            View viewSplit = rootView.findViewById(id);
            if (viewSplit == null) {
                break missingId;
            }

            return new DialogTitleCenterListBinding((LinearLayout) rootView, imgClose, recyclerInquiry,
                    tvDialogTitle, tvNext, viewSplit);
        }
        // For example, if the first four views exist but view_split does not, id is
        // R.id.view_split and the message ends with id/view_split.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

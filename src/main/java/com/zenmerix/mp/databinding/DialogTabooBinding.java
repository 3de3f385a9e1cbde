/*
 * Wraps the dialog_taboo layout in typed, non-null view references, so callers skip repeated
 * lookups. inflate(inflater) calls the three-argument inflate, which builds the view tree and
 * passes its root to bind. bind looks up one grid and four text views by ID, in a fixed order, and
 * then either builds the holder or throws. The instance keeps nothing but these final references,
 * all tied to the one inflated tree.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class DialogTabooBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final GridView gridOption;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the references without checking them; bind passes each one only after its lookup has
     * returned non-null.
     */
    public DialogTabooBinding(@NonNull LinearLayout rootLayout, @NonNull GridView gridOption,
                               @NonNull TextView tvCancel, @NonNull TextView tvClear, @NonNull TextView tvSure,
                               @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.gridOption = gridOption;
        this.tvCancel = tvCancel;
        this.tvClear = tvClear;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTabooBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no layout params from a container
        // until one adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTabooBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so layout params can be built from it. Passing false stops the
        // inflater from attaching, so the root is added at most once, below, and inflate returns
        // the layout root rather than the parent, which bind then casts.
        View root = inflater.inflate(R.layout.dialog_taboo, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTabooBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.grid_option;
            GridView gridOption = rootView.findViewById(id);
            if (gridOption == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only if all five lookups succeed; the cast requires the layout's root element
            // to be a LinearLayout, and any other root type throws ClassCastException here.
            return new DialogTabooBinding((LinearLayout) rootView, gridOption, tvCancel, tvClear, tvSure,
                    tvTitle);
        }
        // Reached only through a break, so id holds the first ID whose lookup returned null. For
        // example, if grid_option is found but tv_cancel is not, id is R.id.tv_cancel and the
        // message ends with its name, id/tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

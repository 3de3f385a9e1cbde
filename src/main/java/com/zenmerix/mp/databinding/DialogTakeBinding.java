/*
 * Binds the dialog_take layout, which holds a WheelView and three text views, into one holder with
 * final fields. Calls flow from inflate into bind, where each view is looked up by ID in a fixed
 * order. The first lookup that fails ends the search with an exception naming that ID. The holder
 * stays tied to the tree it was built from, and getRoot hands back that tree's LinearLayout root.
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
import com.zenmerix.mp.widgets.WheelView;

public final class DialogTakeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvCancelTake;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final WheelView wheelViewTake;

    /**
     * Takes the views as given; only bind checks that each one exists.
     */
    public DialogTakeBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvCancelTake,
                              @NonNull TextView tvSure, @NonNull TextView tvUnit,
                              @NonNull WheelView wheelViewTake) {
        this.rootLayout = rootLayout;
        this.tvCancelTake = tvCancelTake;
        this.tvSure = tvSure;
        this.tvUnit = tvUnit;
        this.wheelViewTake = wheelViewTake;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view and makes it return the layout
        // root itself, which the LinearLayout cast in bind depends on.
        View root = inflater.inflate(R.layout.dialog_take, parent, false);
        // When this is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTakeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.tv_cancel_take;
            TextView tvCancelTake = rootView.findViewById(id);
            if (tvCancelTake == null) {
                break missingId;
            }

            // tv_sure is also looked up by DialogTabooBinding, but findViewById searches only this
            // root and its descendants, so the shared ID cannot pick up a view from another
            // dialog.
            id = R.id.tv_sure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.wheelView_take;
            WheelView wheelViewTake = rootView.findViewById(id);
            if (wheelViewTake == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root element is not a
            // LinearLayout.
            return new DialogTakeBinding((LinearLayout) rootView, tvCancelTake, tvSure, tvUnit,
                    wheelViewTake);
        }
        // id is still the ID that failed; for example, when the three text views exist but
        // wheelView_take does not, the message ends with id/wheelView_take.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

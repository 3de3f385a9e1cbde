/*
 * Binds the dialog_tpl_change_type layout to a ListView and two text views under a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind finds each view by ID in a fixed
 * order, stops at the first ID that is absent, and throws a NullPointerException naming it. On
 * success it returns a holder with final references into that tree.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class DialogTplChangeTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The list view found under list_view_type; it is returned as found, with no adapter or
     * listener set here.
     */
    @NonNull
    public final ListView listViewType;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Keeps the given references as they are; only bind performs the existence checks.
     */
    public DialogTplChangeTypeBinding(@NonNull LinearLayout rootLayout, @NonNull ListView listViewType,
                                       @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootLayout = rootLayout;
        this.listViewType = listViewType;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTplChangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTplChangeTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent, so
        // bind receives the view it must cast to LinearLayout.
        View root = inflater.inflate(R.layout.dialog_tpl_change_type, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTplChangeTypeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.list_view_type;
            ListView listViewType = rootView.findViewById(id);
            if (listViewType == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            // After all three lookups pass, the cast still needs the root element to be a
            // LinearLayout, or ClassCastException is thrown.
            return new DialogTplChangeTypeBinding((LinearLayout) rootView, listViewType, tvCancel,
                    tvConfirm);
        }
        // If list_view_type and tv_cancel are found but tv_confirm is not, id is R.id.tv_confirm
        // and the message ends with id/tv_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

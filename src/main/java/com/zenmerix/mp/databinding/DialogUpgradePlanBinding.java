/*
 * Binds the dialog_upgrade_plan layout, which has a price grid, a close image, a radio group with
 * two radio buttons, and four text views, to one holder. inflate builds the tree and hands its
 * root to bind. bind looks up nine IDs in a fixed order and throws at the first one that is
 * absent, naming it. On success, every field holds a final reference into that single inflated
 * tree, and getRoot returns its LinearLayout root.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class DialogUpgradePlanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final GridView gridviewPrices;

    @NonNull
    public final ImageView imgClose;

    /**
     * The radio group is bound by ID only; bind sets no checked-change listener and no default
     * selection.
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Found by searching the whole root tree, not through radioGroup, so bind does not check that
     * this button is inside the group.
     */
    @NonNull
    public final RadioButton radioNo;

    @NonNull
    public final RadioButton radioOk;

    @NonNull
    public final TextView tvTitlePrice;

    @NonNull
    public final TextView tvUpgradeTitle;

    /**
     * Stores all ten references without checks; bind is the path that proves each one non-null.
     */
    public DialogUpgradePlanBinding(@NonNull LinearLayout rootLayout, @NonNull TextView btnCancel,
                                     @NonNull TextView btnOk, @NonNull GridView gridviewPrices, @NonNull ImageView imgClose,
                                     @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNo,
                                     @NonNull RadioButton radioOk, @NonNull TextView tvTitlePrice,
                                     @NonNull TextView tvUpgradeTitle) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.gridviewPrices = gridviewPrices;
        this.imgClose = imgClose;
        this.radioGroup = radioGroup;
        this.radioNo = radioNo;
        this.radioOk = radioOk;
        this.tvTitlePrice = tvTitlePrice;
        this.tvUpgradeTitle = tvUpgradeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogUpgradePlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, which returns a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpgradePlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root rather than the parent, so bind casts
        // the right view; the parent, if given, only provides layout params.
        View root = inflater.inflate(R.layout.dialog_upgrade_plan, parent, false);
        // On this path parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpgradePlanBinding bind(@NonNull View rootView) {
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

            id = R.id.gridview_prices;
            // The generic findViewById casts on assignment, so a view of another class under
            // gridview_prices throws ClassCastException here instead of taking the null branch.
            GridView gridviewPrices = rootView.findViewById(id);
            if (gridviewPrices == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            // radio_no is checked before radio_ok because of the fixed lookup order, so if both
            // are missing the error names radio_no.
            id = R.id.radio_no;
            RadioButton radioNo = rootView.findViewById(id);
            if (radioNo == null) {
                break missingId;
            }

            id = R.id.radio_ok;
            RadioButton radioOk = rootView.findViewById(id);
            if (radioOk == null) {
                break missingId;
            }

            id = R.id.tv_title_price;
            TextView tvTitlePrice = rootView.findViewById(id);
            if (tvTitlePrice == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_title;
            TextView tvUpgradeTitle = rootView.findViewById(id);
            if (tvUpgradeTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the root element of the layout must be
            // a LinearLayout, or the cast throws ClassCastException.
            return new DialogUpgradePlanBinding((LinearLayout) rootView, btnCancel, btnOk, gridviewPrices,
                    imgClose, radioGroup, radioNo, radioOk, tvTitlePrice, tvUpgradeTitle);
        }
        // id holds the ID from the failed step; for example, with the first seven views present
        // and tv_title_price missing, the message ends with id/tv_title_price and tv_upgrade_title
        // is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

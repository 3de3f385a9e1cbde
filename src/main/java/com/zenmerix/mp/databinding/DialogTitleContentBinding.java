/*
 * Binds the dialog_title_content layout to four text views, a title, a content line and two that
 * are named as buttons, under a LinearLayout root. inflate builds the view tree and passes its
 * root to bind. bind looks up btn_cancel, btn_ok, tv_content and tv_title in that order and either
 * builds the holder or throws for the first ID it cannot find.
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

public final class DialogTitleContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Typed as TextView; the lookup is satisfied by a TextView or any subclass of it, such as
     * Button.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Does no null checks; bind provides references that have already been verified.
     */
    public DialogTitleContentBinding(@NonNull LinearLayout rootLayout, @NonNull TextView btnCancel,
                                      @NonNull TextView btnOk, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching leave the returned root detached, for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTitleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater does not attach and returns the layout root itself, which keeps
        // the cast in bind valid; the parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_title_content, parent, false);
        // The parent must be non-null on this path, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTitleContentBinding bind(@NonNull View rootView) {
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

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root element of the layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new DialogTitleContentBinding((LinearLayout) rootView, btnCancel, btnOk, tvContent,
                    tvTitle);
        }
        // id keeps the value set just before the failed lookup; for instance, a missing tv_content
        // after both buttons are found gives a message ending in id/tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

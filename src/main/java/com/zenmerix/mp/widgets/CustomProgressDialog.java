package com.zenmerix.mp.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zenmerix.mp.R;
import com.zenmerix.mp.databinding.CustomProgressDialogBinding;

/**
 * Loading dialog: a spinning progress bar with an optional message below it. When built from an
 * Activity, that activity is its owner (getOwnerActivity), which callers check before showing.
 */
public class CustomProgressDialog extends Dialog {
    private final CustomProgressDialogBinding binding;

    public CustomProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setMessage(null);
    }

    /**
     * Shows msg under the spinner; an empty or null msg hides the text.
     */
    public void setMessage(String msg) {
        binding.tipTextView.setText(msg);
        binding.tipTextView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}

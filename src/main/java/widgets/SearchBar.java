package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lollipop.basemodule.R;

import butterknife.ButterKnife;

/**
 * Search field with a clear button and a cancel button. The layout view_search_bar holds the
 * EditText internal_et_search, the ImageView internal_iv_clear and, inside the CustomViewSwitcher
 * internal_vs_cancel, the TextView internal_tv_cancel. Views are bound by SearchBar_ViewBinding.
 */
public class SearchBar extends LinearLayout {
    public CustomViewSwitcher mInternalVsCancel;
    public ImageView mInternalIvClear;
    public EditText mInternalEtSearch;
    public TextView internalTvCancel;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Empties the search field; bound to the clear button.
     */
    public void clearText() {
        mInternalEtSearch.setText("");
    }

    public EditText getEditTextSearch() {
        return mInternalEtSearch;
    }

    public ImageView getmInternalIvClear() {
        return mInternalIvClear;
    }

    /**
     * Runs action when the cancel button is tapped.
     */
    public void setOnButton(final Runnable action) {
        internalTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }
}

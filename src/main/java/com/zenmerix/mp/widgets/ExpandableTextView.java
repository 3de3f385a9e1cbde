package com.zenmerix.mp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerix.mp.R;

/**
 * Vertical layout holding a text (child R.id.expandable_text) and a toggle (child
 * R.id.expand_collapse). Text longer than MAX_COLLAPSED_LINES is cut to that many lines until the
 * toggle is tapped; the toggle is hidden when the text fits. In lists, setText with a
 * SparseBooleanArray keeps each position's expanded state across recycling.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 3;
    private static final String TEXT_EXPAND = "展开";
    private static final String TEXT_COLLAPSE = "收起";

    private TextView mTv;
    private TextView mToggle;
    private boolean mExpanded;
    private SparseBooleanArray mExpandedStates;
    private int mPosition;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTv = (TextView) findViewById(R.id.expandable_text);
        mToggle = (TextView) findViewById(R.id.expand_collapse);
        mToggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mToggle.getVisibility() != View.VISIBLE) {
            return;
        }
        mExpanded = !mExpanded;
        if (mExpandedStates != null) {
            mExpandedStates.put(mPosition, mExpanded);
        }
        applyState();
    }

    public void setText(CharSequence text) {
        mTv.setText(text);
        // The line count is known only after the text is laid out at this view's width.
        mTv.setMaxLines(Integer.MAX_VALUE);
        mToggle.setVisibility(View.GONE);
        mTv.post(new Runnable() {
            @Override
            public void run() {
                boolean tooLong = mTv.getLineCount() > MAX_COLLAPSED_LINES;
                mToggle.setVisibility(tooLong ? View.VISIBLE : View.GONE);
                if (tooLong) {
                    applyState();
                }
            }
        });
    }

    /**
     * Sets the text and restores the expanded state saved for position (collapsed by default).
     */
    public void setText(CharSequence text, SparseBooleanArray expandedStates, int position) {
        mExpandedStates = expandedStates;
        mPosition = position;
        mExpanded = expandedStates.get(position, false);
        setText(text);
    }

    public CharSequence getText() {
        return mTv == null ? "" : mTv.getText();
    }

    private void applyState() {
        mTv.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        mToggle.setText(mExpanded ? TEXT_COLLAPSE : TEXT_EXPAND);
    }
}

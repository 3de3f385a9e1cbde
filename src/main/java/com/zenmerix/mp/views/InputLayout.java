/*
 * Text entry bar that inflates a horizontal layout when orientation is 0 and a vertical one
 * otherwise, then reports to an InterfaceInput callback. init must run before show, because it
 * creates the children and sets editInput; calling show first throws NullPointerException. Every
 * text change is passed on as the full current string, a click on tv_usually calls gotoUsual, and
 * a touch release on the bar or on the field calls resetInput.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.interfaces.InterfaceInput;

/**
 * 描述:输入框，水平和竖屏都用到
 */
public class InputLayout extends RelativeLayout implements View.OnTouchListener {
    public EditText editInput;
    public Context context;
    public InterfaceInput interfaceInput;
    /**
     * 0 为水平布局，其他为竖直布局
     */
    public int orientation = 0;

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InputLayout(Context context) {
        super(context);
        this.context = context;

    }

    public EditText getEditInput() {
        return editInput;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Inflates with attachToRoot true, so inflate returns this layout and the lookups below search
     * its new children; calling init again adds another inflated copy.
     */
    public void init(final int orientation, final InterfaceInput callback) {
        interfaceInput = callback;
        this.orientation = orientation;
        View rootView;
        if (orientation == 0) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_input_horizontal, this, true);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_input_vertical, this, true);
        }
        editInput = rootView.findViewById(R.id.edit_input_herb);
        TextView tvUsually = rootView.findViewById(R.id.tv_usually);

        this.setOnTouchListener(this);

        // Because this listener returns true, the field's own touch handling does not run; a
        // release still reaches resetInput.
        editInput.setOnTouchListener(this);

        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole text on each edit, not just the changed range.
                callback.inputTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvUsually.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.gotoUsual();
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
        // Focus is requested after the bar is made visible, because a GONE view cannot take focus.
        editInput.requestFocus();
    }

    public void show(String originHerbName) {
        show();
        // The hint only shows while the field is empty.
        editInput.setHint(originHerbName);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            interfaceInput.resetInput();
        }
        // Every event is consumed, not just ACTION_UP, so neither the layout nor the field handles
        // the gesture itself.
        return true;
    }
}

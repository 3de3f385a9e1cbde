/*
 * Vertical herb entry that inflates item_herb_vertical into itself in each constructor, binds its
 * child views to inherited fields and sends user actions to interfaceEditHerb. Delete and name
 * clicks pass this layout, and the weight field losing focus refreshes the status text in tvInfo.
 * Touches on the weight field are consumed and, on release, focus it and open the number keyboard.
 * parseHerb and afterOptionWeight run the base handling first and then refresh the hint or status
 * text.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.BaseHerbLayout;
import com.zenmerix.mvp.bean.editherb.InputHerb;

public class VerticalHerbLayout extends BaseHerbLayout implements View.OnTouchListener {

    public VerticalHerbLayout(Context context) {
        super(context);
        // The listeners set in initViews read interfaceEditHerb only when an event fires, so it
        // must be set before the user interacts.
        initViews(context);
    }

    public VerticalHerbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    @Override
    public void afterOptionWeight() {
        super.afterOptionWeight();
        interfaceEditHerb.showHerbStatus(herb, tvInfo);
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_herb_vertical, this, true);
        imgDelete = view.findViewById(R.id.img_delete_herb);
        tvIncrease = view.findViewById(R.id.tv_increase);
        tvDecrease = view.findViewById(R.id.tv_decrease);
        editWeight = view.findViewById(R.id.edit_herb_weight);
        tvHerbName = view.findViewById(R.id.tv_herb_name);
        tvUnit = view.findViewById(R.id.tv_unit);
        tvInfo = view.findViewById(R.id.tv_info);
        tvHerbHint = view.findViewById(R.id.tv_herb_hint);
        tvReplaceHerb = view.findViewById(R.id.tv_replace_herb);


        // Because onTouch returns true, the EditText's own touch handling does not run; focus and
        // the keyboard come from weightRequestFocus.
        editWeight.setOnTouchListener(this);

        imgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceEditHerb.removeHerb(VerticalHerbLayout.this);
            }
        });

        tvHerbName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceEditHerb.optionHint(VerticalHerbLayout.this);
            }
        });

        editWeight.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Status is refreshed only when focus leaves the weight field, not on each
                // keystroke.
                if (!hasFocus) {
                    interfaceEditHerb.showHerbStatus(herb, tvInfo);
                }
            }
        });
    }

    public void weightRequestFocus() {
        editWeight.requestFocus();
        showNumKeyBoard(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edit_herb_weight) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                weightRequestFocus();
            }
        }
        return true;
    }

    @Override
    public void parseHerb(InputHerb herb) {
        super.parseHerb(herb);
        // Name clicks are disabled unless hintEditable is set, so optionHint cannot fire for a
        // fixed name.
        tvHerbName.setEnabled(hintEditable ? true : false);
        interfaceEditHerb.showVerticalHintInfo(herb, tvHerbHint);
    }
}

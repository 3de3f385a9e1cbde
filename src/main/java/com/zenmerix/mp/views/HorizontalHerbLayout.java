/*
 * Shows one herb item of the horizontal grid in one of three states: read-only, selected with an
 * insert button, and editing without it. setState stores the state and applies the matching
 * visibility and focus to the delete, increase, decrease, insert, hint, info and replace views,
 * then fits the name width again. A touch on the weight field makes the parent HerbViewGroup
 * select this item, and while selected or editing the item declines touches on its buttons so
 * HerbViewGroup's onTouchEvent handles them. herb, hintEditable, interfaceEditHerb and the view
 * fields come from BaseHerbLayout.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.BaseHerbLayout;
import com.zenmerix.mp.widgets.SingleLineZoomTextView;
import com.zenmerix.mvp.bean.editherb.InputHerb;

public class HorizontalHerbLayout extends BaseHerbLayout implements View.OnTouchListener {

    /**
     * Read-only layout; also the default value of state, though no layout is applied until
     * setState.
     */
    public static final int STATE_EDIT_ENABLE = 0;
    /**
     * Selected layout with the insert button shown.
     */
    public static final int STATE_EDIT_ABLE = 1;
    /**
     * Editing layout with the insert button hidden.
     */
    public static final int STATE_EDIT_ABLE_NOINSET = 2;

    public int state;

    /**
     * This constructor does not register the name-width adjustment; the AttributeSet one does.
     */
    public HorizontalHerbLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HorizontalHerbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initWidthAdjust();
    }

    // Limits the herb name width to the space left of the weight field, minus the delete button when editing.
    public final void initWidthAdjust() {
        // The listener removes itself after its first run, so each call fits the width once after
        // the next layout. Name width is the weight field's left edge, less the delete width
        // unless read-only. Example: left 300, delete 40: read-only 300, otherwise 260.
        imgDelete.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int deleteWidth = imgDelete.getMeasuredWidth();
                int rightViewRight = editWeight.getLeft();
                int requiredWidth = state == HorizontalHerbLayout.STATE_EDIT_ENABLE ? rightViewRight : rightViewRight - deleteWidth;
                tvHerbName.changeWidth(requiredWidth);
                tvHerbName.setMaxWidth(requiredWidth);
                imgDelete.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public final void initViews(Context context) {
        // Inflated with attachToRoot true, so the item rows become children of this layout.
        View v = LayoutInflater.from(context).inflate(R.layout.item_herb_horizontal, this, true);
        imgDelete = (ImageView) v.findViewById(R.id.img_delete_herb);
        tvIncrease = (TextView) v.findViewById(R.id.tv_increase);
        tvDecrease = (TextView) v.findViewById(R.id.tv_decrease);
        imgInsert = (ImageView) v.findViewById(R.id.img_insert);
        editWeight = (EditText) v.findViewById(R.id.edit_herb_weight);
        tvHerbName = (SingleLineZoomTextView) v.findViewById(R.id.tv_herb_name);
        tvUnit = (TextView) v.findViewById(R.id.tv_unit);
        tvInfo = (TextView) v.findViewById(R.id.tv_info);
        tvHerbHint = (TextView) v.findViewById(R.id.tv_herb_hint);
        tvReplaceHerb = (TextView) v.findViewById(R.id.tv_replace_herb);

        // onTouch returns true, so the field's own touch handling does not run; focus comes from
        // the state layouts.
        editWeight.setOnTouchListener(this);

        tvHerbHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceEditHerb.optionHint(HorizontalHerbLayout.this);
            }
        });

    }

    // Whether the raw screen point (x, y) lies inside the view.
    public final boolean isTouchInside(View tarview, float x, float y) {
        int[] location = new int[2];
        tarview.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + tarview.getWidth();
        int bottom = top + tarview.getHeight();
        return x >= left && x < right &&
                y > top && y < bottom;
    }

    public final void setReadOnlyLayout() {
        imgDelete.setVisibility(View.GONE);
        tvIncrease.setVisibility(View.INVISIBLE);
        tvDecrease.setVisibility(View.INVISIBLE);
        imgInsert.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
        // Replace is shown only when the herb has no stock and a non-empty replaceable list.
        tvReplaceHerb.setVisibility(((!herb.isHasStock() && herb.getReplaceableHerbList() != null) && herb.getReplaceableHerbList().size() > 0) ? View.VISIBLE : View.GONE);
        tvHerbHint.setVisibility(View.GONE);
        // The weight field cannot take focus while read-only.
        editWeight.setFocusable(false);
        editWeight.setFocusableInTouchMode(false);
        editWeight.clearFocus();
        interfaceEditHerb.showHerbStatus(herb, tvInfo);
        initWidthAdjust();
    }

    public final void setEditingLayout() {
        imgDelete.setVisibility(View.VISIBLE);
        tvIncrease.setVisibility(View.VISIBLE);
        tvDecrease.setVisibility(View.VISIBLE);
        // Same as the selected layout except the insert button is hidden.
        imgInsert.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        tvReplaceHerb.setVisibility(View.GONE);
        if (hintEditable) {
            tvHerbHint.setVisibility(View.VISIBLE);
        } else {
            tvHerbHint.setVisibility(View.GONE);
        }
        editWeight.setFocusable(true);
        editWeight.setFocusableInTouchMode(true);
        editWeight.requestFocus();
        showNumKeyBoard(this);
        initWidthAdjust();
    }

    public int getState() {
        return state;
    }

    public final void setSelectedLayout() {
        imgDelete.setVisibility(View.VISIBLE);
        tvIncrease.setVisibility(View.VISIBLE);
        tvDecrease.setVisibility(View.VISIBLE);
        imgInsert.setVisibility(View.VISIBLE);
        // This visibility is overridden just below by hintEditable.
        tvHerbHint.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);
        if (hintEditable) {
            tvHerbHint.setVisibility(View.VISIBLE);
        } else {
            tvHerbHint.setVisibility(View.GONE);
        }
        tvReplaceHerb.setVisibility(View.GONE);
        editWeight.setFocusable(true);
        editWeight.setFocusableInTouchMode(true);
        editWeight.requestFocus();
        showNumKeyBoard(this);
        initWidthAdjust();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edit_herb_weight:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // The parent must be a HerbViewGroup; on release it selects this item by
                        // its child index.
                        HerbViewGroup viewGroup = (HerbViewGroup) this.getParent();
                        viewGroup.setEditedIndex(viewGroup.indexOfChild(this));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                break;
        }
        return true;
    }

    // While editing, touches on the delete, insert and hint buttons are left to the parent.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a button lets the event reach the parent, which acts on ACTION_UP.
        if (this.getState() == STATE_EDIT_ABLE || this.getState() == STATE_EDIT_ABLE_NOINSET) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            if (isTouchInside(imgDelete, rawX, rawY)) {
                return false;
            } else if (isTouchInside(imgInsert, rawX, rawY)) {
                return false;
            } else if (isTouchInside(tvHerbHint, rawX, rawY)) {
                return false;
            }
            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void parseHerb(InputHerb herb) {
        // An empty hint keeps the hint view's current text.
        if (!TextUtils.isEmpty(herb.getHint())) {
            tvHerbHint.setText(herb.getHint());
        }
        super.parseHerb(herb);
    }

    public void setState(int state) {
        // Any value other than the three states is stored but changes no view.
        this.state = state;
        this.showViewState();
    }

    public void showViewState() {
        switch (state) {
            case STATE_EDIT_ENABLE: {
                setReadOnlyLayout();
                break;
            }
            case STATE_EDIT_ABLE: {
                setSelectedLayout();
                break;
            }
            case STATE_EDIT_ABLE_NOINSET: {
                setEditingLayout();
                break;
            }
            default:
                break;
        }
    }


}

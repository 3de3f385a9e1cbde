/*
 * Lays out herb item views and one input view in a grid of columnCount columns, and tracks which
 * item is being edited so it can slide items aside and switch their buttons on. onMeasure gives
 * every visible child one fixed width derived from the screen width, and onLayout wraps the
 * children into rows of that width. Items are inflated from a horizontal or vertical layout by
 * orientation and bound to InputHerb data, and the hosting Context is cast to InterfaceEditHerb
 * and InterfaceInput. editedIndex, lastEditedIndex and insertedIndex hold the shared edit state,
 * -1 meaning none, and setEditedIndex, handleItemClick, resetAllView and onTouchEvent update them
 * together.
 */
package com.zenmerix.mp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerix.mp.R;
import com.zenmerix.mp.interfaces.InterfaceEditHerb;
import com.zenmerix.mp.interfaces.InterfaceInput;
import com.zenmerix.mp.widgets.BaseHerbLayout;
import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HerbViewGroup extends ViewGroup  {

    /**
     * The Context given to the constructor; it is cast to InterfaceEditHerb and InterfaceInput, so
     * it must implement both.
     */
    public Context mContext;
    /**
     * Found by identity through indexOfChild; addInputView replaces this reference without
     * removing an earlier input view.
     */
    public InputLayout inputView;
    /**
     * Child index of the selected item; optionEditView reads its parity as the column.
     */
    public int editedIndex = -1;
    /**
     * Previous editedIndex, kept by setEditedIndex so that item's slide can be closed.
     */
    public int lastEditedIndex = -1;
    /**
     * Child index of the item in STATE_EDIT_ABLE_NOINSET, set by handleItemClick and
     * insertViewHorizontal.
     */
    public int insertedIndex = -1;
    /**
     * Rebuilt on every onLayout pass; rowHeights.get(i) is the tallest child of rows.get(i),
     * margins included.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();
    /**
     * Set from the herbColumns attribute (default 2), then to 2 or 1 by changeOrientation.
     */
    public int columnCount;
    /**
     * Copied from the view padding in onMeasure and added to every child's left in onLayout.
     */
    public int paddingLeft;
    public int paddingRight;
    public int itemSpacing;
    public int lineSpacing;
    // HORIZONTAL or VERTICAL
    public int orientation;
    /**
     * This view's own margins, read in onMeasure and subtracted from screenWidth.
     */
    public int parentLeftMargin;
    public int parentRightMargin;

    /**
     * hint, unit and editable are handed to every item by bindHerb, so they must be set before
     * items are added.
     */
    public String hint;
    public String unit;
    public boolean editable;
    public List<InputHerb> herbs;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Pixel distance that translateX slides items, read from dimension x28 in init.
     */
    public int slideDistance;
    /**
     * Read once in init; onMeasure sizes children from it, not from the width spec.
     */
    public int screenWidth;
    // STATE_ENEDIT or STATE_EDIT
    public int state;

    public static final int STATE_ENEDIT = 0;
    public static final int STATE_EDIT = 1;

    /**
     * Needs mContext, so the constructor calls it last.
     */
    public void init() {
        slideDistance = (int) mContext.getResources().getDimension(R.dimen.x28);
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }


    public HerbViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Without attrs, columnCount, itemSpacing and lineSpacing stay 0 until changeOrientation
        // sets them.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HerbViewGroup);
            columnCount= array.getInt(R.styleable.HerbViewGroup_herbColumns, 2);
            itemSpacing = array.getDimensionPixelSize(R.styleable.HerbViewGroup_herbItemSpacing, (int) (mContext.getResources().getDimension(R.dimen.x10)));
            lineSpacing = array.getDimensionPixelSize(R.styleable.HerbViewGroup_herbLineSpacing, (int) (mContext.getResources().getDimension(R.dimen.x10)));
            // A TypedArray must be recycled once its values are read.
            array.recycle();
        }

        init();
    }

    // Click on a herb item: the one right before the input view goes into insert-less edit mode,
    // any other one becomes the edited item.
    public final void handleItemClick(View v) {
        // Only horizontal items get a click listener that calls this, so the cast holds for them.
        HorizontalHerbLayout layout = (HorizontalHerbLayout) v;
        // Only a read-only item reacts; clicks on an item already selected or being edited do
        // nothing here.
        if (layout.getState() == HorizontalHerbLayout.STATE_EDIT_ENABLE) {
            // The input view is moved to the end first, so index == getInputViewIndex() - 1 means
            // the last herb. Example: herbs at 0 to 3 and input at 4: clicking 3 enters edit
            // without insert, clicking 1 becomes the selected item.
            resetInputView();
            ViewGroup parent = (ViewGroup) v.getParent();
            int index = parent.indexOfChild(v);
            if (index == getInputViewIndex() - 1) {
                insertedIndex = index;
                layout.setState(HorizontalHerbLayout.STATE_EDIT_ABLE_NOINSET);
                // Closes the slide of the selected item and returns it to read-only; editedIndex
                // itself is left as it is.
                optionEditView(editedIndex, false);
                if (editedIndex != -1) {
                    View editedLayout = this.getChildAt(editedIndex);
                    if (editedLayout instanceof HorizontalHerbLayout) {
                        ((HorizontalHerbLayout) editedLayout).setState(HorizontalHerbLayout.STATE_EDIT_ENABLE);
                    }
                }
            } else {
                setEditedIndex(index);
            }

        }
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Every generate method returns MarginLayoutParams because onMeasure and onLayout cast
        // children's params to that type.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    // Splits the children into rows that fit the width, then places each row below the previous one.
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        int groupWidth = getWidth();
        List<View> row = new ArrayList<>();
        int childCount = this.getChildCount();
        int currentWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            MarginLayoutParams childLp = (MarginLayoutParams) childView.getLayoutParams();
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            int totalW = childW + childLp.leftMargin + childLp.rightMargin;
            // Wrap test uses the child's width with margins but not the spacing, which is added
            // after. Example: width 700, children 340 wide, spacing 10: the second gives
            // 340+340=680, fits, total 690; the third would reach 1030, so it starts a new row.
            if (currentWidth + totalW > groupWidth) {
                rowHeights.add(maxHeight);
                rows.add(row);
                row = new ArrayList<>();
                currentWidth = 0;
                maxHeight = 0;
            }
            // Spacing only counts between items of a row, never before the first.
            if (currentWidth != 0) {
                totalW += itemSpacing;
            }
            currentWidth += totalW;
            maxHeight = Math.max(maxHeight, childH + childLp.topMargin + childLp.bottomMargin);
            row.add(childView);
        }
        // The last row is flushed here because the loop only adds a row when a child wraps.
        rowHeights.add(maxHeight);
        rows.add(row);
        int top = 0;
        int size = rows.size();
        for (int ii = 0; ii < size; ii++) {
            row = rows.get(ii);
            int left = 0;
            int h = rowHeights.get(ii);
            for (int j = 0; j < row.size(); j++) {
                View child = row.get(j);
                // GONE children stay in their row list but get no position.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams childLp = (MarginLayoutParams) child.getLayoutParams();
                // Left is the width and margins of earlier items in the row, plus paddingLeft,
                // plus one itemSpacing for each earlier item. Example: j 1, first item 340 wide,
                // no margins, padding 0, spacing 10: left 350.
                int childLeft = left + childLp.leftMargin + paddingLeft + itemSpacing * j;
                // Top adds one lineSpacing per earlier row; top padding is not added.
                int childTop = top + childLp.topMargin + lineSpacing * ii;
                int childRight = childLeft + child.getMeasuredWidth();
                int childBottom = childTop + child.getMeasuredHeight();
                child.layout(childLeft, childTop, childRight, childBottom);
                left += childLp.leftMargin + child.getMeasuredWidth() + childLp.rightMargin;
            }
            top += h;
        }
    }

    // Each child gets an exact width so that columnCount children fit into the screen width.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int childrenWidth = 0;
        int childrenHeight = 0;

        // This view's own params must be MarginLayoutParams, so its parent must supply them.
        MarginLayoutParams params = (MarginLayoutParams)this.getLayoutParams();
        parentLeftMargin = params.leftMargin;
        parentRightMargin = params.rightMargin;

        paddingRight = this.getPaddingRight();
        paddingLeft = this.getPaddingLeft();

        // Example: screen 1080, margins 20 and 20, no padding, columnCount 2, spacing 10:
        // available 1040, childWidth (1040 - 10) / 2 = 515.
        int availableWidth = screenWidth - parentLeftMargin - parentRightMargin - paddingLeft - paddingRight;
        int childWidth = (availableWidth - (columnCount - 1) * itemSpacing) / columnCount;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            // Width is exact; the parent's height spec is passed on unchanged.
            child.measure(childSpec, heightMeasureSpec);

            MarginLayoutParams childLp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + childLp.leftMargin + childLp.rightMargin;
            int childH = child.getMeasuredHeight() + childLp.topMargin + childLp.bottomMargin;
            // When the child does not fit, a new row starts: height grows by lineSpacing plus this
            // child's height, which becomes the row's height.
            if (childrenWidth + childW> sizeWidth - paddingLeft - paddingRight) {
                width = Math.max(childrenWidth, childW);
                height += lineSpacing + childH;
                childrenHeight = childH;
                childrenWidth = childW;
            } else {
                if (childrenWidth != 0) {
                    childrenWidth += childW + itemSpacing;
                } else {
                    childrenWidth += childW;
                }
                // Within a row, height grows only by how much this child is taller than the
                // tallest so far, so each row counts its tallest item once.
                height += Math.max(childH - childrenHeight, 0);
                childrenHeight = Math.max(childrenHeight, childH);
                // The first measured child sets the starting height and width.
                if (height == 0) {
                    height = childrenHeight;
                }
                if (width == 0) {
                    width = childrenWidth;
                }
            }
        }
        // Bottom padding is added but top padding is not.
        height = height + getPaddingBottom();
        this.setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }

    public InputLayout getInputView() {
        return inputView;
    }

    public int getInputViewIndex() {
        // -1 when the input view is not a child, for example after removeAllViews.
        return this.indexOfChild(inputView);
    }

    public int getState() {
        return state;
    }

    public void addHerb(InputHerb herb) {
        if (orientation == HORIZONTAL) {
            addHorizontalHerb(herb);
        } else {
            addVerticalHerb(herb);
        }
    }

    public void addHerb(InputHerb herb, int position) {
        if (orientation == HORIZONTAL) {
            addHorizontalHerbAt(herb, position);
        } else {
            addVerticalHerbAt(herb, position);
        }
    }

    /**
     * Each item's tag is read as its InputHerb and its herb id is looked up in the map; an id
     * missing from the map passes null to the item.
     */
    public void changeHerbMultipleWeight(LinkedHashMap<String, InputHerb> herbs) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof BaseHerbLayout) {
                BaseHerbLayout herb = (BaseHerbLayout) child;
                InputHerb inputHerb = (InputHerb)herb.getTag();
                herb.changeHerbMultiple(herbs.get(inputHerb.getHerbId()));
            }
        }
    }

    public void changeOrientation(int orientation, List<InputHerb> herbs, String hint, String unit, boolean editable) {
        // Fields are stored first because refreshHerbs and bindHerb read orientation, hint, unit
        // and editable.
        this.herbs = herbs;
        this.orientation = orientation;
        this.hint = hint;
        this.unit = unit;
        this.editable = editable;
        if (orientation == HORIZONTAL) {
            columnCount = 2;
            itemSpacing = (int) (mContext.getResources().getDimension(R.dimen.x10));
            lineSpacing = (int) (mContext.getResources().getDimension(R.dimen.x10));
        } else if (orientation == VERTICAL) {
            columnCount = 1;
            itemSpacing = 0;
            lineSpacing = 0;
        }
        // refreshHerbs removes every child, including the input view, so a new input view is
        // appended after the herbs.
        refreshHerbs();
        addInputView(orientation);
        InputLayout view = (InputLayout) getChildAt(getInputViewIndex());
        view.show();
    }

    public void changeViewUnit(String unit, LinkedHashMap<String, InputHerb> herbs, LinkedHashMap<String, InputHerb> bufferHerbs, LinkedHashMap<String, InputHerb> weightHerbs) {
        // Stored so items added later get the new unit; existing items get it through
        // changeHerbUnit.
        this.unit = unit;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof BaseHerbLayout) {
                ((BaseHerbLayout)child).changeHerbUnit(unit, herbs, bufferHerbs, weightHerbs);
            }
        }
    }

    public void clearView() {
        // Indexes are cleared before removing the children they point to; showInputView then has
        // no edit state to reset.
        lastEditedIndex = -1;
        editedIndex = -1;
        insertedIndex = -1;
        removeAllViews();
        addInputView(orientation);
        showInputView();
    }

    public int dp2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. Example: 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28.
        return (int)(dip * density + 0.5f);
    }

    /**
     * Unlike addHerb, the new item starts in editing: horizontal ones get the no-insert state,
     * vertical ones focus their weight field.
     */
    public void insertHerb(InputHerb herb, int position) {
        if (orientation == HORIZONTAL) {
            insertViewHorizontal(herb, position);
        } else {
            insertVerticalHerb(herb, position);
        }
    }

    public void insertViewHorizontal(InputHerb herb, int position) {
        View child = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_herb_horizontal, null);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(v);
            }
        });
        bindHerb(herb, (BaseHerbLayout) child);
        this.addView(child, position);
        // Recorded so onTouchEvent and resetAllView can find this item.
        insertedIndex = position;
        ((HorizontalHerbLayout)child).setState(HorizontalHerbLayout.STATE_EDIT_ABLE_NOINSET);
        // Moves the input view back to the last child after the insertion.
        resetInputView();

    }

    public void activateEditView() {
        optionEditView(editedIndex, true);
    }

    public final void addHorizontalHerb(InputHerb herb) {
        // Position -1 makes addView append.
        addHorizontalHerbAt(herb, -1);
    }

    public final void addHorizontalHerbAt(InputHerb herb, int position) {
        View child = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_herb_horizontal, null);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(v);
            }
        });
        bindHerb(herb, (BaseHerbLayout) child);
        this.addView(child, position);
    }

    public final void addInputView(int orientation) {
        inputView = new InputLayout(mContext);
        // Each call builds a new input view and appends it as the last child.
        inputView.init(orientation, (InterfaceInput)mContext);
        this.addView(inputView);
    }

    public final void addVerticalHerb(InputHerb herb) {
        addVerticalHerbAt(herb, -1);
    }

    public final void addVerticalHerbAt(InputHerb herb, int position) {
        // Vertical items get no click listener, so handleItemClick only sees horizontal ones.
        View child = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_herb_vertical, null);
        bindHerb(herb, (BaseHerbLayout) child);
        this.addView(child, position);
    }

    public final void bindHerb(InputHerb herb, BaseHerbLayout baseHerbLayout) {
        baseHerbLayout.init(herb, hint, unit, editable, (InterfaceEditHerb)mContext);
    }

    // Whether the raw screen point (x, y) lies inside the view.
    public final boolean isTouchInside(View tarview, float x, float y) {
        int[] location = new int[2];
        // Screen coordinates match the raw coordinates of a MotionEvent and include any
        // translation. Example: view at (100, 200), 50 by 40: x 100 counts as inside, y 200 does
        // not, y 239 does.
        tarview.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + tarview.getWidth();
        int bottom = top + tarview.getHeight();
        return x >= left && x < right &&
                y > top && y < bottom;
    }

    // Moves the input view to the given position, creating it if needed.
    public final void reinsertInputView(int orientation, int position) {
        if (inputView == null) {
            inputView = new InputLayout(mContext);
            inputView.init(orientation, (InterfaceInput)mContext);
        }
        // Removing before adding keeps a single input child; showInputView then clears all edit
        // state.
        removeView(inputView);
        this.addView(inputView, position);
        showInputView();
    }

    public final void refreshHerbs() {
        removeAllViews();
        // herbs must be set first; the input view is not added back here.
        for (int i = 0; i < herbs.size(); i++) {
            addHerb(herbs.get(i));
        }
    }

    public final void insertVerticalHerb(InputHerb herb, int position) {
        View child = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_herb_vertical, null);
        bindHerb(herb, (BaseHerbLayout) child);
        this.addView(child, position);
        ((VerticalHerbLayout)child).weightRequestFocus();
    }

    // In horizontal mode, handles taps on the delete, insert and hint buttons of the edited or inserted item.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Horizontal mode consumes every event so this view also receives ACTION_UP; items pass
        // touches on their buttons up to here.
        if (orientation == HORIZONTAL) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    if (editedIndex != -1) {
                        ViewGroup child = (ViewGroup) this.getChildAt(editedIndex);
                        if (child != null) {
                            float rawX = event.getRawX();
                            float rawY = event.getRawY();
                            if (isTouchInside(child.findViewById(R.id.img_delete_herb), rawX, rawY)) {
                                // Edit state is cleared before the interface removes the child, so
                                // no index points at the removed item.
                                this.resetAllView();
                                ((InterfaceEditHerb) mContext).removeHerb(child);
                                return true;
                            }
                            if (isTouchInside(child.findViewById(R.id.img_insert), rawX, rawY)) {
                                this.resetAllView();
                                // The index is read after resetAllView, and the input view lands
                                // right after the selected item; no return follows, so the hint
                                // check still runs.
                                reinsertInputView(orientation, this.indexOfChild(child) + 1);
                                ((InterfaceEditHerb) mContext).showInput(false);
                            }
                            if (isTouchInside(child.findViewById(R.id.tv_herb_hint), rawX, rawY)) {
                                ((InterfaceEditHerb)mContext).optionHint(child);
                            }
                        }
                    }
                    // The item edited without insert has no insert check; if it is gone the event
                    // is consumed.
                    if (insertedIndex != -1) {
                        ViewGroup child = (ViewGroup) this.getChildAt(insertedIndex);
                        if (child == null) {
                            return true;
                        }
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        if (isTouchInside(child.findViewById(R.id.img_delete_herb), rawX, rawY)) {
                            this.resetAllView();
                            ((InterfaceEditHerb) mContext).removeHerb(child);
                            return true;
                        }
                        if (isTouchInside(child.findViewById(R.id.tv_herb_hint), rawX, rawY)) {
                            ((InterfaceEditHerb)mContext).optionHint(child);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    // Slides the item at position and its row neighbour; items in the left column slide right,
    // items in the right column slide left. open false moves them back.
    public void optionEditView(int position, boolean open) {
        if (position == -1) {
            return;
        } else if (position % 2 == 0) {
            translateX(((ViewGroup) this.getChildAt(position)).getChildAt(1), open, true);
            ViewGroup nextChild = (ViewGroup) this.getChildAt(position + 1);
            if (nextChild != null) {
                translateX(nextChild, open, true);
            }
        } else {
            translateX(((ViewGroup) this.getChildAt(position)).getChildAt(0), open, false);
            translateX((ViewGroup) this.getChildAt(position - 1), open, false);
        }
    }

    public void resetAllView() {
        // Closes both slides, puts the selected and inserted items back to read-only and clears
        // all three indexes; state is not changed.
        optionEditView(editedIndex, false);
        optionEditView(lastEditedIndex, false);
        View herbView;
        if (editedIndex != -1) {
            herbView = this.getChildAt(editedIndex);
            if (herbView instanceof HorizontalHerbLayout) {
                ((HorizontalHerbLayout) herbView).setState(HorizontalHerbLayout.STATE_EDIT_ENABLE);
            }
        }
        if (insertedIndex != -1) {
            herbView = this.getChildAt(insertedIndex);
            if (herbView instanceof HorizontalHerbLayout) {
                ((HorizontalHerbLayout) herbView).setState(HorizontalHerbLayout.STATE_EDIT_ENABLE);
            }
        }

        lastEditedIndex = -1;
        insertedIndex = -1;
        editedIndex = -1;
    }

    // Moves the input view back to the end.
    public void resetInputView() {
        int index = getInputViewIndex();
        if (index != this.getChildCount() - 1) {
            removeViewAt(index);
            this.addView(inputView);
        }
    }

    public void resetLastEditView() {
        optionEditView(lastEditedIndex, false);
    }

    public void setEditedIndex(int editedIndex) {
        // Example: item 0 selected, then 2: last becomes 0, items 0 and 1 slide back, items 2 and
        // 3 slide right, item 0 turns read-only and item 2 selected.
        this.lastEditedIndex = this.editedIndex;
        this.editedIndex = editedIndex;
        // STATE_EDIT only stores the value; the reset in setState runs only for STATE_ENEDIT.
        this.setState(STATE_EDIT);
        resetLastEditView();
        activateEditView();
        View herbView;
        if (lastEditedIndex != -1) {
            herbView = this.getChildAt(lastEditedIndex);
            if (herbView instanceof HorizontalHerbLayout) {
                ((HorizontalHerbLayout) herbView).setState(HorizontalHerbLayout.STATE_EDIT_ENABLE);
            }
        }
        if (this.editedIndex != -1) {
            herbView = this.getChildAt(this.editedIndex);
            if (herbView instanceof HorizontalHerbLayout) {
                ((HorizontalHerbLayout) herbView).setState(HorizontalHerbLayout.STATE_EDIT_ABLE);
            }
        }
        if (insertedIndex != -1) {
            herbView = this.getChildAt(insertedIndex);
            if (herbView instanceof HorizontalHerbLayout) {
                ((HorizontalHerbLayout) herbView).setState(HorizontalHerbLayout.STATE_EDIT_ENABLE);
            }
            // A selected item replaces any item that was being edited without insert.
            insertedIndex = -1;
        }
    }

    public void setState(int state) {
        // STATE_EDIT only stores the value.
        this.state = state;
        if (this.state == STATE_ENEDIT) {
            // resetAllView resets the edited, last edited and inserted items, then the indexes are cleared.
            resetAllView();
            lastEditedIndex = -1;
            editedIndex = -1;
        }
    }

    public void showInputView() {
        // Edit state is reset first; an input view is created only if none exists yet.
        resetAllView();
        if (inputView == null) {
            addInputView(orientation);
        }
        inputView.show();
    }

    public void showInputView(String hint) {
        resetAllView();
        // With no input view yet, only the edit state is reset.
        if (inputView != null) {
            if (orientation == HORIZONTAL) {
                inputView.show();
            } else {
                inputView.show(hint);
            }
        }
    }

    public void translateX(View view, boolean open, boolean toRight) {
        // toRight chooses the direction (true is right, false is left), and open false returns
        // the view to 0. With slideDistance 28, left-column items move to +28 and right-column
        // items to -28.
        float distance = toRight ? slideDistance : -slideDistance;
        distance = open ? distance : 0;
        if (view != null) {
            // The animation starts from the view's current translation; a null view is skipped.
            view.animate().translationX(distance);
        }
    }
}

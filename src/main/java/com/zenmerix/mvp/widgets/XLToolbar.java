/*
 * Builds a title bar by inflating a layout with a back icon, a title, a right-side text and a
 * divider, configured from XML attributes read in the constructor. init binds the child views with
 * ButterKnife and requires the hosting Context to implement ToolbarInterface, which receives back
 * and right clicks through onClick. Title, right text, enabled state and a black or white theme
 * can be changed later, and onMeasure pins the toolbar's height to toolbarHeight.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerix.mp.R;

public class XLToolbar extends RelativeLayout {
    @BindView(R.id.tv_title)
    public TextView  tvTitle;
    @BindView(com.zenmerix.im.R.id.tv_right)
    public TextView  tvRight;
    @BindView(R.id.view_split)
    public View      viewSplit;
    @BindView(R.id.img_back)
    public ImageView imgBack;

    @BindDrawable(R.drawable.ic_left_white)
    public Drawable whiteBack;
    @BindDrawable(R.drawable.ic_left)
    public Drawable blackBack;
    @BindColor(R.color.white)
    public int      colorWhite;
    @BindColor(R.color.slate_grey)
    public int      colorSG;

    /**
     * Title text size in pixels, as returned by getDimension.
     */
    public float  titleSize;
    public String title;
    public String rightText;
    public boolean showSplit;
    public boolean rightEnabled;
    public ColorStateList rightTextColor;
    public boolean showRight;
    public boolean showBack;
    public Drawable rightIcon;

    public static final int THEME_WHITE = 0;
    public static final int THEME_BLACK = 1;
    /**
     * Fixed height in pixels, applied in onMeasure.
     */
    public int    toolbarHeight;

    /**
     * The hosting Context, cast in init; receives back and right clicks.
     */
    public ToolbarInterface listener;

    public XLToolbar(Context context) {
        this(context, null);
    }

    public XLToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With null attrs every field keeps its Java default (false, null or 0), so showBack is
        // false and toolbarHeight is 0.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XLToolbar);
            showSplit = typedArray.getBoolean(R.styleable.XLToolbar_toolbarShowSplit, false);
            showRight = typedArray.getBoolean(R.styleable.XLToolbar_toolbarShowRight, false);
            showBack = typedArray.getBoolean(R.styleable.XLToolbar_toolbarShowBack, true);
            rightTextColor = typedArray.getColorStateList(R.styleable.XLToolbar_toolbarRightTextColor);
            title = typedArray.getString(R.styleable.XLToolbar_toolbarTitle);
            rightText = typedArray.getString(R.styleable.XLToolbar_toolbarRightText);
            // The title size defaults to the x16 dimension and the height to the x56 dimension.
            titleSize = typedArray.getDimension(R.styleable.XLToolbar_toolbarTitleSize, getResources().getDimension(com.zenmerix.im.R.dimen.x16));
            toolbarHeight = typedArray.getDimensionPixelOffset(R.styleable.XLToolbar_toolbarHeight, getResources().getDimensionPixelOffset(com.zenmerix.im.R.dimen.x56));
            rightEnabled = typedArray.getBoolean(R.styleable.XLToolbar_toolbarRightEnabled, false);
            rightIcon = typedArray.getDrawable(R.styleable.XLToolbar_toolbarRightIcon);
            typedArray.recycle();
        }

        init(context);
    }

    public final void init(Context context) {
        // The layout is attached to this view first, because ButterKnife.bind looks up the child
        // views by id inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true);
        ButterKnife.bind(this);
        // The layout editor has no host implementing ToolbarInterface, so configuration stops here
        // before the cast below.
        if (isInEditMode()) return;

        // Throws ClassCastException if the Context does not implement ToolbarInterface.
        listener = (ToolbarInterface) context;
        // An empty or null text leaves whatever the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }

        viewSplit.setVisibility(showSplit ? VISIBLE : GONE);
        tvRight.setVisibility(showRight ? VISIBLE : GONE);
        // A hidden back icon is INVISIBLE, so it keeps its space, and it is disabled so it cannot
        // be clicked.
        imgBack.setVisibility(showBack ? VISIBLE : INVISIBLE);

        imgBack.setEnabled(showBack);

        // Without a color attribute the right text uses a color state list resource, so its color
        // can follow the enabled state set next.
        tvRight.setTextColor(rightTextColor != null ? rightTextColor : getResources().getColorStateList(R.color
            .enable_color_orange_cool));
        tvRight.setEnabled(rightEnabled);

        // The unit is pixels because titleSize already came from getDimension; the default sp unit
        // would scale it a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        if (rightIcon != null) {
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum dimensions.
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            tvRight.setCompoundDrawables(rightIcon,null,null,null);
        }

        // Replaces any background from XML with plain white, the same as THEME_WHITE.
        setBackgroundColor(Color.WHITE);
    }

    public void changeRightEnable(boolean enable) {
        tvRight.setEnabled(enable);
    }

    public void changeTheme(int theme) {
        // An unknown theme value changes nothing. Setting an int color replaces the right text's
        // color state list, so after this it no longer changes color when disabled.
        switch (theme) {
            case THEME_BLACK:
                this.setBackgroundColor(Color.BLACK);
                tvTitle.setTextColor(colorWhite);
                tvRight.setTextColor(colorWhite);
                imgBack.setImageDrawable(whiteBack);
                break;
            case THEME_WHITE:
                this.setBackgroundColor(Color.WHITE);
                tvTitle.setTextColor(colorSG);
                tvRight.setTextColor(colorSG);
                imgBack.setImageDrawable(blackBack);
                break;
        }
    }

    public void setToolTitle(String title) {
        tvTitle.setText(title);
    }

    public void setToolTitle(SpannableStringBuilder titles) {
        tvTitle.setText(titles);
    }

    public void setRightText(String rightTtiles) {
        tvRight.setText(rightTtiles);
    }

    @OnClick({R.id.img_back, com.zenmerix.im.R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                listener.leftOption();
                break;
            case com.zenmerix.im.R.id.tv_right:
                listener.rightOption(view);
                break;
        }
    }

    public interface ToolbarInterface {

        void leftOption();

        void rightOption(View view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the parent's specs. Then only this view's own height is
        // replaced by toolbarHeight as an exact size, while the width comes from the incoming
        // width spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(toolbarHeight, MeasureSpec.EXACTLY));
    }
}

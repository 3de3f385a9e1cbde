/*
 * A list-row layout that inflates LayoutHomeLinearBinding into itself and fills its icon, title,
 * content, red-dot and split-line views. The constructor reads those values from HomeLinearWidget
 * attributes before initView inflates, so initView can push them straight into the bound views.
 * The public setters let code update them later.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zenmerix.mp.R;
import com.zenmerix.mp.databinding.LayoutHomeLinearBinding;

public class HomeLinearWidget extends RelativeLayout {

    public String title;

    public String content;

    public Drawable icon;

    public boolean redIconVisible;

    public boolean splitLineVisible;

    public LayoutHomeLinearBinding binding;

    public HomeLinearWidget(Context context) {
        this(context, null);
    }

    public HomeLinearWidget( Context context,  AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public HomeLinearWidget( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, redIconVisible and splitLineVisible keep Java's default false, so both
        // the red dot and the split line start hidden; with attrs the split line defaults to
        // visible.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeLinearWidget);
            icon = ta.getDrawable(R.styleable.HomeLinearWidget_homeIcon);
            title = ta.getString(R.styleable.HomeLinearWidget_homeTitle);
            content = ta.getString(R.styleable.HomeLinearWidget_homeContent);
            redIconVisible = ta.getBoolean(R.styleable.HomeLinearWidget_homeRedIconVisible, false);
            splitLineVisible = ta.getBoolean(R.styleable.HomeLinearWidget_homeSplitLineVisible, true);
            ta.recycle();
        }
        initView(context);
    }

    public final void initView( Context context) {
        // Inflates with attachToParent true, so the row's views become children of this layout;
        // binding must exist before any setter runs, since each one dereferences it.
        binding = LayoutHomeLinearBinding.inflate(LayoutInflater.from(context), this, true);
        showRedIcon(redIconVisible);
        showSplitLine(splitLineVisible);
        setTitle(title);
        setContent(content);
        setIcon(icon);
    }


    /**
     * Null or empty content is ignored, so this cannot clear text already shown; setTitle and
     * setIcon follow the same rule for null or empty values.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
    }


    public void setIcon(Drawable drawable) {
        if (drawable != null) {
            binding.imgIcon.setImageDrawable(drawable);
        }
    }


    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
    }


    /**
     * Hiding uses GONE, so the dot takes no space in the row.
     */
    public void showRedIcon(boolean b) {
        binding.imgRed.setVisibility(b ? VISIBLE : GONE);
    }

    public void showSplitLine(boolean b) {
        binding.lineSplit.setVisibility(b ? VISIBLE : GONE);
    }
}

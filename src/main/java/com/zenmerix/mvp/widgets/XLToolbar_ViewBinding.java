/*
 * Connects XLToolbar to the views of its inflated layout. It looks up the title, right text,
 * divider and back icon by id, wires both clickable views to XLToolbar.onClick through debounced
 * listeners, and copies two colors and two back-arrow drawables. The clickable views are kept so
 * that unbind can remove their listeners after clearing the target's view fields.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class XLToolbar_ViewBinding implements Unbinder {
    public XLToolbar target;

    public View viewImgBack;
    public View viewTvRight;

    @UiThread
    public XLToolbar_ViewBinding(XLToolbar target) {
        // The toolbar is its own source, since init inflates the layout into it.
        this(target, target);
    }

    @UiThread
    public XLToolbar_ViewBinding(final XLToolbar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing and names the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.zenmerix.im.R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, com.zenmerix.im.R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.viewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'viewSplit'");
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // Colors and drawables come from the source view's context.
        Context context = source.getContext();
        target.colorSG = ContextCompat.getColor(context, R.color.slate_grey);
        target.colorWhite = ContextCompat.getColor(context, R.color.white);
        target.whiteBack   = ContextCompat.getDrawable(context, R.drawable.ic_left_white);
        target.blackBack = ContextCompat.getDrawable(context, R.drawable.ic_left);
    }

    @CallSuper
    @Override
    public void unbind() {
        XLToolbar target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.viewSplit = null;
        target.imgBack = null;

        // Removing the listeners drops the anonymous classes, which hold references to the
        // toolbar.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}

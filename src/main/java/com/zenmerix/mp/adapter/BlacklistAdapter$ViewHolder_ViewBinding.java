/*
 * Binds the six views of one blacklist row onto the fields of a BlacklistAdapter.ViewHolder, and
 * clears them on unbind. The constructor looks each view up by id in the inflated row and casts it
 * to the field's type.
 */
package com.zenmerix.mp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;

public class BlacklistAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is set to null by unbind, which is how a repeated unbind is detected.
     */
    private BlacklistAdapter.ViewHolder target;

    @UiThread
    public BlacklistAdapter$ViewHolder_ViewBinding(BlacklistAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks the id or the
        // view has another type.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
        target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // The sex icon field takes the view with id tv_sex, which must be an ImageView in the row
        // layout.
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'imgSex'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlacklistAdapter.ViewHolder target = this.target;
        // A second unbind on the same binding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIcon = null;
        target.tvRemove = null;
        target.tvName = null;
        target.tvInfo = null;
        target.imgSex = null;
        target.tvAge = null;
    }
}

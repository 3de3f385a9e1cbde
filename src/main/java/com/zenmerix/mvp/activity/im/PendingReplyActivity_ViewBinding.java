/*
 * Binds a PendingReplyActivity's consult list, empty view and alert text from a root view. List
 * item clicks go to the activity's onItemClick with only the position; the parent, view and row id
 * arguments are dropped. unbind nulls the three fields, detaches the item listener through the
 * kept raw view, then clears target, so calling it twice throws.
 */
package com.zenmerix.mvp.activity.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public class PendingReplyActivity_ViewBinding implements Unbinder {
    public PendingReplyActivity target;

    @UiThread
    public PendingReplyActivity_ViewBinding(PendingReplyActivity target) {
        // The decor view is the default root, so all three ids, including tv_alert, must exist in
        // the activity's layout or binding fails at this point.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PendingReplyActivity_ViewBinding(final PendingReplyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.listview_consult, "field 'listviewConsult' and method 'onItemClick'");
        target.listviewConsult = Utils.castView(view, R.id.listview_consult, "field 'listviewConsult'", ListView.class);
        // Kept separately from the activity's field so the listener can still be removed after
        // unbind has nulled that field.
        listviewConsultView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyResultView.class);
        target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listviewConsult = null;
        target.emptyView = null;
        target.tvAlert = null;

        ((AdapterView<?>)listviewConsultView).setOnItemClickListener(null);
        listviewConsultView = null;
    }

    public View listviewConsultView;
}

/*
 * Binds a PendingDiagActivity's consult list and empty-result view from a root view and forwards
 * list item clicks to the activity's onItemClick, passing only the clicked position. unbind undoes
 * both: it nulls the activity's fields, detaches the item listener and clears target, so a second
 * unbind throws instead of running again.
 */
package com.zenmerix.mvp.activity.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

import widgets.EmptyResultView;

public class PendingDiagActivity_ViewBinding implements Unbinder {
    public PendingDiagActivity target;

    @UiThread
    public PendingDiagActivity_ViewBinding(PendingDiagActivity target) {
        // With no root given, the activity window's decor view is searched, so both ids must be in
        // the activity's content or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PendingDiagActivity_ViewBinding(final PendingDiagActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.listview_consult, "field 'listviewConsult' and method 'onItemClick'");
        target.listviewConsult = Utils.castView(view, R.id.listview_consult, "field 'listviewConsult'", ListView.class);
        // The raw view is kept because unbind nulls the activity's field first and still needs the
        // view to remove the listener.
        listviewConsultView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyResultView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingDiagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listviewConsult = null;
        target.emptyView = null;

        ((AdapterView<?>)listviewConsultView).setOnItemClickListener(null);
        listviewConsultView = null;
    }

    public View listviewConsultView;
}

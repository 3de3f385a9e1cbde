/*
 * Connects AddPatientActivity's views and handlers. The constructor finds eight views under the
 * source view and stores them in the activity's fields. It attaches listeners that forward item
 * clicks, debounced taps on complete and back, and editor actions on the search field to the
 * activity, and it loads the two title strings. unbind clears target first, nulls every view field
 * and removes each of the four listeners, so the activity stops receiving callbacks from these
 * views.
 */
package com.zenmerix.mvp.activity.group;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.ClearEditText;

public class AddPatientActivity_ViewBinding implements Unbinder {
    public AddPatientActivity target;

    /**
     * The four views that carry listeners are kept here so unbind can remove those listeners after
     * the activity's fields are cleared.
     */
    public View listAllPatientView;
    public View imgBackView;

    public View tvCompleteView;
    public View editSearchView;

    @UiThread
    public AddPatientActivity_ViewBinding(AddPatientActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPatientActivity_ViewBinding(final AddPatientActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type.
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
        target.tvTitlePatient = Utils.findRequiredViewAsType(source, R.id.tv_title_patient, "field 'tvTitlePatient'", TextView.class);
        target.tvSelectedPatient = Utils.findRequiredViewAsType(source, R.id.tv_selected_patient, "field 'tvSelectedPatient'", TextView.class);
        target.tvTitleSearch = Utils.findRequiredViewAsType(source, R.id.tv_title_search, "field 'tvTitleSearch'", TextView.class);
        // Views that are both fields and listener sources are found once and then cast with
        // castView, which throws on a type mismatch.
        view = Utils.findRequiredView(source, R.id.list_all_patient, "field 'listAllPatient' and method 'onItemClick'");
        target.listAllPatient = Utils.castView(view, R.id.list_all_patient, "field 'listAllPatient'", ListView.class);
        listAllPatientView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is forwarded. The activity looks the item up through its
                // adapter.
                target.onItemClick(p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'click'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        // The debouncing listener suppresses rapid repeated taps, so one quick double tap on
        // complete runs click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'search'");
        target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
        editSearchView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Forwards the view and the KeyEvent but drops the action id. search's return
                // value becomes the listener's result, so false leaves the event unconsumed.
                return target.search(p0, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        // Both strings are format or title texts that loadPatientList chooses between for the
        // search heading.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strAllPatient = res.getString(R.string.titleAllPatient);
        target.strTitleSearch = res.getString(R.string.titleSearch);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPatientActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSearch = null;
        target.tvTitlePatient = null;
        target.tvSelectedPatient = null;
        target.tvTitleSearch = null;
        target.listAllPatient = null;
        target.tvComplete = null;
        target.editSearch = null;
        target.imgBack = null;

        ((AdapterView<?>) listAllPatientView).setOnItemClickListener(null);
        listAllPatientView = null;

        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;

        ((TextView) editSearchView).setOnEditorActionListener(null);
        editSearchView = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}

/*
 * Connects the view fields of a SearchContactsActivity to the views of its layout by id, and
 * clears them again. The constructor fills all nine fields, the ones the activity marks with
 * BindView, through ButterKnife's findRequiredViewAsType, which throws an exception naming the
 * field when a view is missing or has another type. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set. unbind sets every field
 * back to null and drops the target.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.FlowLayout;

import widgets.SearchBar;

public class SearchContactsActivity_ViewBinding implements Unbinder {
  public SearchContactsActivity target;

  @UiThread
  public SearchContactsActivity_ViewBinding(SearchContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactsActivity_ViewBinding(SearchContactsActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layoutSearchHistory'", LinearLayout.class);
    target.activitySearchContacts = Utils.findRequiredViewAsType(source, R.id.activity_search_contacts, "field 'activitySearchContacts'", LinearLayout.class);
    target.layoutNoResult = Utils.findRequiredViewAsType(source, R.id.layout_no_result, "field 'layoutNoResult'", LinearLayout.class);
    target.flowGroup = Utils.findRequiredViewAsType(source, R.id.flow_group, "field 'flowGroup'", FlowLayout.class);
    target.layoutGroups = Utils.findRequiredViewAsType(source, R.id.layout_groups, "field 'layoutGroups'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactsActivity target = this.target;
    // The target reference also serves as the bound flag: null means unbind already ran, so a
    // second call fails loudly, and the activity's fields stay null until a new binding fills
    // them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.listview = null;
    target.btnClear = null;
    target.flowLayout = null;
    target.layoutSearchHistory = null;
    target.activitySearchContacts = null;
    target.layoutNoResult = null;
    target.flowGroup = null;
    target.layoutGroups = null;
  }
}

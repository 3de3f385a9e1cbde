/*
 * Connects the view fields of a SearchClassicTplActivity to the views of its layout by id, and
 * clears them again. The constructor fills all eight fields through ButterKnife's
 * findRequiredViewAsType, which throws an exception naming the field when a view is missing or has
 * another type. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set. unbind sets every field back to null and drops the target.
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

public class SearchClassicTplActivity_ViewBinding implements Unbinder {
  public SearchClassicTplActivity target;

  @UiThread
  public SearchClassicTplActivity_ViewBinding(SearchClassicTplActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchClassicTplActivity_ViewBinding(SearchClassicTplActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", TextView.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flowHistory'", FlowLayout.class);
    target.flowCommon = Utils.findRequiredViewAsType(source, R.id.flow_common, "field 'flowCommon'", FlowLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.layoutNoResult = Utils.findRequiredViewAsType(source, R.id.layout_no_result, "field 'layoutNoResult'", LinearLayout.class);
    target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layoutSearchHistory'", LinearLayout.class);
    target.layoutCommonTpl = Utils.findRequiredViewAsType(source, R.id.layout_common_tpl, "field 'layoutCommonTpl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClassicTplActivity target = this.target;
    // The target reference also serves as the bound flag: null means unbind already ran, so a
    // repeat call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.btnClear = null;
    target.flowHistory = null;
    target.flowCommon = null;
    target.listview = null;
    target.layoutNoResult = null;
    target.layoutSearchHistory = null;
    target.layoutCommonTpl = null;
  }
}

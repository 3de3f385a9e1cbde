/*
 * Connects the activity's three annotated view fields to views in its layout and later clears
 * them. The one-argument constructor searches the window's decor view. unbind nulls the fields and
 * its own target, so a second call throws.
 */
package com.zenmerix.mp.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

import widgets.SearchBar;

public class SelectedInstitutionActivity_ViewBinding implements Unbinder {
  public SelectedInstitutionActivity target;

  @UiThread
  public SelectedInstitutionActivity_ViewBinding(SelectedInstitutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedInstitutionActivity_ViewBinding(SelectedInstitutionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is of another
    // type; the quoted field name is used in that error.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    target.listMedical = Utils.findRequiredViewAsType(source, R.id.list_medical, "field 'listMedical'", ListView.class);
    target.tvAddInstitution = Utils.findRequiredViewAsType(source, R.id.tv_addInstitution, "field 'tvAddInstitution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedInstitutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.listMedical = null;
    target.tvAddInstitution = null;
  }
}

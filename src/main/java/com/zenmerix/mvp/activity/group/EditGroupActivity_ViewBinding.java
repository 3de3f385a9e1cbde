/*
 * Binds EditGroupActivity's seven views from the layout, sends clicks on the add-patient row and
 * the complete button to click, and loads the empty-name toast text; unbind clears these again.
 */
package com.zenmerix.mvp.activity.group;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.XLToolbar;

/**
 * addPatientView and completeView are kept so unbind can remove their click listeners.
 */
public class EditGroupActivity_ViewBinding implements Unbinder {
  public EditGroupActivity target;

  public View addPatientView;
  public View completeView;

  @UiThread
  public EditGroupActivity_ViewBinding(EditGroupActivity target) {
    // Uses the decor view as the search root, so every bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupActivity_ViewBinding(final EditGroupActivity target, View source) {
    this.target = target;

    View view;
    // Views without handlers are found and cast in one step; a missing id or a wrong view type
    // throws IllegalStateException naming the field.
    target.linearGroupName = Utils.findRequiredViewAsType(source, R.id.linear_group_name, "field 'linearGroupName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_add_patient, "field 'linearAddPatient' and method 'click'");
    target.linearAddPatient = Utils.castView(view, R.id.linear_add_patient, "field 'linearAddPatient'", LinearLayout.class);
    addPatientView = view;
    // Both listeners call the same click method, which tells the views apart by id; debouncing
    // drops taps that come too soon after the last, so one quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvAddedPatient = Utils.findRequiredViewAsType(source, R.id.tv_added_patient, "field 'tvAddedPatient'", TextView.class);
    target.listPatient = Utils.findRequiredViewAsType(source, R.id.list_patient, "field 'listPatient'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'click'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    completeView = view;
    // Debouncing here keeps a quick double tap from submitting the group twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.editGroupName = Utils.findRequiredViewAsType(source, R.id.edit_group_name, "field 'editGroupName'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XLToolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the source view's resources, so the text follows the current locale and
    // configuration.
    target.strGroupName = res.getString(R.string.toastGroupName);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding; strGroupName
    // keeps its value.
    target.linearGroupName = null;
    target.linearAddPatient = null;
    target.tvAddedPatient = null;
    target.listPatient = null;
    target.tvComplete = null;
    target.editGroupName = null;
    target.toolbar = null;

    addPatientView.setOnClickListener(null);
    addPatientView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}

/*
 * Binds ChooseGroupActivity's group list and complete button from the layout, routes list item
 * clicks to gotoGroupDetail and button clicks to onViewClick, and loads the empty-name toast text;
 * unbind reverses the view bindings.
 */
package com.zenmerix.mvp.activity.group;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * The bound views are kept in listView and completeView so unbind can detach their listeners after
 * clearing the activity's fields.
 */
public class ChooseGroupActivity_ViewBinding implements Unbinder {
  public ChooseGroupActivity target;

  public View listView;
  public View completeView;

  @UiThread
  public ChooseGroupActivity_ViewBinding(ChooseGroupActivity target) {
    // Uses the window's decor view as the search root, so both ids must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGroupActivity_ViewBinding(final ChooseGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.list_choose_group, "field 'listPChooseGroup' and method 'gotoGroupDetail'");
    target.listPChooseGroup = Utils.castView(view, R.id.list_choose_group, "field 'listPChooseGroup'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.gotoGroupDetail(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    completeView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap does
    // not send the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strToastGroupName = res.getString(R.string.toastGroupName);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGroupActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPChooseGroup = null;
    target.tvComplete = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}

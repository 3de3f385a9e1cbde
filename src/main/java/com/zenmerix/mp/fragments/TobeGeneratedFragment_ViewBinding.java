/*
 * Fills in TobeGeneratedFragment's ButterKnife-annotated fields. The constructor looks up the list
 * and photo viewer in the inflated layout and loads the color and string resources through the
 * layout's context. unbind releases the view references once.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.im.view.PhotoView;
import com.zenmerix.mp.R;

public class TobeGeneratedFragment_ViewBinding implements Unbinder {
  public TobeGeneratedFragment target;

  @UiThread
  public TobeGeneratedFragment_ViewBinding(TobeGeneratedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The string names the field in that error.
    target.listViewGenerated = Utils.findRequiredViewAsType(source, R.id.listView_generated, "field 'listViewGenerated'", ListView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView_generated, "field 'photoView'", PhotoView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors use ContextCompat, while strings use the Resources of the same context.
    target.slateGrey = ContextCompat.getColor(context, R.color.slate_grey);
    target.colorTaupe = ContextCompat.getColor(context, R.color.taupe);
    target.mainOrange = ContextCompat.getColor(context, R.color.main_color_orange);
    target.noContent = res.getString(R.string.noWrite);
    target.contactService = res.getString(R.string.contactService);
    target.contactPharmacist = res.getString(R.string.contactPharmacist);
    target.strCancel = res.getString(R.string.cancel);
    target.strDial = res.getString(R.string.dial);
  }

  @Override
  @CallSuper
  public void unbind() {
    TobeGeneratedFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are nulled. The resource values already copied into the fragment remain.
    target.listViewGenerated = null;
    target.photoView = null;
  }
}

/*
 * Binds a DoctorConsultFragment to its inflated layout and later undoes that binding. The
 * constructor finds each required view by id and stores the typed views in the fragment's fields.
 * It sends taps on seven layouts to the fragment's onclick, taps on the title to click, and list
 * row taps to onItemClick. It also copies seven strings from resources into the fragment. Each
 * view that gets a listener is also kept in this object so unbind can detach the listener, and
 * unbind may run only once.
 */
package com.zenmerix.mp.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

public class DoctorConsultFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as proof that it has
   * already run.
   */
  public DoctorConsultFragment target;

  /**
   * This field and the view fields below exist only so unbind can remove each listener.
   * layoutToBuy, layoutToVideo, layoutPendingReply and layoutToDiag have no matching fragment
   * field, so they are reachable only here.
   */
  public View viewLayoutToConfirm;

  public View viewLayoutToConsult;

  public View viewListViewConsult;

  public View viewLayoutRepeatConsult;

  public View viewTvTitle;

  public View viewLayoutToBuy;

  public View viewLayoutToVideo;

  public View viewLayoutPendingReply;

  public View viewLayoutToDiag;

  /**
   * Runs on the UI thread once the layout is inflated. Lookups happen in order, so a missing id or
   * a wrong view type throws from ButterKnife at that point, naming the quoted field or method,
   * and leaves the earlier fragment fields already assigned.
   */
  @UiThread
  public DoctorConsultFragment_ViewBinding(final DoctorConsultFragment target, View source) {
    this.target = target;

    View view;
    target.imgBuyRed = Utils.findRequiredViewAsType(source, R.id.img_buy_red, "field 'imgBuyRed'", ImageView.class);
    target.imgPendingReply = Utils.findRequiredViewAsType(source, R.id.img_pending_reply, "field 'imgPendingReply'", ImageView.class);
    target.msgFollowUpSurvey = Utils.findRequiredViewAsType(source, R.id.msg_follow_up_survey, "field 'msgFollowUpSurvey'", TextView.class);
    // One lookup serves both the typed fragment field and the listener; castView only checks that
    // the found view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_to_confirm, "field 'layoutToConfirm' and method 'onclick'");
    target.layoutToConfirm = Utils.castView(view, R.id.layout_to_confirm, "field 'layoutToConfirm'", RelativeLayout.class);
    viewLayoutToConfirm = view;
    // The debounced listener is an anonymous class that captures the fragment, which is why unbind
    // must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'layoutTopBar'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_to_consult, "field 'layoutToConsult' and method 'onclick'");
    target.layoutToConsult = Utils.castView(view, R.id.layout_to_consult, "field 'layoutToConsult'", RelativeLayout.class);
    viewLayoutToConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The listener forwards only the row position; the parent, the clicked item view and the row
    // id are dropped.
    view = Utils.findRequiredView(source, R.id.listview_consult, "field 'listViewConsult' and method 'onItemClick'");
    target.listViewConsult = Utils.castView(view, R.id.listview_consult, "field 'listViewConsult'", ListView.class);
    viewListViewConsult = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.layoutNoConsult = Utils.findRequiredViewAsType(source, R.id.layoutNoConsult, "field 'layoutNoConsult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_repeat_consult, "field 'layoutRepeatConsult' and method 'onclick'");
    target.layoutRepeatConsult = Utils.castView(view, R.id.layout_repeat_consult, "field 'layoutRepeatConsult'", RelativeLayout.class);
    viewLayoutRepeatConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvRepeatConsult = Utils.findRequiredViewAsType(source, R.id.tv_repeat_consult, "field 'tvRepeatConsult'", TextView.class);
    // Taps on the title go to click, not onclick, so the title is handled by a different fragment
    // method than the layouts.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'click'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.imgRepeatConsult = Utils.findRequiredViewAsType(source, R.id.img_repeat_consult, "field 'imgRepeatConsult'", ImageView.class);
    target.msgConfirmRed = Utils.findRequiredViewAsType(source, R.id.msg_confirm_red, "field 'msgConfirmRed'", TextView.class);
    target.msgDiagRed = Utils.findRequiredViewAsType(source, R.id.msg_diag_red, "field 'msgDiagRed'", TextView.class);
    // This is a listener-only binding: the view is kept here for unbind but is never assigned to a
    // fragment field.
    view = Utils.findRequiredView(source, R.id.layout_to_buy, "method 'onclick'");
    viewLayoutToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_video, "method 'onclick'");
    viewLayoutToVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pending_reply, "method 'onclick'");
    viewLayoutPendingReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_diag, "method 'onclick'");
    viewLayoutToDiag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The strings are copied once, when binding runs, from the resources of the source view's
    // context, so later resource changes reach the fragment only on a new bind.
    Resources res = source.getContext().getResources();
    target.strTitleConsult = res.getString(R.string.titleConsult);
    target.strMqttConnectFail = res.getString(R.string.mqttConnectFail);
    target.strMqttConnecting = res.getString(R.string.mqttConnecting);
    target.strMqttConnectSuccess = res.getString(R.string.mqttConnectSuccess);
    target.strMqttSubscribeFail = res.getString(R.string.mqttSubscribeFail);
    target.strMqttConnectLost = res.getString(R.string.mqttConnectLost);
    target.strTitleConsultLoading = res.getString(R.string.titleConsultLoading);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorConsultFragment target = this.target;
    // A second call finds target null and throws, rather than failing later on an already-cleared
    // view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBuyRed = null;
    target.imgPendingReply = null;
    target.msgFollowUpSurvey = null;
    target.layoutToConfirm = null;
    target.layoutTopBar = null;
    target.layoutToConsult = null;
    target.listViewConsult = null;
    target.layoutNoConsult = null;
    target.layoutRepeatConsult = null;
    target.tvRepeatConsult = null;
    target.tvTitle = null;
    target.imgRepeatConsult = null;
    target.msgConfirmRed = null;
    target.msgDiagRed = null;

    // Each listener holds the fragment, so a view that outlives unbind would keep the fragment
    // reachable if its listener stayed attached.
    viewLayoutToConfirm.setOnClickListener(null);
    viewLayoutToConfirm = null;
    viewLayoutToConsult.setOnClickListener(null);
    viewLayoutToConsult = null;
    ((AdapterView<?>) viewListViewConsult).setOnItemClickListener(null);
    viewListViewConsult = null;
    viewLayoutRepeatConsult.setOnClickListener(null);
    viewLayoutRepeatConsult = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewLayoutToBuy.setOnClickListener(null);
    viewLayoutToBuy = null;
    viewLayoutToVideo.setOnClickListener(null);
    viewLayoutToVideo = null;
    viewLayoutPendingReply.setOnClickListener(null);
    viewLayoutPendingReply = null;
    viewLayoutToDiag.setOnClickListener(null);
    viewLayoutToDiag = null;
  }
}

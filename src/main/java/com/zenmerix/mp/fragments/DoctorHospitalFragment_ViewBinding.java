/*
 * Connects a DoctorHospitalFragment to its inflated layout. The constructor finds each required
 * view by id and assigns the typed views to fragment fields. Taps on all fourteen clickable views
 * go to the fragment's single iconClick method, which has to tell them apart by the view it
 * receives. Two colors, one dimension and three strings are then copied from resources into
 * fragment fields. The clickable views are also kept here so unbind can clear the fragment's view
 * fields, detach every listener and drop its own references, and unbind may run only once.
 */
package com.zenmerix.mp.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.im.view.FastHorizontalScrollView;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.widgets.HomeLinearWidget;

public class DoctorHospitalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind reads a null here as a repeated call and
   * throws.
   */
  public DoctorHospitalFragment target;

  /**
   * Each view field holds a clickable view so unbind can remove its listener. From viewTvOpenCode
   * onward, these views have no fragment field and exist here only for their listener.
   */
  public View viewImgHosHead;

  public View viewTvDirect;

  public View viewLayoutInquiry;

  public View viewLayoutWelcomeWords;

  public View viewLayoutOnline;

  public View viewTvOpenCode;

  public View viewTvUploadRecipe;

  public View viewTvTemplateType;

  public View viewTvSetNotice;

  public View viewTvArticle;

  public View viewTvBooking;

  public View viewLayoutService;

  public View viewLayoutPatientNum;

  public View viewLayoutComments;

  /**
   * Runs on the UI thread after inflation. The lookups run in order, so the first missing id or
   * type mismatch throws from ButterKnife and leaves earlier fragment fields already assigned.
   */
  @UiThread
  public DoctorHospitalFragment_ViewBinding(final DoctorHospitalFragment target, View source) {
    this.target = target;

    View view;
    target.txtCollection = Utils.findRequiredViewAsType(source, R.id.txt_collection, "field 'txtCollection'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    // The head image has to be bound before tvTitle, because the title lookup uses this view's
    // parent as its search root. If the two were swapped, viewImgHosHead would still be null at
    // that point.
    view = Utils.findRequiredView(source, R.id.img_hos_head, "field 'imgHosHead' and method 'iconClick'");
    target.imgHosHead = Utils.castView(view, R.id.img_hos_head, "field 'imgHosHead'", CircleImageView.class);
    viewImgHosHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    // The header's name, searched beside the head image: the HomeLinearWidget rows hold tv_title too.
    target.tvTitle = Utils.findRequiredViewAsType((View) viewImgHosHead.getParent(), R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The remaining lookups search the whole source hierarchy again, not the header parent used
    // for the title.
    target.layoutStatistics = Utils.findRequiredViewAsType(source, R.id.layout_statistics, "field 'layoutStatistics'", LinearLayout.class);
    target.layoutVerifyStatus = Utils.findRequiredViewAsType(source, R.id.layout_verify_status, "field 'layoutVerifyStatus'", LinearLayout.class);
    target.flowLayoutAuthentication = Utils.findRequiredViewAsType(source, R.id.flow_layout_authentication, "field 'flowLayoutAuthentication'", FlowLayout.class);
    target.tvCommonQuestions = Utils.findRequiredViewAsType(source, R.id.tv_common_questions, "field 'tvCommonQuestions'", TextView.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    // The view is checked against FastHorizontalScrollView, so a plain HorizontalScrollView with
    // this id would fail the lookup.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", FastHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_direct, "field 'tvDirect' and method 'iconClick'");
    target.tvDirect = Utils.castView(view, R.id.tv_direct, "field 'tvDirect'", TextView.class);
    viewTvDirect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    // Bound as a plain View with no type check, so any view carrying this id is accepted.
    target.viewXuxuan = Utils.findRequiredView(source, R.id.view_xuxuan, "field 'viewXuxuan'");
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_inquiry, "field 'layoutInquiry' and method 'iconClick'");
    // The three HomeLinearWidget rows each get a typed fragment field and the shared iconClick
    // listener.
    target.layoutInquiry = Utils.castView(view, R.id.layout_inquiry, "field 'layoutInquiry'", HomeLinearWidget.class);
    viewLayoutInquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_welcome_words, "field 'layoutWelcomeWords' and method 'iconClick'");
    target.layoutWelcomeWords = Utils.castView(view, R.id.layout_welcome_words, "field 'layoutWelcomeWords'", HomeLinearWidget.class);
    viewLayoutWelcomeWords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    // The fragment field is spelled layoutOnLine while the binding field is viewLayoutOnline; both
    // refer to R.id.layout_online.
    view = Utils.findRequiredView(source, R.id.layout_online, "field 'layoutOnLine' and method 'iconClick'");
    target.layoutOnLine = Utils.castView(view, R.id.layout_online, "field 'layoutOnLine'", HomeLinearWidget.class);
    viewLayoutOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    // From here on, each tappable view is bound only for its listener, and the fragment cannot
    // reach these views through its own fields.
    view = Utils.findRequiredView(source, R.id.tv_open_code, "method 'iconClick'");
    viewTvOpenCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_recipe, "method 'iconClick'");
    viewTvUploadRecipe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_templateType, "method 'iconClick'");
    viewTvTemplateType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_notice, "method 'iconClick'");
    viewTvSetNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article, "method 'iconClick'");
    viewTvArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_booking, "method 'iconClick'");
    viewTvBooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service, "method 'iconClick'");
    viewLayoutService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_patient_num, "method 'iconClick'");
    viewLayoutPatientNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comments, "method 'iconClick'");
    viewLayoutComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconClick(v);
      }
    });
    // ContextCompat resolves the colors through the context, using its theme where the platform
    // supports that. getDimension returns a float pixel value already converted from the
    // resource's unit for this display.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorTaupe = ContextCompat.getColor(context, R.color.taupe);
    target.mainOrange = ContextCompat.getColor(context, R.color.main_color_orange);
    target.dimenX4 = res.getDimension(R.dimen.x4);
    target.strInquirySwitchOpen = res.getString(R.string.inquirySwitchOpen);
    target.strInquirySwitchClose = res.getString(R.string.inquirySwitchClose);
    target.starLevel = res.getString(R.string.starLevel);
  }

  /**
   * Clears the eighteen fragment view fields, then, for each of the fourteen clickable views,
   * removes the listener before dropping the stored reference. The color, dimension and string
   * fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoctorHospitalFragment target = this.target;
    // A null target means unbind has already run; the exception makes a double unbind visible at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCollection = null;
    target.txtService = null;
    target.txtComment = null;
    target.imgHosHead = null;
    target.tvTitle = null;
    target.layoutStatistics = null;
    target.layoutVerifyStatus = null;
    target.flowLayoutAuthentication = null;
    target.tvCommonQuestions = null;
    target.layoutAds = null;
    target.horizontalScrollView = null;
    target.tvDirect = null;
    target.viewXuxuan = null;
    target.layoutError = null;
    target.tvOrgan = null;
    target.layoutInquiry = null;
    target.layoutWelcomeWords = null;
    target.layoutOnLine = null;

    // Within each pair the listener is cleared through the stored view before that view reference
    // is nulled; reversing the two lines would call setOnClickListener on null.
    viewImgHosHead.setOnClickListener(null);
    viewImgHosHead = null;
    viewTvDirect.setOnClickListener(null);
    viewTvDirect = null;
    viewLayoutInquiry.setOnClickListener(null);
    viewLayoutInquiry = null;
    viewLayoutWelcomeWords.setOnClickListener(null);
    viewLayoutWelcomeWords = null;
    viewLayoutOnline.setOnClickListener(null);
    viewLayoutOnline = null;
    viewTvOpenCode.setOnClickListener(null);
    viewTvOpenCode = null;
    viewTvUploadRecipe.setOnClickListener(null);
    viewTvUploadRecipe = null;
    viewTvTemplateType.setOnClickListener(null);
    viewTvTemplateType = null;
    viewTvSetNotice.setOnClickListener(null);
    viewTvSetNotice = null;
    viewTvArticle.setOnClickListener(null);
    viewTvArticle = null;
    viewTvBooking.setOnClickListener(null);
    viewTvBooking = null;
    viewLayoutService.setOnClickListener(null);
    viewLayoutService = null;
    viewLayoutPatientNum.setOnClickListener(null);
    viewLayoutPatientNum = null;
    viewLayoutComments.setOnClickListener(null);
    viewLayoutComments = null;
  }
}

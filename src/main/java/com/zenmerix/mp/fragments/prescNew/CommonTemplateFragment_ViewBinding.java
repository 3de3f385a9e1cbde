/*
 * Completes the template fragment binding. Once the base constructor has filled the view fields,
 * it sends touches on four text fields to the fragment's onTouch and debounced clicks on six
 * controls to its viewClick, then loads an extra colour, a dimension and many strings. Each view
 * that gets a listener is also kept in a field of this binding, so unbind can detach the listener
 * without going through the fragment. Only after that does unbind hand over to the base unbind to
 * clear the view fields. One onTouch and one viewClick serve several views, so the fragment has to
 * tell the caller apart by the view it receives.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;

/**
 * Extends the base template binding with resources, the touch handler of the editable fee and
 * advice fields, and the click handler of the template actions.
 */
public class CommonTemplateFragment_ViewBinding extends BaseTemplateFragment_ViewBinding {
  /**
   * The same fragment as the base class's target, but typed as CommonTemplateFragment. This field
   * hides the base one, so each class checks and nulls its own copy.
   */
  public CommonTemplateFragment target;

  /**
   * These View fields hold the views that received listeners, separate from the fragment's fields,
   * so unbind can reach them directly to remove the listeners.
   */
  public View viewEtDoctorAdvice;

  public View viewEditPrescFee;

  public View viewEditConsultFee;

  public View viewEditSeeBeforeBuy;

  public View viewLayoutPharmacy;

  public View viewTvMultipleChange;

  public View viewTvChooseTemplate;

  public View viewTvDetailed;

  public View viewTvClearHerb;

  public View viewTvSaveTemplateTitle;

  /**
   * target is final so the anonymous listeners can capture it. Each listener then keeps the
   * fragment reachable for as long as its view holds the listener, which is why unbind removes
   * them.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CommonTemplateFragment_ViewBinding(final CommonTemplateFragment target, View source) {
    // The base constructor runs first, so every view field the fragment may read inside onTouch or
    // viewClick is set before any listener is attached.
    super(target, source);
    this.target = target;

    // view is reused for each lookup. Several of these ids were already bound to fields by the
    // base constructor, and looking them up again returns the same view instances.
    View view;
    view = Utils.findRequiredView(source, R.id.et_doctor_advice, "method 'onTouch'");
    viewEtDoctorAdvice = view;
    // The listener returns the fragment's answer. Returning true consumes the event, so the
    // EditText's own touch handling, such as focusing and placing the cursor, does not run for it.
    // Returning false lets that handling run as usual.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_presc_fee, "method 'onTouch'");
    viewEditPrescFee = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_consult_fee, "method 'onTouch'");
    viewEditConsultFee = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_see_before_buy, "method 'onTouch'");
    viewEditSeeBeforeBuy = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // layout_pharmacy and tv_choose_template have no fragment field. They are looked up here only
    // to carry click listeners.
    view = Utils.findRequiredView(source, R.id.layout_pharmacy, "method 'viewClick'");
    viewLayoutPharmacy = view;
    // DebouncingOnClickListener ignores a click that arrives before its previous click has been
    // released on the main thread. Its enabled flag is shared between instances, so a click on one
    // of these controls also blocks a click on another in the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple_change, "method 'viewClick'");
    viewTvMultipleChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_template, "method 'viewClick'");
    viewTvChooseTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed, "method 'viewClick'");
    viewTvDetailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_herb, "method 'viewClick'");
    viewTvClearHerb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_template_title, "method 'viewClick'");
    viewTvSaveTemplateTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorCoolGrey = ContextCompat.getColor(context, R.color.cool_grey);
    // getDimensionPixelSize converts x5 to whole pixels for the screen density, rounding so that a
    // non-zero size gives at least one pixel.
    target.x5 = res.getDimensionPixelSize(R.dimen.x5);
    target.clearAlert = res.getString(R.string.clearAlert);
    target.clearHerbs = res.getString(R.string.clearHerbs);
    target.noClear = res.getString(R.string.noClear);
    target.noSendAtMoment = res.getString(R.string.noSendAtMoment);
    target.sendPrescribe = res.getString(R.string.sendPrescribe);
    target.strCalculationPrescFee = res.getString(R.string.calculationPrescFee);
    target.strCancel = res.getString(R.string.cancel);
    target.strConsultFeeFail = res.getString(R.string.consultFeeFail);
    target.strContinueSend = res.getString(R.string.continueSend);
    target.strCostGone = res.getString(R.string.costGone);
    target.strCostVisible = res.getString(R.string.costVisible);
    target.strDailyMinTotal = res.getString(R.string.dailyMinTotal);
    target.strDialogContentFollowup = res.getString(R.string.dialogContentFollowup);
    target.strGotoSetting = res.getString(R.string.gotoSetting);
    target.strHerbExternalPrice = res.getString(R.string.herbExternalPrice);
    target.strHerbFormatPrice = res.getString(R.string.herbFormatPrice);
    target.strIGet = res.getString(R.string.i_get_it);
    target.strIKnow = res.getString(R.string.IKnow);
    target.strModifyHerb = res.getString(R.string.modifyHerb);
    target.strNoSend = res.getString(R.string.noSend);
    target.strOk = res.getString(R.string.ok);
    target.strReservistContent = res.getString(R.string.reservistContent);
    target.strReservistContentTwo = res.getString(R.string.reservistContentTwo);
    target.strRmb = res.getString(R.string.rmb);
    target.strSaveTplSuccess = res.getString(R.string.saveTemplateSuccess);
    target.strSureHerb = res.getString(R.string.sureHerb);
    target.strSureSend = res.getString(R.string.sureSend);
    target.strToConfirm = res.getString(R.string.waitPatientConfirm);
    target.tipTotal = res.getString(R.string.tipTotal);
    target.tipTotal2 = res.getString(R.string.tipTotal2);
    target.toastAddHerb = res.getString(R.string.toastAddHerb);
    target.toastDailyGTTotal = res.getString(R.string.toastDailyGTTotal);
    target.toastMinDailyNum = res.getString(R.string.toastMinDailyNum);
    target.toastMinGramNum = res.getString(R.string.toastMinGramNum);
    target.toastMinTime = res.getString(R.string.toastMinTime);
    target.toastMinTotalNum = res.getString(R.string.toastMinTotalNum);
    target.toastTake = res.getString(R.string.toastTake);
    target.toastWriteSpecialUsage = res.getString(R.string.toastWriteSpecialUsage);
    target.toastWriteTotalNum = res.getString(R.string.toastWriteTotalNum);
  }

  /**
   * Detaches this level's listeners and then calls the base unbind, which checks and clears its
   * own target and the view fields. A second call throws at this level's check before the base is
   * touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the listener to null drops the anonymous listener and the fragment it captured,
    // which would otherwise stay reachable from the view.
    viewEtDoctorAdvice.setOnTouchListener(null);
    viewEtDoctorAdvice = null;
    viewEditPrescFee.setOnTouchListener(null);
    viewEditPrescFee = null;
    viewEditConsultFee.setOnTouchListener(null);
    viewEditConsultFee = null;
    viewEditSeeBeforeBuy.setOnTouchListener(null);
    viewEditSeeBeforeBuy = null;
    viewLayoutPharmacy.setOnClickListener(null);
    viewLayoutPharmacy = null;
    viewTvMultipleChange.setOnClickListener(null);
    viewTvMultipleChange = null;
    viewTvChooseTemplate.setOnClickListener(null);
    viewTvChooseTemplate = null;
    viewTvDetailed.setOnClickListener(null);
    viewTvDetailed = null;
    viewTvClearHerb.setOnClickListener(null);
    viewTvClearHerb = null;
    viewTvSaveTemplateTitle.setOnClickListener(null);
    viewTvSaveTemplateTitle = null;

    // Required by @CallSuper. Without this call the base target and all of the fragment's view
    // fields would stay set.
    super.unbind();
  }
}

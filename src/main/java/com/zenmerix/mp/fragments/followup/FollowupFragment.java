/*
 * Lets the doctor pick a follow-up treatment plan for a patient from a list built from the
 * argument bean, and report the choice back to the hosting FollowupManagerActivity. Tapping a plan
 * sends a popup check through DoctorAPI. The answer either opens an upgrade dialog with a price
 * grid or saves the plan at once. A successful save marks the matching plan as selected and
 * returns the result through finishWithResult. selectedTreatPlan, selectedUnitPrice and the three
 * price lists are shared between the click handlers and the network callbacks, so initDialog must
 * run before any response arrives.
 */
package com.zenmerix.mp.fragments.followup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.FollowupManagerActivity;
import com.zenmerix.mp.adapter.PlanPriceAdapter;
import com.zenmerix.mp.fragments.BaseFragment;
import com.zenmerix.mp.models.PlanPrice;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mvp.adapter.diagnosisFee.DiagnosisFeeSettingAdapter;
import com.zenmerix.mvp.bean.followup.FollowupUsualBean;
import com.zenmerix.mvp.bean.followup.FollowUpList.TreatPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.SpannableStringUtils;
import utils.ToastUtil;

public class FollowupFragment extends BaseFragment implements FollowupManagerActivity.BeforeFinishListener {

  @BindColor(R.color.main_color_orange)
  public int mainOrange;
  @BindColor(R.color.slate_grey)
  public int slateGrey;
  @BindDimen(R.dimen.x56)
  public int x56;

  @BindView(R.id.list_service)
  public ListViewForScrollView listService;
  @BindString(R.string.followupSettingOK)
  public String followupSettingOK;

  public Unbinder unbinder;
  public Context hostContext;

  public List<TreatPlanBean> treatPlans;
  public DiagnosisFeeSettingAdapter serviceAdapter;

  public TreatPlanBean selectedTreatPlan;

  public DialogUtil dialogUtil;
  public List<PlanPrice> upgradePlanPrices;
  public List<PlanPrice> normalPlanPrices;
  public List<PlanPrice> displayedPlanPrices;
  public PlanPriceAdapter planPriceAdapter;

  public RadioButton radioNo;
  public TextView upgradeTitle;
  public GridView pricesGrid;
  public String selectedUnitPrice;

  public FollowupUsualBean followupBean;

  public boolean enabled;
  public String prescMode;
  public String patientId;

  /**
   * The bundle keys written here must match the ones onCreate reads back; "enable" decides both
   * whether taps are handled and whether a result is returned.
   */
  public static FollowupFragment newInstance(FollowupUsualBean bean,
      String prescMode, boolean enabled, String patientId) {
    FollowupFragment fragment = new FollowupFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("followBean", bean);
    bundle.putString("prescMode", prescMode);
    bundle.putString("patientId", patientId);
    bundle.putBoolean("enable", enabled);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // Kept for the adapters, the dialog and the toasts; onAttach runs before onCreateView, so the
    // context is set before initDialog and initServiceList use it.
    hostContext = context;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      followupBean = (FollowupUsualBean) bundle.getSerializable("followBean");
      prescMode = bundle.getString("prescMode");
      enabled = bundle.getBoolean("enable");
      patientId = bundle.getString("patientId");
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_followup, container, false);
    // Binding has to come first because initServiceList uses the bound listService; the Unbinder
    // is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    // The order matters: initDialog creates the price lists that onSuccess clears, and
    // initServiceList creates treatPlans before refreshServiceList fills it.
    initDialog();
    initServiceList();
    refreshServiceList();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onError(JSONObject object, String url) {
    String code = object.optString("code");
    String message = object.optString("message");
    // Save-setting failures only show the server message. Code "1072" on the popup or save-plan
    // requests shows the message, asks the activity to reload its settings and returns without the
    // base handling. Every other case falls through to super.onError.
    if (url.contains("v2p7/doctor/presc/saveFollowupSetting")) {
      ToastUtil.showCenter(hostContext.getApplicationContext(), message);
    } else {
      if (url.contains("v2p7/doctor/presc/followupTreatPlanPopup") ||
          url.contains("v2p7/doctor/presc/saveFollowupTreatPlan")) {
        switch (code) {
          case "1072":
            if (!TextUtils.isEmpty(message)) {
              ToastUtil.showCenter(mContext.getApplicationContext(), message);
            }
            ((FollowupManagerActivity) getActivity()).getFollowupSetting();
            return;
        }
      }
      super.onError(object, url);
    }
  }

  @Override
  public void onSuccess(JSONObject object, String url) {
    super.onSuccess(object, url);
    if (url.contains("v2p7/doctor/presc/followupTreatPlanPopup")) {
      JSONObject data = object.optJSONObject("data");
      // When needPopup is false the plan is saved straight away. Otherwise two price lists are
      // built from plans whose level is at or below the selected one. Example: levels 1, 2 and 3
      // with level 2 selected put the level 1 and level 2 prices in both lists. The upgrade list
      // gives the level 2 entry true as its second constructor argument and gives every entry true
      // as its third.
      boolean needPopup = data.optBoolean("needPopup");
      if (needPopup) {
        // All three lists are cleared first so repeated taps on plans do not pile up old entries.
        displayedPlanPrices.clear();
        normalPlanPrices.clear();
        upgradePlanPrices.clear();
        List<TreatPlanBean> treatPlanList = followupBean.getTreatPlanList();
        for (int i = 0; i < treatPlanList.size(); i++) {
          TreatPlanBean bean = treatPlanList.get(i);
          if (bean.getLevelId() < selectedTreatPlan.getLevelId()) {
            normalPlanPrices
                .add(new PlanPrice(bean.getOriginUnitPrice(), false, false));
            upgradePlanPrices
                .add(new PlanPrice(bean.getOriginUnitPrice(), false, true));
          }
          if (bean.getLevelId() == selectedTreatPlan.getLevelId()) {
            normalPlanPrices
                .add(new PlanPrice(bean.getOriginUnitPrice(), false, false));
            upgradePlanPrices
                .add(new PlanPrice(bean.getOriginUnitPrice(), true, true));
          }
        }
        SpannableStringUtils.Builder builder = SpannableStringUtils
            .getBuilder("");
        String promptText = "是否升级至#" + selectedTreatPlan.getName() + "#诊后病程管理方案？";
        upgradeTitle.setText(
            builder.regular(promptText, slateGrey, mainOrange).create());
        dialogUtil.showCustomDialog(0.9D);
        // Checking radioNo fires the radio listener only if it was not already checked, so
        // showNormalPrices is also called directly to cover a dialog reopened in the "no" state.
        radioNo.setChecked(true);

        showNormalPrices();
      } else {
        saveTreatPlan(selectedTreatPlan);
      }
    } else if (url.contains("v2p7/doctor/presc/saveFollowupTreatPlan")) {
      // Every plan is deselected except those at the saved level. Their unit price is replaced
      // only when a price was picked in the upgrade dialog, because a direct save leaves
      // selectedUnitPrice null. The result is then reported to the activity.
      ToastUtil.showCenter(hostContext.getApplicationContext(), "修改成功");
      for (int i = 0; i < treatPlans.size(); i++) {
        treatPlans.get(i).setSelected(false);
        if (treatPlans.get(i).getLevelId() == selectedTreatPlan.getLevelId()) {
          treatPlans.get(i).setSelected(true);
          if(!TextUtils.isEmpty(selectedUnitPrice)){
            treatPlans.get(i).setUnitPrice(selectedUnitPrice);
          }
        }
      }
      dialogUtil.dismiss();
      beforeFinish();
    }
  }

  @OnItemClick(R.id.list_service)
  public void OnItemClick(int position) {
    // Taps do nothing when editing is disabled, and positions past the plan list are dropped
    // before getItem is called.
    if (!enabled) {
      return;
    }
    if (position >= treatPlans.size()) {
      return;
    }

    selectedTreatPlan = (TreatPlanBean) serviceAdapter
        .getItem(position);
    // Cleared so that a price picked for an earlier plan cannot be written onto this plan when the
    // save succeeds.
    selectedUnitPrice = null;
    DoctorAPI.getTreatPlanPopup(stringCallback, patientId, prescMode,
        String.valueOf(selectedTreatPlan.getLevelId()));
    showProgressDialog();
  }

  @Override
  public void beforeFinish() {
    finishWithResult();
  }

  /**
   * The price sent is the plan's own unitPrice when it is non-empty, otherwise its
   * originUnitPrice. For example, an empty unitPrice with origin "30" sends "30".
   */
  public final void saveTreatPlan(TreatPlanBean treatPlan) {

    int levelId = treatPlan.getLevelId();
    String unitPrice = "";
    if(!TextUtils.isEmpty(treatPlan.getUnitPrice())){
      unitPrice = treatPlan.getUnitPrice();
    } else {
      unitPrice = treatPlan.getOriginUnitPrice();
    }
    DoctorAPI.saveTreatPlan(stringCallback, patientId, prescMode,
        String.valueOf(levelId), unitPrice);
  }

  /**
   * When disabled, the activity receives an empty bundle. When enabled, it receives the first plan
   * flagged as selected in followupBean's list (or null if none is) together with takeDays.
   */
  public final void finishWithResult() {
    Bundle bundle = new Bundle();
    if (enabled) {
      ToastUtil.showCenter(mContext.getApplicationContext(), followupSettingOK);
      TreatPlanBean followupFee = null;
      for (TreatPlanBean bean : followupBean.getTreatPlanList()) {
        if (bean.isSelected()) {
          followupFee = bean;
          break;
        }
      }
      bundle.putSerializable("followupFee", followupFee);
      bundle.putInt("takeDays", followupBean.getTakeDays());
    }
    ((FollowupManagerActivity) mContext).setResult(bundle);
  }

  public final void initDialog() {
    upgradePlanPrices = new ArrayList<>();
    normalPlanPrices = new ArrayList<>();
    displayedPlanPrices = new ArrayList<>();
    // The adapter keeps displayedPlanPrices itself, so the show methods swap that list's contents
    // rather than handing the adapter a new list.
    planPriceAdapter = new PlanPriceAdapter(displayedPlanPrices,
        hostContext);
    dialogUtil = new DialogUtil(hostContext, R.layout.dialog_upgrade_plan);
    View view = dialogUtil.getLayout();
    View close = view.findViewById(R.id.img_close);
    TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
    TextView ok = (TextView) view.findViewById(R.id.btn_ok);
    RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
    RadioButton radioOk = (RadioButton) view.findViewById(R.id.radio_ok);
    radioNo = (RadioButton) view.findViewById(R.id.radio_no);
    upgradeTitle = (TextView) view.findViewById(R.id.tv_upgrade_title);
    TextView titlePrice = (TextView) view.findViewById(R.id.tv_title_price);
    pricesGrid = (GridView) view.findViewById(R.id.gridview_prices);
    close.setOnClickListener(v -> dismissDialog(v));
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        dialogUtil.dismiss();
      }
    });
    pricesGrid.setAdapter(planPriceAdapter);
    pricesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(final AdapterView<?> adapterView, final View view,
          final int position, final long l) {
        // Selection only works in upgrade mode, where the grid shows upgradePlanPrices, so
        // position indexes that list directly.
        if (radioNo.isChecked()) {
          return;
        }
        for (int i = 0; i < upgradePlanPrices.size(); i++) {
          upgradePlanPrices.get(i).setSelected(false);
        }
        upgradePlanPrices.get(position).setSelected(true);
        planPriceAdapter.notifyDataSetChanged();
      }
    });
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // Choosing "no" just closes the dialog. Otherwise the first selected upgrade price becomes
        // selectedUnitPrice and the plan's unit price before saving. If no price is selected,
        // nothing happens and the dialog stays open.
        if (radioNo.isChecked()) {
          dialogUtil.dismiss();
        } else {
          for (PlanPrice item : upgradePlanPrices) {
            if (item.isSelected()) {
              //升级
              selectedUnitPrice = item.getOriginUnitPrice();
              selectedTreatPlan.setUnitPrice(selectedUnitPrice);
              saveTreatPlan(selectedTreatPlan);
              break;
            }
          }
        }
      }
    });
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final RadioGroup radioGroup, final int id) {
        switch (id) {
          // Switching to upgrade mode prompts for a price, shows the upgrade prices and marks the
          // price title as selected. Switching back restores the normal prices.
          case R.id.radio_ok:
            //提示
            ToastUtil.showCenter(hostContext.getApplicationContext(), "请选择价格");
            showUpgradePrices();
            titlePrice.setSelected(true);
            planPriceAdapter.notifyDataSetChanged();
            break;
          case R.id.radio_no:
            showNormalPrices();
            titlePrice.setSelected(false);
            break;
        }
      }
    });
  }

  public final void showUpgradePrices() {
    displayedPlanPrices.clear();
    displayedPlanPrices.addAll(upgradePlanPrices);
    planPriceAdapter.notifyDataSetChanged();
  }

  public final void showNormalPrices() {
    displayedPlanPrices.clear();
    displayedPlanPrices.addAll(normalPlanPrices);
    planPriceAdapter.notifyDataSetChanged();
  }

  private void dismissDialog(View v) {
    dialogUtil.dismiss();
  }

  public final void initServiceList() {
    treatPlans = new ArrayList<>();
    // The adapter gets the enabled flag as well as the shared treatPlans list, which
    // refreshServiceList fills later.
    serviceAdapter = new DiagnosisFeeSettingAdapter(hostContext, enabled,
        treatPlans);
    listService.setAdapter(serviceAdapter);
  }

  public final void refreshServiceList() {
    treatPlans.clear();
    treatPlans.addAll(followupBean.getTreatPlanList());
    serviceAdapter.notifyDataSetChanged();

    // The scroll target is the index of the first plan flagged as selected when editing is
    // enabled, otherwise 0.
    int position = 0;
    if (enabled) {
      for (int i = 0; i < followupBean.getTreatPlanList().size(); i++) {
        if (followupBean.getTreatPlanList().get(i).isSelected()) {
          position = i;
          break;
        }
      }
    }

    final int finalPosition = position;
    // Child views exist only after layout, so the scroll waits for a global layout pass.
    // getChildAt counts visible children only; if that child is missing, the listener stays
    // registered and tries again on the next layout. After one scroll it removes itself.
    listService.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            if (listService.getAdapter() == null) {
              return;
            }
            View child = listService.getChildAt(finalPosition);
            if (child == null) {
              return;
            }
            int y = child.getTop();
            ((FollowupManagerActivity) getActivity()).scollToY(y);

            listService.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          }
        });
  }
}

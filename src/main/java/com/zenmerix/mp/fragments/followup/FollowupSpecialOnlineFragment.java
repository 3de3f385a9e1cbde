/*
 * Shows and edits the additional prescription fee and service text for a special online follow-up,
 * using a FollowupSpecialBean passed in the arguments. Tapping the confirm view loads the fee
 * options through PrescribePresenterV2p7 once, then shows them in a DialogDataUtil list. Picking
 * an option saves it. The presenter's successSaveFee callback updates the fee text and rebinds the
 * views from the returned data. On finish, the fee currently shown in the edit field is parsed and
 * returned to FollowupManagerActivity.
 */
package com.zenmerix.mp.fragments.followup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.FollowupManagerActivity;
import com.zenmerix.mp.fragments.BaseFragment;
import com.zenmerix.mp.utils.DoubleUtil;
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter;
import com.zenmerix.mvp.bean.followup.FollowupBean;
import com.zenmerix.mvp.bean.followup.FollowupSpecialBean;
import com.zenmerix.mvp.bean.followup.TreatPlanSpecialBean;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;
import com.zenmerix.mvp.function.followup.IFollowupView;
import com.zenmerix.mvp.function.prescribe.v2p7.PrescribePresenterV2p7;
import com.zenmerix.mvp.util.DialogDataUtil;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

import java.util.List;

import utils.ToastUtil;

public class FollowupSpecialOnlineFragment extends BaseFragment implements IFollowupView,
    FollowupManagerActivity.BeforeFinishListener {

  @BindView(R.id.edit_presc_fee)
  public FocusChangeEditText editPrescFee;
  @BindView(R.id.tv_content_fee_1)
  public TextView tvContentFee1;
  @BindView(R.id.tv_content_fee_2)
  public TextView tvContentFee2;
  @BindView(R.id.tv_content_service)
  public TextView tvContentService;
  @BindView(R.id.tv_presc_tip)
  public TextView tvPrescTip;
  @BindView(R.id.tv_tip_content)
  public TextView tvTipContent;
  @BindView(R.id.tv_title_presc)
  public TextView tvTitlePresc;
  @BindView(R.id.tv_title_service)
  public TextView tvTitleService;

  @BindString(R.string.followupSettingOK)
  public String followupSettingOK;
  @BindString(R.string.RMB)
  public String strRMB;
  @BindString(R.string.cancel)
  public String strCancel;
  @BindString(R.string.RMB)
  public String rmb;

  public Unbinder unbinder;

  public String patientId;
  public DiagnosisFeeBean diagnosisFee;
  public PrescribePresenterV2p7 presenter;
  public FollowupSpecialBean<TreatPlanSpecialBean> followupBean;
  public String prescMode;
  public String selectedOption;
  public DialogDataUtil dialogDataUtil;

  /**
   * The bundle keys must match the ones onCreate reads back.
   */
  public static FollowupSpecialOnlineFragment newInstance(FollowupSpecialBean bean,
      String patientId, String prescMode) {
    FollowupSpecialOnlineFragment fragment = new FollowupSpecialOnlineFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("followBean", bean);
    bundle.putString("prescMode", prescMode);
    bundle.putString("patientId", patientId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      followupBean = (FollowupSpecialBean) bundle.getSerializable("followBean");
      prescMode = bundle.getString("prescMode");
      patientId = bundle.getString("patientId");
    }
    // The presenter reports back through the IFollowupView callbacks below, with this fragment as
    // the view.
    presenter = new PrescribePresenterV2p7(mContext, this);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_followup_special_online, container, false);
    unbinder = ButterKnife.bind(this, view);
    bindTreatPlan();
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
  public void successFollowUpSetting(final FollowupBean followupBean) {

  }

  @Override
  public void successFollowup(final Object followupResult) {

  }

  @Override
  public void successFollowupSave(final Object o) {

  }

  @Override
  public void successGetFee(final DiagnosisFeeBean fee) {
    // The fee options are cached so that later taps on the confirm view open the dialog without
    // another request.
    diagnosisFee = fee;
    showFeeDialog();
  }

  @Override
  public void successSaveFee(final Object fee) {
    // The chosen option is shown first. A non-null result arrives as an Object, so it is turned
    // into a JSON tree and then into the typed bean before the views are rebound.
    editPrescFee.setText(String.format(strRMB, selectedOption));
    dialogDataUtil.dismiss();
    if (fee != null) {
      //刷新服务
      Gson gson = new Gson();
      followupBean = gson.fromJson(gson.toJsonTree(fee),
          new TypeToken<FollowupSpecialBean<TreatPlanSpecialBean>>() {
          }.getType());
      bindTreatPlan();
    }
  }

  @Override
  public void doctorStatusChange(final String error) {
    // Closes the option dialog, shows any error text, then makes the activity reload its follow-up
    // settings.
    dialogDataUtil.dismiss();
    //调整医生状态 绑定状态变更处理
    if (!TextUtils.isEmpty(error)) {
      ToastUtil.showCenter(mContext.getApplicationContext(), error);
    }
    //调整完成后刷新导诊设置
    ((FollowupManagerActivity) getActivity()).getFollowupSetting();
  }

  @Override
  public void successSaveSetting() {

  }

  public final void bindTreatPlan() {
    // When the switch is off, nothing is written and the views keep their layout defaults.
    if (!followupBean.isFollowupTreatSwitch()) {
      return;
    }
    TreatPlanSpecialBean treatPlan = followupBean.getTreatPlan();
    tvTitlePresc.setText(treatPlan.getPrescFeeTitle());
    tvContentFee1.setText(treatPlan.getPrescFeeContentPart1());
    tvContentFee2.setText(regular(treatPlan.getPrescFeeContentPart2()));
    String fee = String.format(rmb, treatPlan.getPrescFee());
    editPrescFee.setText(fee);
    tvPrescTip.setText(treatPlan.getPrescFeeTip());
    tvTitleService.setText(treatPlan.getServiceTitle());
    tvTipContent.setText(treatPlan.getServiceTip());
    tvContentService.setText(regular(treatPlan.getServiceContent()));
  }

  public String getAdditionFee() {
    // Reads the displayed text, passes it through DoubleUtil.subZeroAndDot, then reduces it to the
    // bare amount.
    String fee = DoubleUtil.subZeroAndDot(editPrescFee.getText().toString());
    return parseAdditionFee(fee);
  }

  @NonNull
  public final String parseAdditionFee(String fee) {
    if (fee.contains("免费")) {
      fee = "0";
    } else {
      int index = fee.indexOf(" ");
      if (index >= 0) {
        fee = fee.substring(index + 1, fee.length());
        //显示"免费"转变成"0"
        if (fee.equals("免费")) {
          fee = "0";
        }
      } else {
        fee = "0";
      }
    }
    return fee;
  }

  @OnClick(R.id.tv_sure)
  public void getFee() {
    // The options are fetched only on the first tap; successGetFee then opens the dialog.
    if (diagnosisFee == null) {
      fetchDiagnosisFee();
    } else {
      showFeeDialog();
    }
  }

  public final void showFeeDialog() {
    final List<String> options = diagnosisFee.getOptionList();
    dialogDataUtil = new DialogDataUtil.Builder(mContext)
        .setStrLeft(strCancel)
        .setHeightPercentage(options.size() >= 8 ? 0.8D : 0D)
        .setAdapter(new DialogStringAdapter(options, getAdditionFee()))
        .setItemClickListener((obj, position) -> onOptionSelected(obj, position))
        .create().show();
  }

  public final void savePrescFee(final String fee) {
    presenter.savePrescFee(patientId, fee, prescMode);
  }

  private void onOptionSelected(final Object obj, final int position) {
    // Kept so that successSaveFee can show the chosen option once the save returns.
    selectedOption = (String) obj;
    savePrescFee(selectedOption);
  }

  public final void fetchDiagnosisFee() {
    presenter.getDiagnosisFeeMoney(patientId, prescMode);
  }

  @Override
  public void beforeFinish() {
    finishWithResult();
  }

  /**
   * The fee string goes under "followupFee", the same key FollowupFragment uses for a
   * TreatPlanBean.
   */
  public final void finishWithResult() {
    ToastUtil.showCenter(mContext.getApplicationContext(), followupSettingOK);
    Bundle bundle = new Bundle();
    bundle.putSerializable("followupFee", getAdditionFee());
    ((FollowupManagerActivity) mContext).setResult(bundle);
  }
}

/*
 * Shows and edits the prescription-fee part of a photo follow-up treat plan, and saves it when the
 * host activity finishes. newInstance packs the bean and ids into arguments that onCreate reads
 * back. onCreateView binds the views and installs the fee text watcher; fillTreatPlan then fills
 * the texts and picks one of two modes by clicking a view, which lands in changeFeeWay. The fee
 * box holds formatted text, and stripCurrencyPrefix recovers the part after the first space. On
 * beforeFinish the fee is checked and sent through the presenter, whose successSaveFollowupPhoto
 * callback returns the result, or else the result is returned at once.
 */
package com.zenmerix.mp.fragments.followup;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.FollowupManagerActivity;
import com.zenmerix.mp.fragments.BaseFragment;
import com.zenmerix.mvp.bean.followup.FollowupSpecialBean;
import com.zenmerix.mvp.bean.followup.TreatPlanSpecialPhotoBean;
import com.zenmerix.mvp.function.followup.FollowupPresenter;
import com.zenmerix.mvp.function.followup.IFollowupPhotoView;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

import utils.ToastUtil;

public class FollowupSpecialPhotoFragment extends BaseFragment implements FollowupManagerActivity.BeforeFinishListener, IFollowupPhotoView {

    public Context context;
    @BindView(R.id.tv_title_presc)
    public TextView tvTitlePresc;

    @BindView(R.id.tv_customer)
    public TextView tvCustomer;
    @BindView(R.id.tv_choose_fee)
    public TextView tvChooseFee;

    @BindView(R.id.edit_presc_fee)
    public FocusChangeEditText editPrescFee;

    @BindView(R.id.tv_presc_tip)
    public TextView tvPrescTip;

    @BindView(R.id.tv_title_service)
    public TextView tvTitleService;
    @BindView(R.id.tv_tip_content)
    public TextView tvTipContent;

    @BindView(R.id.layout_presc_fee)
    public LinearLayout layoutPrescFee;

    public Unbinder unbinder;

    /**
     * Set from arguments in onCreate and dereferenced by fillTreatPlan, so the fragment has to be
     * created through newInstance.
     */
    public FollowupSpecialBean<TreatPlanSpecialPhotoBean> followupBean;
    /**
     * prescFeeLimit is copied from the treat plan and parsed as a number in checkData; patientId
     * is passed to the save call.
     */
    public String patientId, prescFeeLimit;
    public FollowupPresenter presenter;
    /**
     * Stays null when the follow-up treat switch is off, because fillTreatPlan returns before
     * assigning it.
     */
    public TreatPlanSpecialPhotoBean treatPlan;

    @BindString(R.string.RMB)
    public String rmb;
    @BindString(R.string.toastPrescFeeLimit)
    public String strToastPrescFeeLimit;
    @BindString(R.string.writeAdditionFee)
    public String strWriteAdditionFee;
    @BindString(R.string.followupSettingOK)
    public String followupSettingOK;

    public static FollowupSpecialPhotoFragment newInstance(FollowupSpecialBean<TreatPlanSpecialPhotoBean> followupBean, String patientId, String prescMode) {
        FollowupSpecialPhotoFragment fragment = new FollowupSpecialPhotoFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putSerializable("followBean", followupBean);
        args.putString("prescMode", prescMode);
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            followupBean = (FollowupSpecialBean<TreatPlanSpecialPhotoBean>) getArguments().getSerializable("followBean");
            getArguments().getString("prescMode");
            patientId = getArguments().getString("patientId");
        }
        // The fragment serves as the presenter's view, receiving successSaveFollowupPhoto and
        // doctorStatusChange.
        presenter = new FollowupPresenter(mContext, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_followup_special_photo, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The watcher is installed before fillTreatPlan so the initial fee text set there already
        // passes through it.
        addFeeTextWatcher();
        fillTreatPlan();

        return v;
    }

    /**
     * 赋值处置方案
     */
    public final void fillTreatPlan() {
        // With the switch off, no view is filled and neither option is selected, so checkData
        // later passes without validation.
        if (!followupBean.isFollowupTreatSwitch())
            return;
        treatPlan = followupBean.getTreatPlan();
        prescFeeLimit = treatPlan.getPrescFeeLimit();
        tvTitlePresc.setText(treatPlan.getPrescFeeTitle());
        tvCustomer.setText(treatPlan.getPrescFeeContentPart1());
        tvChooseFee.setText(treatPlan.getPrescFeeContentPart2());
        // This setText triggers the fee watcher; in mode 0 the text is cleared again by the click
        // below.
        editPrescFee.setText(String.format(rmb, treatPlan.getPrescFee()));
        tvPrescTip.setText(treatPlan.getPrescFeeTip());
        tvTitleService.setText(treatPlan.getServiceTitle());
        tvTipContent.setText(treatPlan.getServiceTip());

        // performClick runs the bound click listener, so changeFeeWay applies the mode. A value of
        // 0 selects tvCustomer and empties the fee box; any other value selects the fee layout,
        // focuses the box and shows the keyboard.
        if (treatPlan.getTreatDetailOptional() == 0)
            tvCustomer.performClick();
        else
            layoutPrescFee.performClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no method that touches them may run until
        // the view is recreated.
        unbinder.unbind();
    }

    /**
     * tvCustomer and layoutPrescFee act as a two-way choice; the selected state set here is what
     * checkData and beforeFinish read later.
     */
    @OnClick({R.id.tv_customer, R.id.layout_presc_fee})
    public void changeFeeWay(View v) {
        switch (v.getId()) {
            case R.id.tv_customer:
                layoutPrescFee.setSelected(false);
                tvCustomer.setSelected(true);
                editPrescFee.clearFocus();
                // Making the box unfocusable and empty keeps a fee from being typed or sent while
                // the customer option is chosen.
                editPrescFee.setFocusable(false);
                editPrescFee.setText("");
                hideInputMethod();
                break;
            case R.id.layout_presc_fee:
                layoutPrescFee.setSelected(true);
                tvCustomer.setSelected(false);
                editPrescFee.setFocusable(true);
                // Needed in addition to setFocusable(true), because turning focusability off also
                // turned off focus in touch mode, and without this the box could not take focus by
                // touch.
                editPrescFee.setFocusableInTouchMode(true);
                editPrescFee.requestFocus();
                showInputMethod();
                break;
        }
    }

    /**
     * 处置方案编辑金额文本布局点击获取焦点事件
     */
    @OnTouch(R.id.edit_presc_fee)
    public boolean editFeeGetFocus(MotionEvent event) {
        // Only the finger-up event does any work; returning false in every case lets the edit box
        // handle each touch normally.
        if (event.getAction() != MotionEvent.ACTION_UP)
            return false;

        if (layoutPrescFee.isSelected()) {
            editPrescFee.setFocusable(true);
            editPrescFee.setFocusableInTouchMode(true);
            editPrescFee.requestFocus();
        } else if (treatPlan != null) {
            ToastUtil.showCenter(context.getApplicationContext(), "请先选择".concat(treatPlan.getPrescFeeContentPart2()));
        }
        return false;
    }

    /**
     * 输入框内容监听
     */
    public final void addFeeTextWatcher() {
        editPrescFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String fee = String.valueOf(s);
                if (!TextUtils.isEmpty(fee)) {
                    // Text without the ¥ sign is rewritten through the rmb format and the cursor
                    // is moved to the end; that setText re-enters this listener with the new text.
                    if (!fee.contains("¥")) {
                        editPrescFee.setText(String.format(rmb, s));
                        editPrescFee.setSelection(editPrescFee.getText().toString().length());
                    } else {
                        // When nothing follows the first space, or there is no space at all, the
                        // box is cleared; clearing re-enters the listener, which ignores empty
                        // text.
                        if (TextUtils.isEmpty(stripCurrencyPrefix(fee)))
                            editPrescFee.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * 检查数据
     */
    public final boolean checkData() {
        // Validation applies only in fee-entry mode; customer mode always passes.
        if (layoutPrescFee.isSelected()) {
            if (TextUtils.isEmpty(editPrescFee.getText().toString())) {
                ToastUtil.showCenter(context.getApplicationContext(), strWriteAdditionFee);
                return false;
            } else if (Double.parseDouble(stripCurrencyPrefix(editPrescFee.getText().toString())) > Double.parseDouble(prescFeeLimit)) {
                ToastUtil.showCenter(context.getApplicationContext(), String.format(strToastPrescFeeLimit, prescFeeLimit));
                return false;
            }
        }
        return true;
    }

    @Override
    public void beforeFinish() {
        // Both flags come from the host, which has to be a FollowupManagerActivity for these casts
        // to succeed.
        boolean followupServiceDoctor = ((FollowupManagerActivity)getActivity()).isFollowupServiceDoctor();
        boolean followupSwitch = ((FollowupManagerActivity)getActivity()).isFollowupSwitch();
        if (followupServiceDoctor && followupSwitch) {
            // Mode is sent as 0 for customer and 1 for fee entry; in customer mode the box was
            // emptied, so the fee sent is an empty string. If checkData fails, nothing is saved
            // and no result is returned.
            if (checkData())
                presenter.saveFollowupSettingSpecialPhoto(patientId, tvCustomer.isSelected() ? 0 : 1,
                                                          stripCurrencyPrefix(editPrescFee.getText().toString()));
        } else {
            // Unless the doctor-service flag and the switch are both on, nothing is saved and the
            // current fee is returned directly.
            returnResult();
        }
    }

    @Override
    public void successSaveFollowupPhoto() {
        returnResult();
    }

    public final void returnResult() {
        // Both finishing paths end here: a success toast, then the stripped fee handed to the host
        // activity under the key followupFee.
        ToastUtil.showCenter(mContext.getApplicationContext(), followupSettingOK);
        Bundle bd = new Bundle();
        bd.putSerializable("followupFee", stripCurrencyPrefix(editPrescFee.getText().toString()));
        ((FollowupManagerActivity) mContext).setResult(bd);
    }

    @NonNull
    public final String stripCurrencyPrefix(String amountStr) {
        int idx_currency = amountStr.indexOf(" ");
        if (idx_currency >= 0) {
            return amountStr.substring(idx_currency + 1, amountStr.length());
        }
        return "";
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void doctorStatusChange(String message) {
        // An empty message skips the toast, but the host still reloads the follow-up settings.
        if (!TextUtils.isEmpty(message))
            ToastUtil.showCenter(mContext.getApplicationContext(), message);
        ((FollowupManagerActivity)getActivity()).getFollowupSetting();
    }
}

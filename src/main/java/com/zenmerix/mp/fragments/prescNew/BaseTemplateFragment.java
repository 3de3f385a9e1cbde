/*
 * Base fragment for a prescription template editor, shared by the concrete template forms. It
 * inflates one layout and binds its views, and it holds the herb lists, prescription type, price
 * strings and flags that the hooks read. Herbs arrive through fillHerb or clearHerbSpecial: the
 * list is stored, the price line is updated, herb chips are drawn into a flow layout with computed
 * widths, and a line-number list is sized to match. It redraws the herbs when the
 * one-line-two-herbs setting message arrives and passes keyboard show/hide events to subclasses.
 * The host context must be an OnFragmentInteractionListener, because onAttach sets mContext, which
 * every later step uses.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.LineItemAdapter;
import com.zenmerix.mp.fragments.BaseFragment;
import com.zenmerix.mp.interfaces.OnFragmentInteractionListener;
import com.zenmerix.mp.interfaces.SaveTplListener;
import com.zenmerix.mp.provider.PrescribeSettingProvider;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.KeyboardChangeListener;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.views.SameWidthViewGroup;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mvp.bean.editherb.InputHerb;
import com.zenmerix.mvp.bean.enumBean.PrescPageSettingEnum;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.DecoctSpec;
import com.zenmerix.mvp.bean.prescribe.TcmppHerb;
import com.zenmerix.mvp.function.prescribe.IBaseTemplateView;
import com.zenmerix.mvp.function.prescribe.changePharmacyType.ChangePharmacyTypePresenter;
import com.zenmerix.mvp.function.prescribe.changePharmacyType.IChangePharmacyTypePrescView;
import com.zenmerix.mvp.util.LogUtil;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;
import com.zenmerix.mvp.widgets.FocusChangeTextView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.SpannableUtil;
import utils.ToastUtil;

/**
 * T is the consultation record this form edits; subclasses implement the abstract and interface
 * hooks, and the empty methods here are default no-op hooks they may override.
 */
public abstract class BaseTemplateFragment<T extends ConsultInfo> extends BaseFragment implements IBaseTemplateView, IChangePharmacyTypePrescView {
    /**
     * Must be set before updateHerbPrice or clearHerbSpecial run, since both write into it without
     * a null check.
     */
    public T consultInfo;
    public ViewGroup topContainer;
    public ViewGroup middleContainer;
    public ViewGroup bottomContainer;

    @BindColor(R.color.slate_grey)
    public int colorSlate;
    @BindColor(R.color.main_color_orange)
    public int mainOrange;
    @BindView(R.id.edit_buy_limit)
    public FocusChangeTextView2 editBuyLimit;
    @BindView(R.id.layout_buy_limit)
    public LinearLayout layoutBuyLimit;
    @BindView(R.id.edit_supplement)
    public FocusChangeEditText2 editSupplement;
    @BindView(R.id.layout_supplement)
    public RelativeLayout layoutSupplement;
    @BindView(R.id.edit_consult_fee)
    public FocusChangeEditText2 editConsultFee;
    @BindView(R.id.layout_consult_fee)
    public LinearLayout layoutConsultFee;
    @BindView(R.id.edit_presc_fee)
    public FocusChangeEditText2 editPrescFee;
    @BindView(R.id.layout_presc_fee)
    public LinearLayout layoutPrescFee;
    @BindView(R.id.edit_see_before_buy)
    public FocusChangeEditText2 editSeeBeforeBuy;
    @BindView(R.id.layout_see_before_buy)
    public LinearLayout layoutSeeBeforeBuy;
    @BindView(R.id.edit_show_on_detail)
    public FocusChangeEditText2 editShowOnDetail;
    @BindView(R.id.layout_show_on_detail)
    public ConstraintLayout layoutShowOnDetail;
    @BindView(R.id.layout_optional)
    public LinearLayout layoutOptional;
    @BindView(R.id.layout_doctor_advice)
    public LinearLayout layoutDoctorAdvice;
    @BindView(R.id.et_doctor_advice)
    public com.zenmerix.mvp.widgets.FocusChangeEditText2 etDoctorAdvice;
    @BindView(R.id.layout_decoction)
    public RelativeLayout layoutDecoction;
    @BindView(R.id.flow_decoction_tab)
    public FlowLayout flowDecoctionTab;
    @BindView(R.id.flow_specifications)
    public SameWidthViewGroup flowSpecifications;

    public View headerView;
    public View dollView;
    public View spacerView;
    public TextView titleLabel;
    public TextView subtitleLabel;
    public TextView feeLabel;
    public TextView noteLabel;
    public TextView specLabel;
    public TextView typeLabel;
    public TextView pharmacyLabel;
    public TextView detailLabel;
    public TextView regionLabel;
    @BindView(R.id.img_logo)
    public ImageView imgLogo;
    @BindView(R.id.img_pharmacy)
    public ImageView imgPharmacy;
    public TextView takeLabel;
    public TextView decoctLabel;
    public TextView hintLabel;
    @BindView(R.id.layout_herb_take)
    public LinearLayout layoutHerbTake;


    public ListViewForScrollView herbListView;
    public FlowLayout herbFlowLayout;
    public ViewGroup herbSummaryLayout;
    public TextView warningLabel;
    public TextView tipLabel;
    public TextView unitPriceLabel;
    public TextView totalLabel;

    public OnFragmentInteractionListener fragmentListener;
    public SaveTplListener saveTplListener;


    public FocusChangeEditText2 editRemarkText;
    public FocusChangeEditText2 editNoteText;
    public FocusChangeEditText2 editTakeText;
    public FocusChangeEditText2 editExtraText;
    public FocusChangeEditText2 editUsageText;
    // The dose layout inflated by addTakeView; the Kotlin forms call it takeView and name the dose
    // fields by value: gramNum = editExtraText, dailyNum = editTakeText, courseNum = editRemarkText,
    // times = editUsageText, so the pickers, checks and parameters here see the same views.
    public View dividerView;
    public View getTakeView() { return dividerView; }
    public FocusChangeEditText2 getEditGramNum() { return editExtraText; }
    public void setEditGramNum(FocusChangeEditText2 view) { editExtraText = view; }
    public FocusChangeEditText2 getEditDailyNum() { return editTakeText; }
    public void setEditDailyNum(FocusChangeEditText2 view) { editTakeText = view; }
    public FocusChangeEditText2 getEditCourseNum() { return editRemarkText; }
    public void setEditCourseNum(FocusChangeEditText2 view) { editRemarkText = view; }
    public FocusChangeEditText2 getEditTime() { return editUsageText; }
    public void setEditTime(FocusChangeEditText2 view) { editUsageText = view; }
    /**
     * specReady and herbReady both gate updateSummaryVisibility; the summary shows only when both
     * are true and the current herb list is non-empty.
     */
    public boolean specReady;
    public boolean herbReady;
    public Unbinder unbinder;
    public Context mContext;
    public String patientId = "";
    public String prescType = "";
    public String inquiryUrl = "";
    public String topicId = "";
    public String pharmacyId = "";
    public String pharmacyName = "";
    public String prescLabel = "";
    /**
     * Compared against "gram" in showHerbs; that value switches chips to the bulk-unit text
     * formats.
     */
    public String herbUnit = "";
    public String herbPrice = "";
    public String prescFee = "";
    public String snapshotId = "";
    /**
     * When true, updateHerbPrice never makes the detail link visible, and onCreateView skips
     * addCostView, so it has to be set before the view is created.
     */
    public boolean arcana = false;
    public boolean costHidden;
    /**
     * Replaced by reference in fillHerb and cleared in place by clearHerbSpecial; isHerbsEmpty
     * uses it for every type except "tcmppPresc".
     */
    public List<InputHerb> herbs = new ArrayList<>();
    public List<TcmppHerb> tcmppHerbList = new ArrayList<>();
    public Gson gson = new Gson();
    @BindString(R.string.additional_fee)
    public String strFujia;
    @BindString(R.string.RMB)
    public String strRMB;
    @BindString(R.string.unitPrice)
    public String strUnitPrice;
    @BindString(R.string.herbTotalPrice)
    public String strHerbTotalPrice;
    @BindString(R.string.no_herb_price)
    public String strNoHerbPrice;
    @BindString(R.string.IKnow)
    public String strIKnow;

    @BindString(R.string.noHerbsNotSupport)
    public String strNoHerbsNotSupport;
    @BindString(R.string.specificUnit)
    public String strSpecificUnit;
    @BindString(R.string.herbTextOne)
    public String herbTextOne;
    @BindString(R.string.herbTextTwo)
    public String herbTextTwo;
    @BindString(R.string.herbTextThree)
    public String herbTextThree;
    public KeyboardChangeListener keyboardListener;
    public MsgListener msgListener;
    public ChangePharmacyTypePresenter pharmacyPresenter;
    public boolean isFollowupServiceDoctor;


    @BindString(R.string.pharmacyAndType)
    public String strPharmacyAndType;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    @BindView(R.id.tv_save_template_title)
    public TextView tvSaveTemplateTitle;
    @BindView(R.id.tv_unit_price)
    public TextView tvUnitPrice;
    @BindView(R.id.tv_pharmacy)
    public TextView tvPharmacy;
    @BindView(R.id.tv_surplus_pharmacy)
    public TextView tvSurplusPharmacy;
    @BindView(R.id.tv_multiple_change)
    public TextView tvMultiple;
    @BindView(R.id.tv_clear_herb)
    public TextView tvClearHerb;
    @BindView(R.id.tv_kangmei_decoct_no)
    public TextView tvKangmeiDecoctNo;
    @BindView(R.id.tv_baidu_decoct_no)
    public TextView tvBaiduDecoctNo;
    @BindView(R.id.tv_detailed)
    public TextView tvDetailed;
    @BindView(R.id.layout_presc)
    public LinearLayout layoutPresc;
    @BindView(R.id.tv_view_show_on)
    public TextView tvViewShowOn;
    @BindString(R.string.herbHint)
    public String strHerbHint;


    /**
     * Focus is handed to the dose container before clearFocus so that the field loses focus to
     * that layout; a null or unfocused field is left alone.
     */
    public void clearEditFocus(EditText editText) {
        if (editText != null && editText.hasFocus()) {
            if (layoutHerbTake != null) {
                layoutHerbTake.setFocusable(true);
                layoutHerbTake.setFocusableInTouchMode(true);
                layoutHerbTake.requestFocus();
            }
            editText.clearFocus();
        }
    }

    public void updateUI(Intent intent) {

    }

    /**
     * price must parse as a float. Above zero, the line shows the herb count plus a formatted
     * price, for example 3 herbs in "herbPresc" give "3味药 " followed by strUnitPrice filled with
     * the price; zero or less shows strNoHerbPrice.
     */
    @Override
    public void updateHerbPrice(String price) {
        herbPrice = price;
        consultInfo.setHerbPrice(price);
        if (Float.parseFloat(price) > 0) {
            // The detail link is made visible by the early returns only for herb, external and
            // default types when costHidden is false; "tcmppPresc", a hidden cost and a
            // non-positive price all fall through to hide it.
            switch (prescType) {
                case "herbPresc":
                case "externalPresc":
                    tvUnitPrice.setText(getHerbs().size() + "味药 " + String.format(strUnitPrice, price));
                    if (!costHidden) {
                        tvDetailed.setVisibility(View.VISIBLE);
                        return;
                    }
                    break;
                case "tcmppPresc":
                    // TCM patent prescriptions count tcmppHerbList and use the total-price format
                    // instead of the unit-price one.
                    tvUnitPrice.setText(getTcmppHerb().size() + "种药 " + String.format(strHerbTotalPrice, price));
                    break;
                default:
                    tvUnitPrice.setText(getHerbs().size() + "味药 " + String.format(strHerbTotalPrice, price));
                    if (!costHidden) {
                        tvDetailed.setVisibility(View.VISIBLE);
                        return;
                    }
                    break;

            }

        } else {
            tvUnitPrice.setText(strNoHerbPrice);
        }
        tvDetailed.setVisibility(View.GONE);
    }

    /** Shows the server's prescription toast, if any. */
    public void showToastTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtil.showCenter(mContext.getApplicationContext(), tip);
        }
    }

    public void updateProcessingCost(String extraCost, String remark, String unit) {

    }

    /**
     * Requires the parent fragment to be a DDescFragment; the cast fails otherwise.
     */
    @Override
    public void updateSelectedArea(String area) {
        DDescFragment dDescFragment = (DDescFragment) getParentFragment();
        dDescFragment.setSelectedArea(area);
    }

    /**
     * herbs is emptied before updateHerbPrice, so the price line counts zero herbs; the new price
     * is read as a string from the "herbPrice" key and the herb cost is reset to "0".
     */
    @Override
    public void clearHerbSpecial(JsonObject result) {
        herbs.clear();
        String fee = result.get("herbPrice").getAsString();
        consultInfo.getCostDetail().setHerbCost("0");
        updateHerbPrice(fee);
        fillUI();
    }


    public abstract boolean errorSendSpecialCode(String errorCode, String errorMsg, Object data);


    public void initTcmppHerb(String herbIds, List<TcmppHerb> herbResult) {
    }

    /**
     * Redraws the currently stored herbs so the new per-line layout takes effect.
     */
    private void onSettingChanged(Object tag, String name, Object[] value) {
        if (name.equals(PrescPageSettingEnum.oneLineShowTwoHerb.name())) {
            showHerbs(herbs);
        }
    }


    /**
     * The hint flag is read before being set to true, so the very first call hides every herb hint
     * and later calls show them.
     */
    public final void showHerbs(List<InputHerb> herbList) {
        tvMultiple.setVisibility(View.VISIBLE);
        boolean showHerbHint = SharedPreferencesUtil.getOneBooleanSharedElement(mContext, "showHint", false);
        if (!showHerbHint) {
            SharedPreferencesUtil.editBooleanSharedPreference(mContext, "showHint", true);

        }
        // Old chips are removed first in both branches, so an empty or null list leaves the flow
        // hidden and the clear and multiple buttons disabled.
        herbFlowLayout.removeAllViews();
        if (herbList != null && herbList.size() > 0) {
            tvClearHerb.setEnabled(true);
            herbListView.setVisibility(View.VISIBLE);
            herbFlowLayout.setVisibility(View.VISIBLE);
            tvMultiple.setEnabled(true);
            // Read once per redraw; a setting change reaches this method again through
            // onSettingChanged.
            boolean isOneLineShowTwoHerb = PrescribeSettingProvider.Companion.getSwitchOrIdx(PrescPageSettingEnum.oneLineShowTwoHerb.name()) == 1;
            int maxWidth = getResources().getDimensionPixelOffset(R.dimen.x280);
            for (int i = 0; i < herbList.size(); i++) {
                InputHerb herb = herbList.get(i);
                LinearLayout innerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_flow_herb_big, herbFlowLayout, false);
                if (isOneLineShowTwoHerb) {
                    // In two-per-line mode the end margin is dropped so that two chips of at most
                    // maxWidth fit side by side.
                    ViewGroup.MarginLayoutParams rightMarPar = (ViewGroup.MarginLayoutParams) innerView.getLayoutParams();
                    rightMarPar.setMarginEnd(0);
                    innerView.setLayoutParams(rightMarPar);
                }
                TextView missLabel = innerView.findViewById(R.id.tv_miss);
                TextView nameLabel = innerView.findViewById(R.id.tv_herb_flow);
                TextView hintLabel = innerView.findViewById(R.id.tv_hint);
                if (herb.isHasStock()) {
                    nameLabel.setSelected(true);
                    hintLabel.setSelected(true);
                    missLabel.setVisibility(View.GONE);
                } else {
                    nameLabel.setSelected(false);
                    hintLabel.setSelected(false);
                    missLabel.setVisibility(View.VISIBLE);
                }

                // Title is the herb name with the criterion in parentheses when present, for
                // example a title and criterion give "title (criterion)".
                String criterion = TextUtils.isEmpty(herb.getCriterion()) ? "" : " (" + herb.getCriterion() + ")";
                String title = herb.getTitle() + criterion;
                String content;
                // A gram-based form shows non-gram bulk herbs with their bulk weight and gram
                // weight; strSpecificUnit is matched by substring to pick the second format over
                // the third.
                if (herbUnit.equals("gram") && !herb.getBulkUnit().equals("g")) {
                    if (strSpecificUnit.contains(herb.getBulkUnit())) {
                        content = String.format(herbTextTwo, title, herb.getWeight(), herb.getBulkUnit(), herb.getGramWeight());
                    } else {
                        content = String.format(herbTextThree, title, herb.getWeight(), herb.getBulkUnit(), herb.getGramWeight());
                    }
                } else {
                    content = String.format(herbTextOne, title, herb.getWeight(), herb.getUnit());
                }
                nameLabel.setText(content);
                if (!TextUtils.isEmpty(herb.getHint()) && showHerbHint) {
                    hintLabel.setVisibility(View.VISIBLE);
                    hintLabel.setText(herb.getHint());
                } else {
                    hintLabel.setVisibility(View.GONE);
                }
                //处理药物宽度适配
                innerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int layWidth = innerView.getMeasuredWidth();
                // Two-per-line widths snap to half or full maxWidth; with maxWidth 280 px,
                // measured 100 becomes 140, 200 becomes 280 and 300 becomes 280.
                if (isOneLineShowTwoHerb) {
                    //每行两味药:超过最大宽度时固定为最大宽度
                    if (layWidth > maxWidth) {
                        ViewGroup.LayoutParams layParams = innerView.getLayoutParams();
                        layParams.width = maxWidth;
                        innerView.setLayoutParams(layParams);
                    } else {
                        int minWidth = maxWidth / 2;
                        ViewGroup.LayoutParams layParams = innerView.getLayoutParams();
                        if (layWidth < minWidth) {
                            //当药物长度小于约束最小长后,强制设置最小长度,固定样式
                            layParams.width = minWidth;
                        } else {
                            //当药物大于约束最小,小于等于最大后,设置为最大长度
                            layParams.width = maxWidth;
                        }
                        innerView.setLayoutParams(layParams);
                    }
                } else {
                    //自由长度,当内容大于最大长时,固定最大,否则内容长自适应
                    ViewGroup.LayoutParams layParams = innerView.getLayoutParams();
                    // Free mode caps at maxWidth only, so with maxWidth 280 px a 150 px chip stays
                    // 150 and a 320 px chip becomes 280.
                    if (layWidth > maxWidth) {
                        layParams.width = maxWidth;
                    } else {
                        layParams.width = layWidth;
                    }
                    innerView.setLayoutParams(layParams);
                }
                herbFlowLayout.addView(innerView);
            }
            // The flow height is only known after layout, so the line count is computed in a
            // one-shot global layout listener that removes itself on first call.
            herbFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    herbFlowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int x44 = getResources().getDimensionPixelSize(R.dimen.x44);
                    // Integer division truncates; a 230 px flow with a 44 px x44 gives 5 numbered
                    // lines for the list adapter.
                    int showLine = (int) Math.floor(herbFlowLayout.getMeasuredHeight() / x44);
                    LineItemAdapter adapter = new LineItemAdapter(mContext, showLine);
                    herbListView.setAdapter(adapter);
                }
            });
        } else {
            herbFlowLayout.setVisibility(View.GONE);
            herbListView.setVisibility(View.GONE);
            tvMultiple.setEnabled(false);
            tvClearHerb.setEnabled(false);
        }

    }

    public List<InputHerb> getHerbs() {
        return herbs;
    }

    public List<TcmppHerb> getTcmppHerb() {
        return tcmppHerbList;
    }


    /**
     * Empty text shows nothing; the dialog has only the confirm button, whose action does nothing
     * beyond closing.
     */
    public void showTipDialog(String auditText) {
        if (!TextUtils.isEmpty(auditText)) {
            new DialogUtil(mContext, SpannableUtil.getArrayBuilder().regular(auditText), strIKnow, new DialogUtil.SureInterface() {
                @Override
                public void sureTodo() {

                }
            }).showCustomDialog();
        }
    }

    /**
     * mContext is cast to Activity; the keyboard is hidden only when the input manager is active
     * and some view holds focus, using that view's window token.
     */
    @Override
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) (mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && ((Activity) mContext).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void updateSummaryVisibility() {
        if (herbSummaryLayout != null)
            herbSummaryLayout.setVisibility(specReady && herbReady && !isHerbsEmpty() ? View.VISIBLE : View.GONE);
    }


    /**
     * "tcmppPresc" checks tcmppHerbList and all other types check herbs, so callers need prescType
     * set before relying on the result.
     */
    public boolean isHerbsEmpty() {
        boolean isEmpty;
        if (!prescType.equals("tcmppPresc")) {
            isEmpty = getHerbs() == null || getHerbs().size() == 0;
        } else {
            isEmpty = getTcmppHerb() == null || getTcmppHerb().size() == 0;
        }
        return isEmpty;
    }

    /**
     * The list is stored first so updateHerbPrice counts the new herbs; the summary is
     * re-evaluated last, after drawing.
     */
    public void fillHerb(String herbPrice, List<InputHerb> herbList) {
        this.herbs = herbList;
        updateHerbPrice(herbPrice);
        showHerbs(herbList);
        updateSummaryVisibility();
    }

    public void updateDecoctionSpec(List<DecoctSpec> list) {
    }

    /**
     * A context that is not an OnFragmentInteractionListener throws at once; SaveTplListener is
     * optional and stays null when the context lacks it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mContext = context;
            fragmentListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MapSearchCallback");
        }
        if (context instanceof SaveTplListener) {
            saveTplListener = (SaveTplListener) context;
        }

    }

    /**
     * ButterKnife binding runs first so every bound field exists for the later steps; the herb,
     * dose and optional cost views are added before findTakeView and fillUI, and the message and
     * keyboard listeners are registered last.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        View view = inflater.inflate(R.layout.fragment_base_template_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        LogUtil.Companion.dMethodName("lifeCycle", true);
        if (saveInstance != null) {
            LogUtil.Companion.dClassName("lifeCycle", "restoreInstanceState");
        }
        initPresenter();
        addHerbView();
        addTakeView();
        if (!costHidden) {
            addCostView();
        }
        findTakeView();
        fillUI();
        registerMsgListener();
        initKeyboardListener();
        return view;
    }


    /**
     * Default picker parameters are an empty map; subclasses add their own entries.
     */
    public HashMap<String, Object> paramsSpecialPicker() {
        return new HashMap<>();
    }

    /**
     * Default keeps the user's input unchanged; subclasses may copy extra fields into it.
     */
    public T retainSpecialData(T byUserInput) {
        return byUserInput;
    }

    public void keyboardChange(boolean isShow) {
    }

    /**
     * Any earlier keyboard listener is destroyed first, so recreating the view does not leave two
     * listeners reporting; mContext must be an Activity.
     */
    public final void initKeyboardListener() {
        if (keyboardListener != null) {
            keyboardListener.destroy();
        }
        keyboardListener = new KeyboardChangeListener((Activity) mContext);
        keyboardListener.setKeyBoardListener(this::handleKeyboardChange);
    }

    /**
     * The keyboard height is dropped; subclasses only learn whether the keyboard is shown.
     */
    private void handleKeyboardChange(boolean isShow, int keyboardHeight) {
        keyboardChange(isShow);
    }

    /**
     * The settings listener is removed before unbinding, so no redraw reaches views that are no
     * longer bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MsgCenter.remove(msgListener);
        unbinder.unbind();

    }

    /**
     * The keyboard listener is destroyed here but the field keeps its reference, which
     * initKeyboardListener destroys again before replacing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
        if (keyboardListener != null) {
            keyboardListener.destroy();
        }
    }

    /**
     * The presenter gets this fragment as its view, so it is created on each onCreateView after
     * mContext is set in onAttach.
     */
    public void initPresenter() {
        pharmacyPresenter = new ChangePharmacyTypePresenter(mContext, this);
    }

    /**
     * The listener fires only for the one-line-two-herbs setting name. It is kept in a field so
     * onDestroyView can remove it with the views it redraws.
     */
    public final void registerMsgListener() {
        //设置项变化时重新排列药材
        MsgCenter.addListener(msgListener = (tag, name, value) -> onSettingChanged(tag, name, value), PrescPageSettingEnum.oneLineShowTwoHerb.name());

    }
}

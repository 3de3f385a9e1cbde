/*
 * Drives the prescription and template editing screen for herbal (oral) and external-use
 * prescriptions on top of CommonTemplateFragment, keeping the shared consultInfo model in step
 * with the usage fields, the decoction-type tabs and the decoction-spec chips. Most selection
 * state lives in the views' selected flags and tags and is read back into request parameters by
 * getDecoctIdx, getSelectedDecoctSpec and getDecoctionRegion. Switching between oral and external
 * takes two steps: a tab click stores the target in pendingPrescType and sends the request, and
 * successOralAndExternalChange later reads that target to update the tabs and labels. When
 * costHidden is true the screen works as a template editor, so cost views and the oral/external
 * tabs are skipped.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindString;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.PharmacyActivity;
import com.zenmerix.mvp.bean.enumBean.DecoctionTypeEnum;
import com.zenmerix.mvp.bean.enumBean.EnumUserType;
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal;
import com.zenmerix.mvp.bean.prescribe.DecoctSpec;
import com.zenmerix.mvp.bean.prescribe.DecoctionRegionBean;
import com.zenmerix.mvp.bean.prescribe.PackageInfo;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean;
import com.zenmerix.mvp.bean.prescribe.SpecialUseMap;
import com.zenmerix.mvp.function.prescribe.Decotion.DecoctionPresenter;
import com.zenmerix.mvp.function.prescribe.Decotion.IDecoctionView;
import com.zenmerix.mvp.function.prescribe.special.IConcentratedView;
import com.zenmerix.mvp.function.prescribe.special.PrescribeSpecialPresenter;
import com.zenmerix.mvp.single.SignHerbSingle;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import utils.ToastUtil;

/**
 * 草药Tpl、草药presc Tpl、外治Tpl页面、外治presc Tpl页面
 */

public class HerbAndExternalFragment extends CommonTemplateFragment<ConsultInfoHerbExternal> implements IDecoctionView, IConcentratedView {

    @BindString(R.string.herbFour)
    public String herbFour;

    @BindString(R.string.herbNormalTwo)
    public String herbTakeTwo;

    @BindString(R.string.herbNormalThree)
    public String herbTakeThree;

    @BindString(R.string.herbNormalThree2)
    public String herbNormalThree2;

    @BindString(R.string.herbNormalFour1)
    public String herbNormalFour1;

    @BindString(R.string.herbNormalFour2)
    public String herbNormalFour2;

    @BindString(R.string.herbNormalThreeDaily)
    public String herbNormalThreeDaily;

    @BindString(R.string.herbSpecialTwo)
    public String herbSpecialTwo;

    @BindString(R.string.herbSpecialThree)
    public String specialTakeTwo;

    @BindString(R.string.externalFour)
    public String externalFour;

    @BindString(R.string.externalSpecialTwo)
    public String externalSpecialTwo;

    /**
     * Shown when an external prescription is checked with an empty supplement field.
     */
    @BindString(R.string.toastSupplement)
    public String toastSupplement;


    /**
     * updateUsageTexts puts normalUsage on tipLabel while special usage is on and specialUsage
     * while it is off, so the label names the mode a click switches to.
     */
    @BindString(R.string.normalUsage)
    public String normalUsage;

    @BindString(R.string.specialUsage)
    public String specialUsage;

    /**
     * successOralAndExternalChange swaps these two words inside prescLabel to relabel the pharmacy
     * line after a tab switch.
     */
    @BindString(R.string.usageOrally)
    public String usageOrally;

    @BindString(R.string.usageExternal)
    public String usageExternal;

    /**
     * Created in onCreate after super.onCreate, so it is null before then; it serves the region
     * lookup and decoction dialog calls.
     */
    public DecoctionPresenter decoctionPresenter;

    /**
     * Their selected state mirrors prescType ("herbPresc" or "externalPresc"); both are hidden in
     * template mode.
     */
    public TextView inTab, outTab;

    /**
     * Static text pieces placed between the total, daily and times inputs; updateUsageTexts
     * rewrites them whenever the usage mode or prescription type changes.
     */
    public TextView contentTwo, contentThree, contentFour, contentFive;

    /**
     * Kept in a field so that a repeated findTakeView can remove the previous watcher before
     * adding a new one, rather than stacking duplicate listeners on the total field.
     */
    public TextWatcher totalNumWatcher;

    /**
     * Set by a tab click just before notifyOralAndExternalChange and read by
     * successOralAndExternalChange; it stays null until the first switch request.
     */
    public String pendingPrescType;

    /**
     * The region text is shown only while the DJ decoction type is the model's current index; for
     * any other index the method returns early and leaves tvRegion as it was.
     */
    public final void showDecoctionRegion(List<DecoctionRegionBean> decoctionRegion) {
        if (consultInfo.getCanNotDecoctIdx() != DecoctionTypeEnum.DJ.getIndex()) {
            return;
        }

        StringBuilder stringBuffer = new StringBuilder();
        // For regions named A and B the label reads "患者地区：A B". A null or empty list hides the
        // label.
        if (decoctionRegion != null && decoctionRegion.size() > 0) {
            stringBuffer.append("患者地区：");
            for (int i = 0; i < decoctionRegion.size(); i++) {
                stringBuffer.append(decoctionRegion.get(i).getRegionName());
                // A separator goes only between names, so the last name has no trailing space.
                if (i != (decoctionRegion.size() - 1)) {
                    stringBuffer.append(" ");
                }
            }
            tvRegion.setText(stringBuffer);
            tvRegion.setVisibility(View.VISIBLE);
        } else {
            tvRegion.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh PrescribeSpecialPresenter on each call. fromTpl carries the template flag,
     * and decoctIdx is -1 while the decoction layout is hidden.
     */
    public final void refreshSpecialPrescribeParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("patientId", patientId);
        params.put("fromTpl", costHidden);
        params.put("decoctIdx", getDecoctIdx());
        new PrescribeSpecialPresenter(mContext, this).makeMethodParam(params);
    }

    /**
     * Runs the base checks first. In special usage all three fields are required and daily must be
     * at least total; in normal usage daily must not exceed total. All values are parsed as
     * doubles, so with total 7 and daily 1 normal usage passes and special usage fails.
     */
    @Override
    public boolean checkData() {
        if (super.checkData()) {
            if (isSpecialUse) {
                if (TextUtils.isEmpty(getString(editNoteText)) ||
                        TextUtils.isEmpty(getString(editTakeText)) ||
                        TextUtils.isEmpty(getString(editUsageText))) {
                    ToastUtil.showCenterLong(mContext.getApplicationContext(), toastWriteSpecialUsage);
                    return false;
                } else if (Double.parseDouble(getString(editTakeText)) < Double.parseDouble(getString(editNoteText))) {
                    ToastUtil.showCenterLong(mContext.getApplicationContext(), toastDailyGTTotal);
                    return false;
                }
            } else if (Double.parseDouble(getString(editTakeText)) > Double.parseDouble(getString(editNoteText))) {
                ToastUtil.showCenter(mContext.getApplicationContext(), strDailyMinTotal);
                return false;
            }

            // External prescriptions also need a supplement text. Otherwise a toast is shown and
            // changeState(-1) is applied to the supplement field.
            if (prescType.equals("externalPresc") && TextUtils.isEmpty(getString(editSupplement))) {
                ToastUtil.showCenter(mContext.getApplicationContext(), toastSupplement);
                editSupplement.changeState(-1);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike paramsSpecialPrescribe, canNotDecoct here is the model index as is, not getDecoctIdx,
     * so it is not replaced by -1 when the decoction layout is hidden, and no spec is sent.
     */
    @Override
    public HashMap<String, Object> paramsSpecialChangePharmacy() {
        HashMap<String, Object> params = new HashMap<>();
        if ("externalPresc".equals(prescType)) {
            params.put("supplement", getSupplement());
        }
        params.put("specialUse", isSpecialUse);
        params.put("onlyDecoctRegion", getDecoctionRegion());
        params.put("canNotDecoct", consultInfo.getCanNotDecoctIdx());
        return params;
    }

    @Override
    public HashMap<String, Object> paramsSpecialPrescribe() {
        HashMap<String, Object> params = new HashMap<>();

        if ("externalPresc".equals(prescType)) {
            params.put("supplement", getSupplement());
        }
        params.put("specialUse", isSpecialUse);
        params.put("onlyDecoctRegion", getDecoctionRegion());
        params.put("decoctSpec", getSelectedDecoctSpec());
        params.put("canNotDecoct", getDecoctIdx());
        return params;
    }

    @Override
    public HashMap<String, Object> paramsSpecialSaveTpl() {
        HashMap<String, Object> params = new HashMap<>();

        if ("externalPresc".equals(prescType)) {
            params.put("supplement", getSupplement());
        }
        params.put("specialUse", isSpecialUse);
        return params;
    }

    /**
     * Copies the chip selection into the model's checked flags so the choice survives recreation.
     * When no chip is selected or the spec row is hidden, the empty result leaves the flags
     * untouched.
     */
    public void saveInstanceSpec() {
        String selectedDecoctSpec = getSelectedDecoctSpec();
        if (!TextUtils.isEmpty(selectedDecoctSpec)) {
            for (DecoctSpec decoctSpec : consultInfo.getOnlyDecoctSpec()) {
                decoctSpec.setChecked(decoctSpec.getFormat().equals(selectedDecoctSpec));
            }
        }
    }

    @Override
    public void successChangeSpecialUse(SpecialUseMap specialUseMap) {
        if (!TextUtils.isEmpty(specialUseMap.getToast())) {
            ToastUtil.showCenterLong(mContext.getApplicationContext(), specialUseMap.getToast());
        }
        isSpecialUse = specialUseMap.isSpecialUse();
        consultInfo.setUsageSetting(specialUseMap.getUsageSetting());
        consultInfo.setTotalNum(specialUseMap.getTotalNum());
        consultInfo.setDailyNum(specialUseMap.getDailyNum());
        consultInfo.setTimes(specialUseMap.getTimes());
        consultInfo.setSpecialUse(isSpecialUse);
        fillSpecialUseValues();  //先填值

        warningLabel.setText(specialUseMap.getSpecialUsePrompt());
        // The prompt shows only when special usage is on and the prompt text is non-empty.
        warningLabel.setVisibility(isSpecialUse && !TextUtils.isEmpty(specialUseMap.getSpecialUsePrompt()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public <A extends ConsultInfo> void successChangePharmacy(PrescribeDetailBean<A> data, String decoctionTypeStr, Map<String, Object> params) {
        super.successChangePharmacy(data, decoctionTypeStr, params);
        decoctionPresenter.clearDecoctionDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dailyNumType = consultInfo.getUsageSetting().getDailyNumType();
        //特殊用法
        if (consultInfo.isSpecialUse() && (dailyNumType.equals("picker") || dailyNumType.equals("disable"))) {
            //每日用药取总量
            consultInfo.setDailyNum(consultInfo.getTotalNum());
        }
        decoctionPresenter = new DecoctionPresenter(mContext, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        saveInstanceSpec();
        consultInfo.setHerbInfos(getHerbs());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void fillUI() {
        commonUI();
        if (!costHidden) {
            fillOptional();
            fillCostDetail(consultInfo.getHerbPrice(), consultInfo.getCostDetail(),
                    prescribeDetailBean.isConsultFeeShow(), prescribeDetailBean.getConsultFee());
        } else {
            fillOptionalTpl();
        }
    }

    @Override
    public void clearHerbSpecial(JsonObject curRequestParam) {
        super.clearHerbSpecial(curRequestParam);
    }

    @Override
    public void commonUI() {
        super.commonUI();
        fillHerb(consultInfo.getHerbPrice(), consultInfo.getHerbInfos());
        if (overlayUsage) {
            fillSpecialUseValues();
        }
        fillSupplement();
    }

    @Override
    public void findTakeView() {
        editNoteText = dividerView.findViewById(R.id.edit_totalNum);
        editTakeText = dividerView.findViewById(R.id.edit_dailyNum);
        editUsageText = dividerView.findViewById(R.id.edit_time);
        tipLabel = dividerView.findViewById(R.id.tv_special_usage);
        warningLabel = dividerView.findViewById(R.id.tv_special_prompt);
        contentTwo = dividerView.findViewById(R.id.tv_content_two);
        contentThree = dividerView.findViewById(R.id.tv_content_three);
        contentFour = dividerView.findViewById(R.id.tv_content_four);
        contentFive = dividerView.findViewById(R.id.tv_content_five);
        inTab = dividerView.findViewById(R.id.tv_in);
        outTab = dividerView.findViewById(R.id.tv_out);

        if (costHidden) {
            //模板的in和out tab不显示
            inTab.setVisibility(View.GONE);
            outTab.setVisibility(View.GONE);
        }

        // Visibility and tab selection follow the model and prescType. updateDecoctWarning must
        // come after the tab selection because it reads inTab.isSelected().
        updateSpecialUseVisibility(consultInfo.isSupportSpecialUse(), consultInfo.isSpecialUse());
        updateSupplementVisibility();

        inTab.setSelected(prescType.equals("herbPresc"));
        outTab.setSelected(prescType.equals("externalPresc"));
        updateDecoctWarning();

        if (totalNumWatcher != null)
            editNoteText.removeTextChangedListener(totalNumWatcher);

        totalNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Herb cost is recalculated on every edit of the total, but only once a herb price
                // is known.
                if (!TextUtils.isEmpty(herbPrice)) {
                    updateHerbCost(herbPrice);
                }

                //特殊用法
                String dailyNumType = consultInfo.getUsageSetting().getDailyNumType();
                // In special usage with a "picker" or "disable" daily type, each edit of the total
                // is copied into the daily field, so typing 5 as total also sets daily to 5.
                if (isSpecialUse && (dailyNumType.equals("picker") || dailyNumType.equals("disable"))) {
                    //特殊用法中每日频率父总量一致
                    editTakeText.setText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        editNoteText.addTextChangedListener(totalNumWatcher);

        // Losing focus on the total field posts the new total; keyboardChange covers the case
        // where the keyboard closes while focus stays.
        editNoteText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                postTotalNumIfNeeded();
            }
        });
        // Sends the current total, daily and times text, the current mode flag and the template
        // flag so the presenter can toggle special usage.
        tipLabel.setOnClickListener(view -> prescribePresenter.specialUseChange(pharmacyId, prescType, getString(editNoteText),
                getString(editTakeText), getString(editUsageText), isSpecialUse, patientId, costHidden));

        // A click on the already selected tab does nothing. A switch from external goes through
        // the oral/external request only when the pharmacy allows switching; otherwise the
        // pharmacy picker opens with the herb type id.
        inTab.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }

            if (prescType.equals("externalPresc") && consultInfo.isPharmacySwitch()) {
                pendingPrescType = "herbPresc";
                // The current type is passed, while the target waits in pendingPrescType for the
                // success callback.
                notifyOralAndExternalChange("externalPresc");
            } else {
                PharmacyActivity.Companion.jumpIntent(mContext, prescType, getHerbJsonString(), costHidden, false, PrescTypeEnum.HERB.getPid(), getPrescribeParams(), false, getSelectedArea());
            }
        });

        outTab.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }

            // Mirror of the oral tab: leaving oral for external uses the switch request when
            // allowed, and otherwise opens the pharmacy picker with the external type id.
            if (prescType.equals("herbPresc") && consultInfo.isPharmacySwitch()) {
                pendingPrescType = "externalPresc";
                notifyOralAndExternalChange("herbPresc");
            } else {
                PharmacyActivity.Companion.jumpIntent(mContext, prescType, getHerbJsonString(), costHidden, false, PrescTypeEnum.EXTERNAL.getPid(), getPrescribeParams(), false, getSelectedArea());
            }
        });
    }

    /**
     * 口服和外治的切换
     */
    @Override
    public void successOralAndExternalChange(Object object) {
        super.successOralAndExternalChange(object);

        // Any pending value other than "herbPresc" takes the external branch, so this relies on a
        // tab click having set pendingPrescType first.
        if (pendingPrescType.equals("herbPresc")) {
            inTab.setSelected(true);
            outTab.setSelected(false);
            prescType = "herbPresc";
            updateSupplementVisibility();
            // The pharmacy label is rewritten by swapping the usage word, and doctor advice is
            // shown only for oral prescriptions.
            tvPharmacy.setText(prescLabel.replace(usageExternal, usageOrally));
            layoutDoctorAdvice.setVisibility(View.VISIBLE);
            etDoctorAdvice.setText(consultInfo.getDoctorAdvice());
        } else {
            outTab.setSelected(true);
            inTab.setSelected(false);
            prescType = "externalPresc";
            updateSupplementVisibility();
            tvPharmacy.setText(prescLabel.replace(usageOrally, usageExternal));
            layoutDoctorAdvice.setVisibility(View.GONE);
        }

        updateDecoctWarning();

        // The response object is turned into a JSON tree. doctorAdvice and supplement are read in
        // both branches, so the advice from the response replaces the text set from the model
        // above.
        Gson gson = new Gson();
        JsonObject map = gson.toJsonTree(object).getAsJsonObject();
        String doctorAdvices = map.get("doctorAdvice").getAsString();
        String supplement = map.get("supplement").getAsString();
        etDoctorAdvice.setText(doctorAdvices);
        consultInfo.setSupplement(supplement);
        editSupplement.setText(supplement);

        // Specs are rebuilt only when the response includes a specification array; otherwise the
        // current chips remain.
        if (map.has("specification")) {
            JsonArray specifications = map.get("specification").getAsJsonArray();
            Type type = new TypeToken<List<DecoctSpec>>() {
            }.getType();
            List<DecoctSpec> decoctSpecs = gson.fromJson(specifications.toString(), type);
            updateDecoctionSpec(decoctSpecs);
        }

        updateUsageTexts();
    }

    /**
     * Special usage reads as "N 剂，共服 M 日，每日分 K 次服用" and normal usage as "N 剂，每日 M 剂，1 剂分 K 次服用".
     * For example, an oral normal prescription with 7, 1 and 2 reads "7 剂，每日 1 剂，1 剂分 2 次服用";
     * external prescriptions use 共用 and 次使用 instead.
     */
    public final void updateUsageTexts() {
        if (isSpecialUse) {
            tipLabel.setText(normalUsage);
            contentTwo.setText(prescType.equals("herbPresc") ? "剂，共服" : "剂，共用");
            contentThree.setText("日，");
            contentFour.setText("每日分");
        } else {
            tipLabel.setText(specialUsage);
            contentTwo.setText("剂，每日");
            contentThree.setText("剂，");
            contentFour.setText("1 剂分");
        }
        contentFive.setText(prescType.equals("herbPresc") ? "次服用" : "次使用");
    }

    public final void fillSupplement() {
        editSupplement.setText(consultInfo.getSupplement());
    }

    /**
     * Setting the total first fires the watcher, which may copy total into daily, and daily is
     * then overwritten from the model. A non-empty decoct-nonsupport text makes
     * toastDecoctNonSupport clear the times field that was just filled.
     */
    public final void fillSpecialUseValues() {
        editNoteText.setText(consultInfo.getTotalNum());
        editTakeText.setText(consultInfo.getDailyNum());
        editUsageText.setText(consultInfo.getTimes());
        setEditable();

        updateUsageTexts();
        toastDecoctNonSupport(consultInfo.getDecoctNonsupportTimesText());
    }

    @Override
    public void fillOptional(boolean isCancelAutoDecoct, String hint, boolean isShowDecone,
                             String decoctType, String totalCode, int type) {
        // The decoction layout's visibility is set here from isDecoctionAgent, and getDecoctIdx
        // depends on it. Tabs, spec chips and region text are then rebuilt from the model.
        super.fillOptional(isCancelAutoDecoct, hint, isShowDecone, decoctType, totalCode, type);
        layoutDecoction.setVisibility(consultInfo.isDecoctionAgent() ? View.VISIBLE : View.GONE);
        buildDecoctionTabs();
        updateDecoctionSpec(consultInfo.getOnlyDecoctSpec());
        showDecoctionRegion(consultInfo.getOnlyDecoctRegion());
    }


    @Override
    public void keyboardChange(boolean isOpen) {
        if (!isOpen) {
            if (editNoteText.isFocused()) {
                postTotalNumIfNeeded();
            }
            if (editTakeText.isFocused()) {
                postNumParam("dailyNum");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1010 the returned model replaces the field (the local name shadows it),
        // and pharmacy id and name are taken from it. Any result other than OK falls through to
        // the final branch.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            SignHerbSingle.getInstance().resetSign();
            ConsultInfoHerbExternal consultInfo = (ConsultInfoHerbExternal) data.getSerializableExtra("consultInfoModel");
            int mergerTplNum = data.getIntExtra("mergerTplNum", 1);

            if (consultInfo != null) {
                this.consultInfo = consultInfo;
                pharmacyId = consultInfo.getPharmacyId();
                pharmacyName = consultInfo.getPharmacyName();
                // mergerTplNum defaults to 1. When more than one template was merged, the
                // supplement keeps what is currently typed instead of the returned value.
                if (mergerTplNum > 1) {
                    consultInfo.setSupplement(getString(editSupplement));
                }
                if (!costHidden) prescribeDetailBean.setPrescFee(consultInfo.getCostDetail().getPrescFee());
                fillUI();
            }
        } else if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            // For request code 1008, the inputs are set before isSpecialUse and the usage setting
            // are updated, so the total watcher runs under the previous mode; daily is then set
            // explicitly anyway.
            super.onActivityResult(requestCode, resultCode, data);
            SpecialUseMap specialUseMap = (SpecialUseMap) data.getSerializableExtra("specialUse");
            if (specialUseMap != null) {
                editNoteText.setText(specialUseMap.getTotalNum());
                editTakeText.setText(specialUseMap.getDailyNum());
                editUsageText.setText(specialUseMap.getTimes());

                isSpecialUse = specialUseMap.isSpecialUse();
                consultInfo.setUsageSetting(specialUseMap.getUsageSetting());
                consultInfo.setTotalNum(specialUseMap.getTotalNum());
                consultInfo.setDailyNum(specialUseMap.getDailyNum());
                consultInfo.setTimes(specialUseMap.getTimes());
                consultInfo.setSpecialUse(isSpecialUse);

                // updateSpecialUseVisibility sets the prompt from the model, and the next two
                // lines then replace it with the returned map's prompt.
                updateSpecialUseVisibility(specialUseMap.isSupportSpecialUse(), isSpecialUse);
                warningLabel.setText(specialUseMap.getSpecialUsePrompt());
                warningLabel.setVisibility(isSpecialUse && !TextUtils.isEmpty(specialUseMap.getSpecialUsePrompt()) ? View.VISIBLE : View.GONE);
                setEditable();

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("CheckResult")
    public final void buildDecoctionTabs() {
        DecoctionTypeEnum[] values = DecoctionTypeEnum.values();

        flowDecoctionTab.removeAllViews();

        for (DecoctionTypeEnum type : values) {
            LinearLayout mInflaterView = (LinearLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.radius_16_orange_sg_view2, flowDecoctionTab, false);
            TextView tvContentView = mInflaterView.findViewById(R.id.tv_content);
            tvContentView.setText(type.getType());
            tvContentView.setTag(type.getIndex());
            flowDecoctionTab.addView(mInflaterView);

            if (!consultInfo.isDecoctSupport() && type.getIndex() == DecoctionTypeEnum.ALL.getIndex()) {
                tvContentView.setEnabled(false);
            } else {
                if (consultInfo.getCanNotDecoctIdx() == type.getIndex()) {
                    tvContentView.setSelected(true);
                }
                // For one patient source the DJ and ZJ tabs are disabled and deselected, even if
                // the model index points at them.
                if (prescribeDetailBean.getPatientInfo().getPatientSource().equals(EnumUserType.USER_BAIDU.getSource())
                        && (type.getIndex() == DecoctionTypeEnum.DJ.getIndex() || type.getIndex() == DecoctionTypeEnum.ZJ.getIndex())) {
                    tvContentView.setEnabled(false);
                    tvContentView.setSelected(false);
                }
                // The spec row is visible only while DJ is the model index. This and the
                // patient-source notice below are set again on every pass with the same result.
                flowSpecifications.setVisibility(consultInfo.getCanNotDecoctIdx() == DecoctionTypeEnum.DJ.getIndex() ? View.VISIBLE : View.GONE);
            }

            if (prescribeDetailBean.getPatientInfo().getPatientSource().equals(EnumUserType.USER_BAIDU.getSource())) {
                tvBaiduDecoctNo.setText(getResources().getString(R.string.baidu_cant));
                tvBaiduDecoctNo.setVisibility(View.VISIBLE);
            } else {
                tvBaiduDecoctNo.setVisibility(View.GONE);
            }

            // Clicks are throttled to one per second.
            RxView.clicks(tvContentView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        int idx = (int) tvContentView.getTag();
                        // DJ selects at once only when regions are known, it is not already
                        // selected and specs exist. In every other DJ case the region lookup is
                        // requested and the method returns without refreshing parameters.
                        if (idx == DecoctionTypeEnum.DJ.getIndex()) {
                            if (consultInfo.getOnlyDecoctRegion().size() > 0 && !tvContentView.isSelected()) {
                                if (consultInfo.getOnlyDecoctSpec().size() > 0) {
                                    int count = flowDecoctionTab.getChildCount();
                                    // Only the first selected tab is cleared, which is enough
                                    // because at most one tab is kept selected.
                                    for (int i = 0; i < count; i++) {
                                        LinearLayout inner = (LinearLayout) flowDecoctionTab.getChildAt(i);
                                        TextView tabText = inner.findViewById(R.id.tv_content);
                                        if (tabText.isSelected()) {
                                            tabText.setSelected(false);
                                            break;
                                        }
                                    }
                                    tvContentView.setSelected(true);
                                    flowSpecifications.setVisibility(View.VISIBLE);
                                    tvRegion.setVisibility(View.VISIBLE);
                                    consultInfo.setCanNotDecoctIdx(idx);
                                } else {
                                    decoctionPresenter.getDecoctionRegion(pharmacyName, patientId, consultInfo.getOnlyDecoctRegion());
                                    return;
                                }
                            } else {
                                decoctionPresenter.getDecoctionRegion(pharmacyName, patientId, consultInfo.getOnlyDecoctRegion());
                                return;
                            }
                        } else {
                            // A non-DJ choice hides the spec row and region text and stores the
                            // new index in the model.
                            int count = flowDecoctionTab.getChildCount();
                            for (int i = 0; i < count; i++) {
                                LinearLayout inner = (LinearLayout) flowDecoctionTab.getChildAt(i);
                                TextView tabText = inner.findViewById(R.id.tv_content);
                                if (tabText.isSelected()) {
                                    tabText.setSelected(false);
                                    break;
                                }
                            }

                            flowSpecifications.setVisibility(View.GONE);
                            tvContentView.setSelected(true);
                            consultInfo.setCanNotDecoctIdx(idx);
                            tvRegion.setVisibility(View.GONE);
                        }
                        // Reached only after a tab change, so the special-prescribe parameters are
                        // recomputed with the new index.
                        refreshSpecialPrescribeParams();

                    });

        }
    }

    @Override
    public void updateDecoctionSpec(List<DecoctSpec> specs) {
        consultInfo.setOnlyDecoctSpec(specs);
        flowSpecifications.removeAllViews();
        if (specs != null && specs.size() != 0) {
            for (DecoctSpec decoctSpec : specs) {
                View mInflaterView = LayoutInflater.from(mContext).inflate(R.layout.radius_16_orange_sg_same_width, flowSpecifications, false);
                TextView tvContentView = mInflaterView.findViewById(R.id.tv_content);
                tvContentView.setText(decoctSpec.getFormat().concat(decoctSpec.getUnit()));
                tvContentView.setTag(decoctSpec.getFormat());
                flowSpecifications.addView(mInflaterView);
                tvContentView.setSelected(decoctSpec.getChecked());
                tvContentView.setOnClickListener(view -> {
                    // Works as a single choice: clicking a selected chip does nothing, otherwise
                    // the previous selection is cleared. The model's checked flags are not updated
                    // here; saveInstanceSpec copies them later.
                    if (tvContentView.isSelected())
                        return;

                    int count = flowSpecifications.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View inner = flowSpecifications.getChildAt(i);
                        TextView textView = inner.findViewById(R.id.tv_content);
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            break;
                        }
                    }
                    tvContentView.setSelected(true);
                });
            }
        }
    }

    @Override
    public void changeDecoction(List<DecoctionRegionBean> regionBeans, String toast) {
        consultInfo.setCanNotDecoctIdx(DecoctionTypeEnum.DJ.getIndex());
        consultInfo.setOnlyDecoctRegion(regionBeans);
        showDecoctionRegion(consultInfo.getOnlyDecoctRegion());
        toastDecoctNonSupport(toast);
        int count = flowDecoctionTab.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout inner = (LinearLayout) flowDecoctionTab.getChildAt(i);
            TextView tabText = inner.findViewById(R.id.tv_content);
            // Parameters are refreshed and the spec row shown only on the DJ tab's pass; every
            // other tab is deselected.
            if (DecoctionTypeEnum.DJ.getIndex() == (int) tabText.getTag()) {
                tabText.setSelected(true);
                refreshSpecialPrescribeParams();
                flowSpecifications.setVisibility(View.VISIBLE);
            } else {
                tabText.setSelected(false);
            }
        }
    }

    @Override
    public void decoctionChangePharmacy(PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean pharmacyInfos, List<DecoctionRegionBean> regionBeans) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("onlyDecoctRegion", getDecoctionRegion(regionBeans));
        params.put("checkCanNotDecoct", false);
        params.put("pharmacySwitchNew", false);
        params.put("canNotDecoct", pharmacyInfos.getPid().equals(pharmacyId) ? consultInfo.getCanNotDecoctIdx() : DecoctionTypeEnum.DJ.getIndex());
        srPharmacyAndTypeSwitch("", prescType, pharmacyInfos.getPid(), true, params);
    }


    public String getDecoctionRegion() {
        return getDecoctionRegion(consultInfo.getOnlyDecoctRegion());
    }

    /**
     * Serializes regions as a JSON array of objects holding regionId, regionName and level; an
     * empty list gives "[]".
     */
    public String getDecoctionRegion(List<DecoctionRegionBean> decoctionRegion) {
        List<Map<String, Object>> decoctionRegions = new LinkedList<>();
        for (DecoctionRegionBean region : decoctionRegion) {
            Map<String, Object> regions = new HashMap<>();
            regions.put("regionId", region.getRegionId());
            regions.put("regionName", region.getRegionName());
            regions.put("level", region.getLevel());
            decoctionRegions.add(regions);
        }

        return gson.toJson(decoctionRegions);
    }

    /**
     * Returns the tag (the format) of the first selected chip, or "" when the spec row is hidden
     * or nothing is selected.
     */
    public String getSelectedDecoctSpec() {
        String decoctSpec = "";

        if (flowSpecifications.getVisibility() == View.VISIBLE) {
            int count = flowSpecifications.getChildCount();
            for (int i = 0; i < count; i++) {
                View inner = flowSpecifications.getChildAt(i);
                View tabText = inner.findViewById(R.id.tv_content);
                if (tabText.isSelected()) {
                    decoctSpec = (String) tabText.getTag();
                    break;
                }
            }
        }

        return decoctSpec;
    }

    @Override
    public int getDecoctIdx() {
        return layoutDecoction.getVisibility() == View.GONE ? -1 : consultInfo.getCanNotDecoctIdx();
    }

    public final void notifyOralAndExternalChange(String type) {
        // Insertion order is kept. The supplement is included only when the current type matches
        // the external type id.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("patientId", patientId);
        params.put("prescType", type);
        params.put("decoctType", getDecoctIdx());
        params.put("onlyDecoctRegion", getDecoctionRegion());
        params.put("decoctFormat", getSelectedDecoctSpec());
        if (prescType.equals(PrescTypeEnum.EXTERNAL.getPid())) {
            params.put("supplement", getSupplement());
        }

        prescribePresenter.oralAndExternalChange(params);
    }

    public final void postTotalNumIfNeeded() {
        // Does nothing while the hosting activity is finishing; mContext is cast to Activity for
        // this check.
        if (((Activity) mContext).isFinishing()) {
            return;
        }

        // Posts only outside template mode and when the fee field exists; an empty total is sent
        // as "0".
        if (!costHidden && editPrescFee != null) {
            String totalNum = getString(editNoteText);
            prescribePresenter.postTotalNum(patientId, TextUtils.isEmpty(totalNum) ? "0" : totalNum, costHidden);
        }
    }

    public String getSupplement() {
        return getString(editSupplement);
    }

    @Override
    public boolean errorSendSpecialCode(String code, String toast, Object msg) {
        boolean result = false;
        switch (code) {
            case "1062":
                ToastUtil.showCenter(mContext.getApplicationContext(), toast);

                JsonObject decoctSupportJson = gson.toJsonTree(msg).getAsJsonObject();
                boolean decoctSupport = decoctSupportJson.get("decoctSupport").getAsBoolean();
                updateDecoctionTabState(decoctSupport);
                consultInfo.setOnlyDecoctRegion(null);
                showDecoctionRegion(consultInfo.getOnlyDecoctRegion());
                result = true;
        }
        return result;
    }

    /**
     * Deselecting DJ hides the specs, and clears the model index to -1 when DJ was the chosen
     * option. ALL is enabled or disabled from the flag.
     */
    public final void updateDecoctionTabState(boolean decoctSupport) {
        // A single pass over the tabs handles both the DJ tab and the ALL tab.
        int count = flowDecoctionTab.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView inner = (TextView) flowDecoctionTab.getChildAt(i).findViewById(R.id.tv_content);
            int type = (int) inner.getTag();
            if (type == DecoctionTypeEnum.DJ.getIndex()) {
                inner.setSelected(false);
                if (consultInfo.getCanNotDecoctIdx() == DecoctionTypeEnum.DJ.getIndex()) {
                    consultInfo.setCanNotDecoctIdx(-1);
                }
                flowSpecifications.setVisibility(View.GONE);
            }
            if (type == DecoctionTypeEnum.ALL.getIndex()) {
                inner.setEnabled(decoctSupport);
            }
        }
    }

    public void toastDecoctNonSupport(String hint) {
        // A non-empty hint clears the times field and shows the hint. The null check covers calls
        // made before findTakeView has bound the field.
        if (!TextUtils.isEmpty(hint) && editUsageText != null) {
            editUsageText.setText("");
            ToastUtil.showCenter(mContext, hint);
        }
    }

    public final void updateSpecialUseVisibility(boolean supportSpecialUse, boolean isSpecialUse) {
        // tipLabel follows the support flag, while the prompt text and its visibility come from
        // the model's prompt and the given mode.
        tipLabel.setVisibility(supportSpecialUse ? View.VISIBLE : View.GONE);
        warningLabel.setText(consultInfo.getSpecialUsePrompt());
        warningLabel.setVisibility(isSpecialUse && !TextUtils.isEmpty(consultInfo.getSpecialUsePrompt()) ? View.VISIBLE : View.GONE);
    }

    public final void updateSupplementVisibility() {
        // The supplement section is shown only for external prescriptions, so it must be updated
        // whenever prescType changes.
        layoutSupplement.setVisibility(prescType.equals("externalPresc") ? View.VISIBLE : View.GONE);
    }

    public final void updateDecoctWarning() {
        // The decoct warning shows only while the oral tab is selected and the model has warning
        // text.
        if (!TextUtils.isEmpty(consultInfo.getDecoctWarning()) && inTab.isSelected()) {
            tvKangmeiDecoctNo.setVisibility(View.VISIBLE);
            tvKangmeiDecoctNo.setText(consultInfo.getDecoctWarning());
        } else {
            tvKangmeiDecoctNo.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateUI(Intent data) {
        // Replaces the model from the "consultInfo" extra. Outside template mode it is also pushed
        // into the detail bean, and then the whole screen is refilled.
        super.updateUI(data);
        consultInfo = (ConsultInfoHerbExternal) data.getSerializableExtra("consultInfo");
        if (!costHidden)
            prescribeDetailBean.setConsultInfo(consultInfo);
        fillUI();
    }

    @Override
    public void successGetPackingPicker(@NotNull List<PackageInfo> result) {

    }
}

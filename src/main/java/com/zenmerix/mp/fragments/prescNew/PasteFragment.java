/*
 * Lets a doctor pick a packaging type and add sweetener accessories, each with a weight, to a
 * paste prescription built on the estimated-prescription base fragment. selectedAccessories, keyed
 * by accessory pid, is the one record of picked accessories: every chip in accessoriesLayout is
 * added through addAccessoryView and removed in onClick alongside its map entry. Adding runs from
 * the add button to getSugarList, successGetSugarList, the add dialog, the weight dialog and
 * addAccessoryWithWeight. After every change to herbs or accessories, srCheckSugar sends
 * everything to the presenter for checking, and successCheckSuger shows any warning it gets back.
 * Choosing a package tab copies that package into consultInfo and requests its gram count, which
 * onSuccess writes into editExtraText.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;

import com.google.gson.internal.LinkedTreeMap;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.AccessoriesAdapter;
import com.zenmerix.mp.adapter.PackageTabAdapter;
import com.zenmerix.mp.models.AccessoriesTypeModel;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter;
import com.zenmerix.mvp.bean.editherb.InputHerb;
import com.zenmerix.mvp.bean.prescribe.AccessoryBean;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPaste;
import com.zenmerix.mvp.bean.prescribe.PackageInfo;
import com.zenmerix.mvp.function.prescribe.paste.IPasteView;
import com.zenmerix.mvp.function.prescribe.paste.PastePresenter;
import com.zenmerix.mvp.function.prescribe.special.PrescribeSpecialPresenter;
import com.zenmerix.mvp.util.DialogDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import utils.DialogBuilder;
import utils.DialogHelper;
import utils.SpannableUtil;
import utils.ToastUtil;

public class PasteFragment extends EstimatedFragment<ConsultInfoPaste> implements IPasteView {

    @BindString(R.string.clickToAdd2)
    public String strToAdd;
    @BindString(R.string.continueAdd)
    public String strContinueAdd;
    @BindString(R.string.appropriate)
    public String strAppropriate;
    /**
     * Adapter for the horizontal package tabs; it is rebuilt in fillTake over packageInfos.
     */
    public PackageTabAdapter packageTabAdapter;

    public TextView addAccessoriesButton;
    public FlowLayout accessoriesLayout;
    public TextView accessoriesWarning;
    /**
     * Last sugar list from the presenter, holding the selectable accessories, the weight choices
     * and which sugar ids each pharmacy stocks; while it is null, updateAccessoryStates asks for
     * the list again.
     */
    public AccessoriesTypeModel accessoriesTypeModel;

    public DialogUtil addAccessoriesDialog;
    public DialogDataUtil weightDialog;
    /**
     * Accessory picked in the add dialog, kept here until a weight is chosen in the weight dialog.
     */
    public AccessoryBean currentAccessory;
    public AccessoriesAdapter accessoriesAdapter;
    public RecyclerView packageRecyclerView;
    /**
     * When true, a newly arrived sugar list only refreshes chip availability instead of opening
     * the add dialog; updateAccessoryStates sets it back to false once the pharmacy has stock
     * data.
     */
    public boolean waitingSugarList = false;
    @BindString(R.string.supplementPaste)
    public String strSupplementPaste;
    @BindString(R.string.accessoryWeightAlert)
    public String strAccessoryWeightAlert;
    /**
     * Picked accessories keyed by pid, so one accessory can be picked once; the tv_flowLayout
     * click refuses a pid that is already here.
     */
    public final Map<String, AccessoryBean> selectedAccessories = new HashMap<>();
    /**
     * Copy of consultInfo's package groups that backs packageTabAdapter; it is cleared and
     * refilled after each change to the groups.
     */
    public List<PackageInfo> packageInfos = new ArrayList<>();

    public PastePresenter pastePresenter;
    public PrescribeSpecialPresenter specialPresenter;


    /**
     * 获取选中的辅料列表
     */
    public List<AccessoryBean> getAddition() {
        // Weights shown as the localized "appropriate" label are written back as "0" on the stored
        // beans themselves, so the server gets a number; for example a bean with weight
        // strAppropriate leaves here with weight "0".
        List<AccessoryBean> accessoryBeans = new ArrayList<>();
        for (Map.Entry<String, AccessoryBean> item : selectedAccessories.entrySet()) {
            AccessoryBean accessoryBean = item.getValue();
            if (accessoryBean.getWeight().equals(strAppropriate)) {
                accessoryBean.setWeight("0");
            }
            accessoryBeans.add(accessoryBean);
        }
        return accessoryBeans;
    }

    @Override
    public void jumpEditHerb(boolean isAdd) {
        // Accessories are copied into consultInfo before the base class opens the herb editor, so
        // they are carried along with it.
        consultInfo.setAddition(getAddition());
        super.jumpEditHerb(isAdd);
    }

    /**
     * 检查糖浆的合法性
     */
    public void srCheckSugar() {
        List<String> herbIds = new ArrayList<>();
        List<String> herbWeights = new ArrayList<>();
        List<InputHerb> inputHerbs = getHerbs();
        // Herb ids and weights go into two lists that stay index-aligned, so the weight at index i
        // belongs to the herb at index i.
        for (int i = 0; i < inputHerbs.size(); i++) {
            InputHerb inputHerb = inputHerbs.get(i);
            herbIds.add(inputHerb.getHerbId());
            herbWeights.add(String.valueOf(inputHerb.getWeight()));
        }
        Set<Map.Entry<String, AccessoryBean>> selectedSet = selectedAccessories.entrySet();
        List<List<String>> sugars = new ArrayList<>();
        for (Map.Entry<String, AccessoryBean> item : selectedSet) {
            AccessoryBean accessoryBean = item.getValue();
            List<String> accessories = new ArrayList<>();
            accessories.add(accessoryBean.getTitle());
            // Each accessory is sent as [title, weight, pid], with the "appropriate" label
            // replaced by "0"; an accessory with weight "15" and pid "p1" gives [title, "15",
            // "p1"].
            accessories.add(accessoryBean.getWeight().equals(strAppropriate) ? "0" : accessoryBean.getWeight());
            accessories.add(accessoryBean.getPid());
            sugars.add(accessories);
        }
        String strSugar = gson.toJson(sugars);
        String strHerbs = gson.toJson(herbIds);
        String strWeight = gson.toJson(herbWeights);
        pastePresenter.checkSugar(pharmacyId, strSugar, strHerbs, strWeight, costHidden, patientId);
    }

    @NotNull
    @Override
    public HashMap<String, Object> paramsSpecialChangePharmacy() {
        HashMap<String, Object> params = super.paramsSpecialChangePharmacy();
        params.put("addition", gson.toJson(getAddition()));
        return params;
    }

    @NotNull
    @Override
    public HashMap<String, Object> paramsSpecialPrescribe() {
        // Built from the base change-pharmacy parameters, then the accessories and the selected
        // package id are added.
        HashMap<String, Object> params = super.paramsSpecialChangePharmacy();
        params.put("addition", gson.toJson(getAddition()));
        params.put("packageType", consultInfo.getPackageInfo().getId());
        return params;
    }

    @NotNull
    @Override
    public HashMap<String, Object> paramsSpecialSaveTpl() {
        // The template save sends the same accessories and package id as the prescribe request.
        HashMap<String, Object> params = super.paramsSpecialChangePharmacy();
        params.put("addition", gson.toJson(getAddition()));
        params.put("packageType", consultInfo.getPackageInfo().getId());
        return params;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pastePresenter has to exist before fillUI runs, because fillUI calls srCheckSugar.
        pastePresenter = new PastePresenter(mContext, this);
        specialPresenter = new PrescribeSpecialPresenter(mContext, this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The add dialog and its list adapter are made once here; showAddDialog and
        // showWeightDialog only give the adapter new data.
        initAddDialog();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void findTakeView() {
        super.findTakeView();
        // The accessory and package views sit inside dividerView, which the base findTakeView is
        // expected to have set up.
        accessoriesLayout = dividerView.findViewById(R.id.flow_accessories);
        accessoriesWarning = dividerView.findViewById(R.id.tv_accessories_warning);
        packageRecyclerView = dividerView.findViewById(R.id.rc_package);
        addAccessoriesButton = dividerView.findViewById(R.id.tv_addAccessories);
        addAccessoriesButton.setOnClickListener(v -> onAddAccessoriesClicked(v));
    }

    @Override
    public void fillUI() {
        super.fillUI();
        List<AccessoryBean> list = consultInfo.getAddition();
        setAccessories(list);
        // Restored accessories are checked at once, so a warning shows without any user action.
        srCheckSugar();
    }

    @Override
    public void fillTake() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        packageRecyclerView.setLayoutManager(linearLayoutManager);
        packageInfos.clear();
        // The adapter is given the packageInfos copy rather than the groups list, and the
        // tv_content click refills that copy.
        packageInfos.addAll(consultInfo.getPackageInfoGroups());
        packageTabAdapter = new PackageTabAdapter(mContext, R.layout.item_make_method, packageInfos, this);
        packageRecyclerView.setAdapter(packageTabAdapter);
        super.fillTake();
    }

    private void onAddAccessoriesClicked(View v) {
        pastePresenter.getSugarList(pharmacyId);
    }

    private void onCloseDialogClicked(View view) {
        addAccessoriesDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        //判断是请求的那个接口，同时获取到data
        if (url.contains("prescribe/herbalPastePackageItems")) {
            JSONObject data = response.optJSONObject("data");
            //获取data中你想要的内容
            String newPackageGramNum = data.optString("newPackageGramNum");

            editExtraText.setText(newPackageGramNum);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from another screen, such as the herb editor, may have changed the herbs, so
        // the sugar check runs again.
        srCheckSugar();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_accessory:
                AccessoryBean accessoryBean = (AccessoryBean) v.getTag();
                // The chip's tag is its AccessoryBean, so its pid removes the matching map entry
                // along with the view.
                selectedAccessories.remove(accessoryBean.getPid());
                accessoriesLayout.removeView(v);
                if (accessoriesLayout.getChildCount() > 0) {
                    addAccessoriesButton.setText(strContinueAdd);
                } else {
                    addAccessoriesButton.setText(strToAdd);
                }
                srCheckSugar();
                break;
            case R.id.tv_content:
                //已经选中的就不允许点击了
                if (v.isSelected()) {
                    return;
                }
                // The tab's tag holds its index in consultInfo's package groups, and that index
                // selects the single tab left checked.
                int position = (int) v.getTag();
                for (int i = 0; i < consultInfo.getPackageInfoGroups().size(); i++) {
                    consultInfo.getPackageInfoGroups().get(i).setChecked(false);
                }
                consultInfo.getPackageInfoGroups().get(position).setChecked(true);
                //这种方式设置也需要将list重新set一次给mAdapter
                packageInfos.clear();
                packageInfos.addAll(consultInfo.getPackageInfoGroups());
                packageTabAdapter.notifyDataSetChanged();
                PackageInfo info = consultInfo.getPackageInfoGroups().get(position);
                consultInfo.getPackageInfo().setId(info.getId());
                consultInfo.getPackageInfo().setName(info.getName());
                //请求所选包装的克数
                DoctorAPI.getherbalPastePackageItems(patientId, costHidden, consultInfo.getPackageInfo().getId(), stringCallback);
                break;
            case R.id.tv_flowLayout:
                currentAccessory = (AccessoryBean) v.getTag();
                // Picking an accessory that is already selected only shows a toast; otherwise the
                // weight dialog opens for currentAccessory.
                if (selectedAccessories.containsKey(currentAccessory.getPid())) {
                    ToastUtil.show(mContext.getApplicationContext(), getString(R.string.selectedAccessory));
                } else {
                    showWeightDialog();
                }
                break;
        }
    }

    public final void updateAccessoryStates() {
        if (accessoriesTypeModel != null) {
            // Gson keeps the parsed map as a LinkedTreeMap keyed by pharmacy id, where each value
            // lists the sugar ids that pharmacy stocks.
            LinkedTreeMap getPharmacySugarMap = (LinkedTreeMap) accessoriesTypeModel.getPharmacySugarMap();
            List<String> pharmacySugarIdList = (List<String>) getPharmacySugarMap.get(pharmacyId);
            if (pharmacySugarIdList != null && pharmacySugarIdList.size() != 0) {
                View view;
                for (int i = 0; i < accessoriesLayout.getChildCount(); i++) {
                    view = accessoriesLayout.getChildAt(i);
                    TextView accessoryTextView = view.findViewById(R.id.tv_accessory);
                    TextView noAvailableTextView = view.findViewById(R.id.tv_noAvailable);
                    AccessoryBean accessoryBean = (AccessoryBean) view.getTag();
                    // A chip stays selected when the current pharmacy stocks its pid; if not, it
                    // shows the not-available label.
                    if (pharmacySugarIdList.contains(accessoryBean.getPid())) {
                        //该药房有此辅料
                        noAvailableTextView.setVisibility(View.GONE);
                        accessoryTextView.setSelected(true);
                    } else {
                        //该药房无此辅料
                        noAvailableTextView.setVisibility(View.VISIBLE);
                        accessoryTextView.setSelected(false);
                    }
                }
                waitingSugarList = false;
            } else {
                //该药房没有可用辅料
                for (int i = 0; i < accessoriesLayout.getChildCount(); i++) {
                    View view = accessoriesLayout.getChildAt(i);
                    TextView accessoryTextView = view.findViewById(R.id.tv_accessory);
                    TextView noAvailableTextView = view.findViewById(R.id.tv_noAvailable);
                    noAvailableTextView.setVisibility(View.VISIBLE);
                    accessoryTextView.setSelected(false);
                }
            }
        } else {
            //如果糖浆的信息没有拿到，要重新拿一次
            pastePresenter.getSugarList(pharmacyId);
        }
    }

    public final void initAddDialog() {
        addAccessoriesDialog = new DialogUtil(mContext, R.layout.dialog_add_accessories);
        View layout = addAccessoriesDialog.getLayout();
        View closeTextView = layout.findViewById(R.id.tv_close);
        closeTextView.setOnClickListener(v -> onCloseDialogClicked(v));
        ListView listView = layout.findViewById(R.id.listView_add_accessories);
        accessoriesAdapter = new AccessoriesAdapter(mContext);
        listView.setAdapter(accessoriesAdapter);
    }

    public final void showAddDialog() {
        List<List<Object>> accessoriesList = accessoriesTypeModel.getList();
        accessoriesAdapter.setData(accessoriesList, selectedAccessories, this);
        List<String> weightList = accessoriesTypeModel.getWeight();
        // The model's weight list is changed in place, so a "0" entry reads as the "appropriate"
        // label in the list and in any weight chosen from it; getAddition and srCheckSugar turn
        // that label back into "0".
        for (int i = 0; i < weightList.size(); i++) {
            if (weightList.get(i).equals("0")) {
                //本地构造的“适量”数组
                weightList.set(i, strAppropriate);
            }
        }
        addAccessoriesDialog.showBottomDialog();
    }

    public final void showWeightDialog() {
        List<List<Object>> accessoriesList = accessoriesTypeModel.getList();
        accessoriesAdapter.setData(accessoriesList, selectedAccessories, this);

        List<String> weightList = accessoriesTypeModel.getWeight();
        for (int i = 0; i < weightList.size(); i++) {
            if (weightList.get(i).equals("0")) {
                weightList.set(i, strAppropriate);
            }
        }

        weightDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setStrTip(strAccessoryWeightAlert)
                .setHeightPercentage(0.8)
                .setAdapter(new DialogStringAdapter(weightList, weightList.get(0)))
                .setItemClickListener((item, position) -> onWeightSelected(item, position))
                .create()
                .show();
    }

    private void onWeightSelected(Object item, int position) {
        String weight = (String) item;
        addAccessoryWithWeight(weight);
    }

    public final void addAccessoryWithWeight(String weight) {
        // Both dialogs close before the chip is added, so the user returns straight to the
        // prescription.
        weightDialog.dismiss();
        addAccessoriesDialog.dismiss();
        accessoriesAdapter.notifyDataSetChanged();

        // A new bean is built from currentAccessory, so the chosen weight is kept on the new bean
        // and not on the dialog's item.
        AccessoryBean accessoryBean = new AccessoryBean();
        accessoryBean.setPid(currentAccessory.getPid());
        accessoryBean.setTitle(currentAccessory.getTitle());
        accessoryBean.setWeight(weight);

        addAccessoryView(accessoryBean);
        srCheckSugar();
    }

    public final void setAccessories(List<AccessoryBean> list) {
        accessoriesLayout.removeAllViews();
        // The map is cleared together with the views, so the restored list fully replaces the
        // current picks.
        selectedAccessories.clear();
        for (int i = 0; i < list.size(); i++) {
            addAccessoryView(list.get(i));
        }
    }

    public final void addAccessoryView(AccessoryBean accessoryBean) {
        accessoriesLayout.setVisibility(View.VISIBLE);
        // The map entry is put before the chip is made, so the map and the chips stay paired.
        selectedAccessories.put(accessoryBean.getPid(), accessoryBean);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_accessory_new, accessoriesLayout, false);
        TextView textView = layout.findViewById(R.id.tv_accessory);
        TextView notAvailableTextView = layout.findViewById(R.id.tv_noAvailable);
        String accessory;
        layout.setTag(accessoryBean);
        // Labels are built from the weight: "0" gives the title plus the "appropriate" label, "10"
        // gives "title 10g", and the literal 适量 gets no gram suffix.
        if (accessoryBean.getWeight().equals("0")) {
            accessory = accessoryBean.getTitle() + " " + strAppropriate;
        } else {
            accessory = accessoryBean.getTitle() + " " + accessoryBean.getWeight();
            if (!accessoryBean.getWeight().equals("适量")) {
                accessory += "g";
            }
        }
        textView.setText(accessory);
        if (accessoryBean.isOutOfStock()) {
            notAvailableTextView.setVisibility(View.VISIBLE);
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
            notAvailableTextView.setVisibility(View.GONE);
        }
        accessoriesLayout.addView(layout);
        // The chip's clicks go to onClick's layout_accessory case, which removes it.
        layout.setOnClickListener(this);

        //更改按钮文案
        if (accessoriesLayout.getChildCount() > 0) {
            addAccessoriesButton.setText(strContinueAdd);
        } else {
            addAccessoriesButton.setText(strToAdd);
        }
    }

    @Override
    public boolean checkData() {
        if (super.checkData()) {
            // The prescription is blocked until a package type is chosen, and the toast points at
            // etPacking.
            if (TextUtils.isEmpty(consultInfo.getPackageInfo().getId())) {
                toast(mContext.getResources().getString(R.string.toastPastePacking), etPacking);
                return false;
            } else if (getAddition().size() == 0) {
                DialogHelper dialogBuilder = new DialogBuilder(mContext)
                        .setShowClosedBtn(true)
                        .setShowTitle(true)
                        .setTitle(mContext.getResources().getString(R.string.paste_no_add_title))
                        .setContent(mContext.getResources().getString(R.string.paste_no_add))
                        .setLeftStr("去添加")
                        .setFirstBtnSelected(true)
                        .setShowOneBtn(true)
                        .setLeftClickListener(() -> reloadSugarList())
                        .create();
                dialogBuilder.show();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 重新请求糖浆信息
     */
    private void reloadSugarList() {
        pastePresenter.getSugarList(pharmacyId);
    }

    @Override
    public void updateUI(Intent intent) {
        super.updateUI(intent);
        consultInfo = (ConsultInfoPaste) intent.getSerializableExtra("consultInfo");
        // The detail bean gets the new consultInfo only when costHidden is false.
        if (!costHidden) {
            prescribeDetailBean.setConsultInfo(consultInfo);
        }
        fillUI();
    }

    @Override
    public void srGetPicker(String pharmacyUsageType) {
        String specialNum = "";
        // A special number is read from the note field only for special use; in any other case an
        // empty string is sent.
        if (isSpecialUse) {
            if (editNoteText != null) {
                Editable editable = editNoteText.getText();
                specialNum = Objects.requireNonNull(editable).toString().trim();
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pharmacyId", pharmacyId);
        params.put("prescType", prescType);
        params.put("usageType", pharmacyUsageType);
        params.put("specialUse", isSpecialUse);
        params.put("specialNum", specialNum);
        // The picker query includes the selected package id, so the picker options depend on the
        // package.
        params.put("packageType", consultInfo.getPackageInfo().getId());
        params.putAll(paramsSpecialPicker());
        pickerPresenter.getPicker(params);
    }

    @Override
    public void successCheckSuger(String warning) {
        if (!TextUtils.isEmpty(warning)) {
            accessoriesWarning.setVisibility(View.VISIBLE);
            SpannableUtil.Builder spannableBuilder = SpannableUtil.getArrayBuilder();
            spannableBuilder.setDefaultColor(colorCoolGrey);
            accessoriesWarning.setText(spannableBuilder.regular(warning));
        } else {
            accessoriesWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void successGetSugarList(AccessoriesTypeModel accessoriesTypeModel) {
        this.accessoriesTypeModel = accessoriesTypeModel;
        if (waitingSugarList) {
            updateAccessoryStates();
        } else {
            showAddDialog();
        }
    }

    @Override
    public boolean errorSendSpecialCode(String code, String message, Object data) {
        // Only code 1087 is handled here: the package choice is cleared and all tabs are
        // unchecked, then true is returned; every other code returns false.
        if (code.equals("1087")) {
            consultInfo.getPackageInfo().setId("");
            consultInfo.getPackageInfo().setName("");
            toast(message, null);
            for (int i = 0; i < consultInfo.getPackageInfoGroups().size(); i++) {
                consultInfo.getPackageInfoGroups().get(i).setChecked(false);
            }
            packageTabAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void successGetPackingPicker(@NotNull List<PackageInfo> packingInfos) {
    }

    @Override
    public void errorGetSugarList() {
        // If the sugar list fails, every chip is marked as not available.
        View view;
        for (int i = 0; i < accessoriesLayout.getChildCount(); i++) {
            view = accessoriesLayout.getChildAt(i);
            TextView accessoryTextView = view.findViewById(R.id.tv_accessory);
            TextView noAvailableTextView = view.findViewById(R.id.tv_noAvailable);
            noAvailableTextView.setVisibility(View.VISIBLE);
            accessoryTextView.setSelected(false);
        }
    }

    @Override
    public void srGetPickerPacking() {
        specialPresenter.drugPackageItems(prescType, pharmacyId, "");
    }
}

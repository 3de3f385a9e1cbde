/*
 * Drives a bottom-sheet flow for choosing the region where a prescription is decocted and checking
 * whether the chosen pharmacy serves it. Region sheets stack one per level: a pick with child
 * regions opens another area sheet, and a pick without children asks the server about the pharmacy
 * for that region. The reply either reports support through the listener and closes everything, or
 * opens a reused pharmacy dialog in a normal, empty or error state. selectedRegions (picks keyed
 * by level) and dialogs (open sheets keyed by level or KEY_PHARMACY) are shared across these
 * steps, and clearDialog resets both.
 */
package com.zenmerix.mvp.function.prescribe.Decotion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.adapter.OnlinePharmacyAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.views.SameWidthViewGroup;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.api.IDecoctionApi;
import com.zenmerix.mvp.bean.prescribe.DecoctionRegionBean;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;
import com.zenmerix.mvp.interfaces.DecoctionRegionInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import utils.SpannableUtil;
import utils.ToastUtil;

public class DecoctionModel extends BaseModel {

    /**
     * Values for the state argument of showPharmacyDialog; any other string leaves all three
     * layouts as they were, since the switch has no default.
     */
    public final String STATE_NORMAL = "normal";
    public final String STATE_EMPTY = "empty";
    public final String STATE_ERROR = "error";
    public DialogUtil pharmacyDialog;
    public TextView areaText;
    /**
     * Key for the pharmacy dialog in dialogs, kept apart from the region-level keys.
     */
    public final String KEY_PHARMACY = "pharmacyDialog";
    public DecoctionRegionInterface listener;
    public final IDecoctionApi api;
    public View normalLayout, emptyLayout, errorLayout;
    public ListView pharmacyList;
    public OnlinePharmacyAdapter pharmacyAdapter;
    /**
     * Open sheets in insertion order, keyed by region level or KEY_PHARMACY; clearDialog dismisses
     * each entry, and each dismiss handler removes its own key.
     */
    public LinkedHashMap<String, DialogUtil> dialogs = new LinkedHashMap<>();
    /**
     * Chosen region per level. As a TreeMap on String keys it orders levels by string comparison,
     * so single-digit levels come out lowest first, e.g. "1" before "2", while "10" would sort
     * before "2".
     */
    public Map<String, DecoctionRegionBean> selectedRegions = new TreeMap<>();
    public String patientId, pharmacyName;

    public DecoctionModel(Context context, DecoctionRegionInterface listener) {
        super(context);
        this.listener = listener;
        api = getApi(IDecoctionApi.class);
    }

    /**
     * Builds the dialog and its views once, then on each call switches which of the three layouts
     * shows, re-registers the dialog and shows it. In the normal state currentPharmacy must be
     * non-null and its herb price numeric text, because Float.parseFloat throws otherwise; the
     * empty and error states ignore both pharmacy arguments.
     */
    public final void showPharmacyDialog(final PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean
                                            currentPharmacy, List<PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean> pharmacy, String state) {
        // Views, listeners and adapter are kept in fields here so later calls only refresh
        // content.
        if (pharmacyDialog == null) {
            pharmacyDialog = new DialogUtil(context, R.layout.dialog_decoction_pharmacy);
            View view = pharmacyDialog.getLayout();
            ImageView back = (ImageView) view.findViewById(R.id.img_back);
            TextView close = (TextView) view.findViewById(com.zenmerix.im.R.id.tv_right);
            TextView know = (TextView) view.findViewById(R.id.tv_know);
            areaText = (TextView) view.findViewById(R.id.tv_area);
            pharmacyList = (ListView) view.findViewById(R.id.list_pharmacy);
            normalLayout = view.findViewById(R.id.layout_normal);
            emptyLayout = view.findViewById(R.id.layout_empty);
            errorLayout = view.findViewById(R.id.layout_error);
            // Back only dismisses this sheet, leaving area sheets and picks behind it; close and
            // know clear every dialog and all picks.
            back.setOnClickListener(v -> onPharmacyBackClick(v));
            close.setOnClickListener(v -> onPharmacyCloseClick(v));
            know.setOnClickListener(v -> onPharmacyKnowClick(v));
            pharmacyAdapter = new OnlinePharmacyAdapter(context, context.getResources()
                    .getColor(R.color.white));
            pharmacyList.setAdapter(pharmacyAdapter);
            // A replacement pharmacy goes to the listener with the region path chosen so far; no
            // dialog is closed here.
            pharmacyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean selectedItem =
                            (PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean) pharmacyAdapter.getItem(position);
                    listener.optionDecoctionNoSupport(selectedItem, listSelectedRegions());
                }
            });
        }
        switch (state) {
            case STATE_EMPTY: {
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.GONE);
                break;
            }
            case STATE_NORMAL: {
                normalLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                pharmacyAdapter.refreshData(pharmacy);
                // Joins region names in level order, e.g. names A and B give "A - B"; no separator
                // follows the last name.
                List<DecoctionRegionBean> regions = listSelectedRegions();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < regions.size(); i++) {
                    stringBuilder.append(regions.get(i).getRegionName());
                    if (i != regions.size() - 1) stringBuilder.append(" - ");
                }
                areaText.setText(SpannableUtil.getArrayBuilder().regular("当前地区：#" +
                        stringBuilder.toString()));
                TextView name = (TextView) normalLayout.findViewById(R.id.tv_pharmacy_name);
                TextView price = (TextView) normalLayout.findViewById(R.id.tv_herb_price);
                TextView label = (TextView) normalLayout.findViewById(R.id.tv_pharmacy_label);
                TextView hint = (TextView) normalLayout.findViewById(R.id.tv_hint);
                ImageView iconLabel = (ImageView) normalLayout.findViewById(R.id.img_detail);
                TextView recommendLabel = (TextView) normalLayout.findViewById(R.id.tv_recommend);
                View layoutPharmacy = normalLayout.findViewById(R.id.layout_current_pharmacy);
                name.setText(currentPharmacy.getPharmacyName());
                // The price row appears only for a positive value; "0" or a negative price hides
                // it.
                if (Float.parseFloat(currentPharmacy.getHerbPrice()) > 0f) {
                    price.setVisibility(View.VISIBLE);
                    String format = String.format(context.getResources().getString(R.string.pharmacyPrice),
                            currentPharmacy.getHerbPrice());
                    price.setText(format);
                } else {
                    price.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(currentPharmacy.getPharmacyLabel())) {
                    label.setVisibility(View.VISIBLE);
                    label.setText(currentPharmacy.getPharmacyLabel());
                } else {
                    label.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(currentPharmacy.getHint())) {
                    hint.setVisibility(View.VISIBLE);
                    hint.setText(currentPharmacy.getHint());
                } else {
                    hint.setVisibility(View.GONE);

                }
                // The info icon shows only when the pharmacy has a desc path, which the icon's
                // click opens in BaseWebViewActivity.
                recommendLabel.setVisibility(currentPharmacy.isRecommendPharmacy() ? View.VISIBLE :
                        View.GONE);
                iconLabel.setVisibility(TextUtils.isEmpty(currentPharmacy.getDesc()) ?
                        View.GONE : View.VISIBLE);
                // Listeners are set again on every normal-state call so they capture this call's
                // pharmacy, not the one from the first call.
                iconLabel.setOnClickListener(v -> onPharmacyDescClick(currentPharmacy, v));
                layoutPharmacy.setOnClickListener(v -> onCurrentPharmacyClick(currentPharmacy, v));
                break;
            }
            case STATE_ERROR: {
                errorLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.GONE);
                break;
            }
        }
        // Re-added on every show because the dismiss handler removes this key.
        dialogs.put(KEY_PHARMACY, pharmacyDialog);
        pharmacyDialog.showBottomDialog(0.8, dialog -> onPharmacyDialogDismiss(dialog));
    }

    private void onPharmacyDialogDismiss(DialogInterface dialog) {
        dialogs.remove(KEY_PHARMACY);
    }

    private void onCurrentPharmacyClick(PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean
                                                currentPharmacy, View v) {
        // Tapping the current pharmacy reports it the same way as picking a replacement from the
        // list.
        listener.optionDecoctionNoSupport(currentPharmacy, listSelectedRegions());
    }

    private void onPharmacyDescClick(PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean selected,
                                     View v) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        // desc is a path relative to BaseConfigration.HOST, joined with exactly one slash.
        String url = BaseConfigration.HOST.concat("/").concat(selected.getDesc());
        intent.putExtra("open_url", url);
        context.startActivity(intent);
    }

    private void onPharmacyKnowClick(View v) {
        clearDialog();
    }

    private void onPharmacyCloseClick(View v) {
        clearDialog();
    }

    private void onPharmacyBackClick(View v) {
        pharmacyDialog.dismiss();
    }

    /**
     * Ends the whole flow: dismisses every registered sheet, then forgets them and all region
     * picks, so the next flow starts only from what cacheRegions loads.
     */
    public void clearDialog() {
        for (Map.Entry<String, DialogUtil> stringDialogUtilEntry : dialogs.entrySet()) {
            DialogUtil util = stringDialogUtilEntry.getValue();
            util.dismiss();
        }
        dialogs.clear();
        selectedRegions.clear();
    }

    /**
     * Both values are kept for later: patientId for the pharmacy request and pharmacyName for
     * the area dialog tip.
     */
    public void requestDecoctionRegion(String pharmacyName, String patientId, ApiInterface<Object> apiInterface) {
        this.patientId = patientId;
        this.pharmacyName = pharmacyName;
        requestApi(api.decoctionRegion(patientId), apiInterface);
    }

    /**
     * Asks whether the chosen pharmacy serves regionId. Success means it does, possibly with a
     * limit text; error codes pick the pharmacy dialog state: 1061 carries the current pharmacy
     * plus replacements, 1060 gives the empty state, and any other code or a failed call gives the
     * error state.
     */
    public final void requestDecoctionPharmacy(String patientId, String regionId) {
        requestApi(api.decoctionRegionPharmacy(patientId, regionId), new
                ApiErrorCodeInterface<Object>() {
                    @Override
                    public void success(Object o) {
                        Gson gson = new Gson();
                        // The field must be present in the success payload: Gson's get returns
                        // null when it is absent, and getAsString would then throw.
                        String message = gson.toJsonTree(o).getAsJsonObject().get("decoctNonsupportTimesText")
                                .getAsString();
                        // Empty text means no restriction, so a confirmation toast shows; the text
                        // goes to the listener either way.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtil.showCenterLong(DecoctionModel.this.context, "您已选药房支持该区域代煎");
                        }
                        listener.optionDecoctionSupport(listSelectedRegions(), message);
                        // Runs after the listener call, whose region list was built before this
                        // empties selectedRegions; in the other order the listener would get an
                        // empty list.
                        clearDialog();
                    }

                    @Override
                    public void error(Object o, String code, String message) {
                        switch (code) {
                            case "1061": {
                                Gson gson = new Gson();
                                JsonObject data = gson.toJsonTree(o).getAsJsonObject();
                                // Both currentPharmacy and replacePharmacy must exist in the error
                                // payload; the TypeToken lets Gson build a typed list from the
                                // replacement array.
                                JsonObject current = data.get("currentPharmacy").getAsJsonObject();
                                JsonArray array = data.get("replacePharmacy").getAsJsonArray();
                                java.lang.reflect.Type type = new TypeToken<List<PharmacyAndTypeBean.PrescTypesBean
                                        .PharmacyInfosBean>>() {
                                }.getType();
                                List<PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean> pharmacyInfos = gson
                                        .fromJson
                                                (array.toString(), type);
                                PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean p =
                                        gson.fromJson(current, PharmacyAndTypeBean.PrescTypesBean
                                                .PharmacyInfosBean.class);
                                showPharmacyDialog(p, pharmacyInfos, STATE_NORMAL);
                                break;
                            }
                            case "1060":
                                showPharmacyDialog(null, null, STATE_EMPTY);
                                break;
                            default:
                                showPharmacyDialog(null, null, STATE_ERROR);
                                break;
                        }
                    }

                    @Override
                    public void fail() {
                        super.fail();
                        showPharmacyDialog(null, null, STATE_ERROR);
                    }

                }, false,false);
    }

    /**
     * Seeds selectedRegions with earlier picks, one per level; a later item with the same level
     * replaces an earlier one, null or empty input changes nothing, and existing entries are kept.
     */
    public void cacheRegions(List<DecoctionRegionBean> selected) {
        if (selected != null && selected.size() > 0) {
            for (int j = 0; j < selected.size(); j++) {
                DecoctionRegionBean selectedItem = selected.get(j);
                selectedRegions.put(selectedItem.getLevel(), selectedItem);
            }
        }
    }

    /**
     * Returns a new list on each call, so a caller holding it is unaffected by later picks or by
     * clearDialog.
     */
    public final List<DecoctionRegionBean> listSelectedRegions() {
        return new ArrayList<>(selectedRegions.values());
    }

    /**
     * Shows one level of regions as a new sheet. flag 2 lays items out in a FlowLayout; any other
     * value uses a SameWidthViewGroup with spacing and top padding from dimension resources.
     * regions must be non-empty because the sheet is registered under the level of regions.get(0);
     * the presenter and selectRegion both check this before calling.
     */
    public void showAreaDialog(List<DecoctionRegionBean> regions, int flag) {
        DialogUtil dialog = new DialogUtil(context, R.layout.dialog_decoction_area);
        View view = dialog.getLayout();
        ImageView back = (ImageView) view.findViewById(R.id.img_back);
        TextView close = (TextView) view.findViewById(com.zenmerix.im.R.id.tv_right);
        TextView tips = (TextView) view.findViewById(R.id.tv_tip);
        ScrollView scroll = (ScrollView) view.findViewById(R.id.scroll);
        ViewGroup rootView;
        if (flag == 2) {
            FlowLayout flowLayout = new FlowLayout(context);
            rootView = flowLayout;
            flowLayout.setClipChildren(false);
            for (DecoctionRegionBean region : regions) {
                addRegionView(region, rootView, R.layout.item_decoction_area);
            }
        } else {
            SameWidthViewGroup widthViewGroup = new SameWidthViewGroup(context, 4);
            rootView = widthViewGroup;
            widthViewGroup.setHorizontalSpace((int) context.getResources().getDimension(com.zenmerix.im.R.dimen.x12));
            widthViewGroup.setVerticalSpace((int) context.getResources().getDimension(com.zenmerix.im.R.dimen.x19));
            rootView.setClipChildren(false);
            rootView.setClipToPadding(false);
            rootView.setPadding(0, (int) context.getResources().getDimension(com.zenmerix.im.R.dimen.x19), 0, 0);
            for (DecoctionRegionBean region : regions) {
                addRegionView(region, rootView, R.layout.item_decoction_area_average);
            }
        }
        scroll.addView(rootView);
        // Needs pharmacyName from requestDecoctionRegion; concat throws on null.
        tips.setText(SpannableUtil.getArrayBuilder().regular("您选择的#".concat(pharmacyName).concat("#在对应地区可代煎")));
        back.setOnClickListener(v -> dialog.dismiss());
        close.setOnClickListener(v -> onAreaDialogClose(v));
        // Registered under its level so the dismiss handler can remove exactly this level's entry.
        dialogs.put(regions.get(0).getLevel(), dialog);
        dialog.showBottomDialog(0.8, dialog1 -> onAreaDialogDismiss(regions, dialog1));
    }

    private void onAreaDialogClose(View v) {
        clearDialog();
    }

    /**
     * Closing a sheet undoes the pick at its level, taken from the first region; picks at deeper
     * levels stay in the map.
     */
    private void onAreaDialogDismiss(List<DecoctionRegionBean> regions, DialogInterface dialog) {
        String level = regions.get(0).getLevel();
        selectedRegions.remove(level);
        dialogs.remove(level);
    }

    /**
     * Inflates one region item and appends it to rootView. A region whose id matches the cached
     * pick at its level is marked selected first, so reopening the flow highlights the earlier
     * choice. Unsupported regions get a disabled name view, and the support tag follows
     * isSupportFlag.
     */
    @SuppressLint("CheckResult")
    public final void addRegionView(final DecoctionRegionBean region, final ViewGroup rootView, int
            layoutId) {
        if (selectedRegions.containsKey(region.getLevel()) &&
                selectedRegions.get(region.getLevel()).getRegionId().equals(region.getRegionId())) {
            region.setSelected(true);
        }
        // attachToRoot is false because the item is added explicitly at the end, after its
        // listeners are set.
        View view = LayoutInflater.from(context).inflate(layoutId, rootView, false);
        TextView areaName = (TextView) view.findViewById(R.id.tv_area);
        TextView support = (TextView) view.findViewById(R.id.tv_support);
        areaName.setText(region.getRegionName());
        if (!region.isSupport()) areaName.setEnabled(false);
        areaName.setSelected(region.isSelected());
        support.setVisibility(region.isSupportFlag() ? View.VISIBLE : View.GONE);
        areaName.setOnClickListener((v) -> onRegionItemClick(region, rootView, v));
        // throttleFirst passes the first click in each one-second window and drops the rest, so
        // rapid taps don't open several sheets or send several requests.
        RxView.clicks(areaName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> onRegionThrottledClick(areaName, region, rootView, o));
        rootView.addView(view);
    }

    private void onRegionThrottledClick(TextView areaName, DecoctionRegionBean temp,
                                        ViewGroup rootView, Object o) throws Exception {
        selectRegion(areaName, temp, rootView);
    }

    private void onRegionItemClick(DecoctionRegionBean region, ViewGroup rootView, View v) {
        selectRegion((TextView) v, region, rootView);
    }

    /**
     * Marks textView as the selected item in rootView, then either opens the child-level sheet or,
     * for a leaf region, requests pharmacy support for it. Afterwards temp becomes the pick at its
     * level and deeper picks are dropped. Every child of rootView must contain a tv_area TextView.
     */
    public final void selectRegion(TextView textView, DecoctionRegionBean temp, ViewGroup rootView) {
        int count = rootView.getChildCount();
        // Stops at the first selected item, relying on at most one being selected at a time.
        for (int j = 0; j < count; j++) {
            View tempView = rootView.getChildAt(j);
            TextView item = (TextView) tempView.findViewById(R.id.tv_area);
            if (item.isSelected()) {
                item.setSelected(false);
                break;
            }
        }
        textView.setSelected(true);
        // The child sheet is built before temp is stored and deeper picks are dropped, so
        // addRegionView there still sees the earlier cached pick for the child level.
        List<DecoctionRegionBean> cities = temp.getCities();
        if (cities != null && cities.size() > 0) {
            showAreaDialog(cities, 2);
        } else {
            requestDecoctionPharmacy(patientId, temp.getRegionId());
        }
        selectedRegions.put(temp.getLevel(), temp);
        // drop selections deeper than the level just chosen
        Iterator<Map.Entry<String, DecoctionRegionBean>> it = selectedRegions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DecoctionRegionBean> entry = it.next();
            // Levels must parse as integers. Example: with picks at levels 1, 2 and 3, choosing a
            // new level-2 region replaces the level-2 entry and removes level 3.
            if (Integer.parseInt(entry.getValue().getLevel()) > Integer.parseInt(temp.getLevel())) {
                it.remove();
            }
        }
    }
}

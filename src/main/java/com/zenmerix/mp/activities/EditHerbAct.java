package com.zenmerix.mp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.im.model.HerbMenuBean;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DoubleUtil;
import com.zenmerix.mp.utils.HerbMenuUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.bean.editherb.InputHerb;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoConcentrated;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPaste;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPill;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPowder;
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean;
import com.zenmerix.mvp.db.TopicManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ToastUtil;

/**
 * Herb editor of a prescription or template form (every type but tcmpp, which has
 * EditHerbTcmppActivity). Search the pharmacy's herbs, add them, set weights, multiply all
 * weights, remove or clear; 完成 (or back after a change) sends the herbs to the server, which
 * recomputes the prescription, and returns it to the caller (request 1008): consultInfo,
 * followServiceDoctor, followSwitch, selectedAreaId.
 */
public class EditHerbAct extends BaseActivity implements HerbMenuUtil.HerbMenuInterface {
    public static final String URL_SEARCH = "suggestion/searchDrugStorage";
    public static final String URL_EDIT = "v2/doctor/presc/editHerbWeight";

    public EditText editInputHerb;
    public ListView listSuggestion;
    public TextView tvNoFound;
    public LinearLayout layoutHerbContains;
    public TextView tvComplete;
    public TextView tvHerbCount;

    public List<InputHerb> herbs = new ArrayList<>();
    public final List<InputHerb> suggestions = new ArrayList<>();
    public ArrayAdapter<String> suggestionAdapter;
    public HashMap<String, Object> switchParams;
    public String inquiryUrl, snapshotId, topicId, prescType, prescLabel, selectedArea, patientId, pharmacyId;
    public boolean fromTpl;
    public boolean changed;
    public boolean simpleInput;
    public final Gson gson = new Gson();

    public static void JumpIntent(Context context, List<InputHerb> herbList, String inquiryUrl, String snapshotId,
                                  String topicId, String prescType, String pharmacyName, String prescLabel,
                                  String selectedArea, String supplement, boolean isShowMultiple, String tplId,
                                  String diagStr, HashMap<String, Object> switchParams,
                                  List<PrescribeDetailBean.MultiPatient> multiPatientList) {
        Intent intent = new Intent(context, EditHerbAct.class);
        intent.putExtra("herbList", herbList == null ? null : new ArrayList<>(herbList));
        intent.putExtra("inquiryUrl", inquiryUrl);
        intent.putExtra("snapshotId", snapshotId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("prescType", prescType);
        intent.putExtra("pharmacyName", pharmacyName);
        intent.putExtra("prescLabel", prescLabel);
        intent.putExtra("selectedArea", selectedArea);
        intent.putExtra("supplement", supplement);
        intent.putExtra("isShowMultiple", isShowMultiple);
        intent.putExtra("tplId", tplId);
        intent.putExtra("diagStr", diagStr);
        intent.putExtra("switchParams", switchParams);
        intent.putExtra("multiPatientList", multiPatientList == null ? null : new ArrayList<>(multiPatientList));
        ((Activity) context).startActivityForResult(intent, 1008);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_herb;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inquiryUrl = intent.getStringExtra("inquiryUrl");
        snapshotId = intent.getStringExtra("snapshotId");
        topicId = intent.getStringExtra("topicId");
        prescType = intent.getStringExtra("prescType");
        prescLabel = intent.getStringExtra("prescLabel");
        selectedArea = intent.getStringExtra("selectedArea");
        switchParams = (HashMap<String, Object>) intent.getSerializableExtra("switchParams");
        if (switchParams == null) switchParams = new HashMap<>();
        patientId = switchParams.get("patientId") == null ? "" : String.valueOf(switchParams.get("patientId"));
        pharmacyId = switchParams.get("pharmacyId") == null ? "" : String.valueOf(switchParams.get("pharmacyId"));
        fromTpl = Boolean.TRUE.equals(switchParams.get("fromTpl"));
        List<InputHerb> list = (List<InputHerb>) intent.getSerializableExtra("herbList");
        if (list != null) herbs.addAll(list);

        ((TextView) findViewById(R.id.tv_pharmacy_name)).setText(intent.getStringExtra("pharmacyName"));
        editInputHerb = (EditText) findViewById(R.id.edit_input_herb);
        listSuggestion = (ListView) findViewById(R.id.list_suggestion);
        tvNoFound = (TextView) findViewById(R.id.tv_no_found);
        layoutHerbContains = (LinearLayout) findViewById(R.id.layout_herb_contains);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        tvHerbCount = (TextView) findViewById(R.id.tv_herb_count);
        imgBack.setOnClickListener(v -> back());
        tvComplete.setOnClickListener(v -> submit());
        setViewClick(R.id.popup_menu);
        setViewClick(R.id.tv_multiple);

        suggestionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listSuggestion.setAdapter(suggestionAdapter);
        listSuggestion.setOnItemClickListener((parent, view, position, id) -> addHerb(suggestions.get(position)));
        editInputHerb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean searching = !TextUtils.isEmpty(s.toString().trim());
                layoutHerbContains.setVisibility(searching ? View.GONE : View.VISIBLE);
                listSuggestion.setVisibility(View.GONE);
                tvNoFound.setVisibility(View.GONE);
                if (searching) {
                    DoctorAPI.getStorage(patientId, pharmacyId, s.toString().trim(), "", "", 1, 20, okHttpCallback);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        simpleInput = SharedPreferencesUtil.getOneBooleanSharedElement(this, "herbSimpleInput", false);
        applyInputType();
        refreshHerbs();
        if (intent.getBooleanExtra("isShowMultiple", false)) {
            showMultipleDialog();
        }
    }

    /** Simple input offers a plain letter keyboard for the pinyin initials of a herb name. */
    public final void applyInputType() {
        editInputHerb.setInputType(simpleInput
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
    }

    public final void addHerb(InputHerb herb) {
        for (InputHerb h : herbs) {
            if (h.getHerbId().equals(herb.getHerbId())) {
                ToastUtil.showCenter(getApplicationContext(), getString(R.string.herbExisted));
                return;
            }
        }
        herbs.add(herb);
        changed = true;
        editInputHerb.setText("");
        refreshHerbs();
        // The new herb's weight is entered next.
        View row = layoutHerbContains.getChildAt(layoutHerbContains.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.edit_weight)).requestFocus();
    }

    /** Rebuilds the rows of the chosen herbs, in list order. */
    public final void refreshHerbs() {
        layoutHerbContains.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (InputHerb herb : herbs) {
            View row = inflater.inflate(R.layout.item_edit_herb, layoutHerbContains, false);
            ((TextView) row.findViewById(R.id.tv_herb_name)).setText(herb.getTitle());
            ((TextView) row.findViewById(R.id.tv_unit)).setText(herb.getUnit());
            TextView tvWarning = (TextView) row.findViewById(R.id.tv_herb_warning);
            String warning = !herb.isHasStock() ? "缺货" : herb.getWarning();
            tvWarning.setText(warning);
            tvWarning.setVisibility(TextUtils.isEmpty(warning) ? View.GONE : View.VISIBLE);
            EditText editWeight = (EditText) row.findViewById(R.id.edit_weight);
            editWeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editWeight.setText(herb.getWeight());
            editWeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    herb.setWeight(s.toString().trim());
                    changed = true;
                }
            });
            ((ImageView) row.findViewById(R.id.img_delete)).setOnClickListener(v -> {
                herbs.remove(herb);
                changed = true;
                refreshHerbs();
            });
            layoutHerbContains.addView(row);
        }
        tvHerbCount.setText(String.format("%s（共%d味）", prescLabel == null ? "" : prescLabel, herbs.size()));
        tvComplete.setEnabled(!herbs.isEmpty());
    }

    /** Multiplies every weight by the factor the doctor enters (e.g. 2 doubles the recipe). */
    public final void showMultipleDialog() {
        if (herbs.isEmpty()) return;
        EditText editFactor = new EditText(this);
        editFactor.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editFactor.setHint("请输入倍数");
        new AlertDialog.Builder(this).setTitle("药材剂量倍数修改").setView(editFactor)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = editFactor.getText().toString().trim();
                    double factor;
                    try {
                        factor = Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        factor = 0;
                    }
                    if (factor <= 0) {
                        ToastUtil.showCenter(getApplicationContext(), "请输入正确的倍数");
                        return;
                    }
                    for (InputHerb herb : herbs) {
                        if (TextUtils.isEmpty(herb.getWeight())) continue;
                        double weight = DoubleUtil.multiply(Double.parseDouble(herb.getWeight()), factor, 2);
                        herb.setWeight(DoubleUtil.subZeroAndDot(String.valueOf(weight)));
                    }
                    changed = true;
                    refreshHerbs();
                }).show();
    }

    /** Every herb needs a weight above 0. */
    public final boolean checkWeights() {
        for (InputHerb herb : herbs) {
            String weight = herb.getWeight();
            boolean valid;
            try {
                valid = !TextUtils.isEmpty(weight) && Double.parseDouble(weight) > 0;
            } catch (NumberFormatException e) {
                valid = false;
            }
            if (!valid) {
                ToastUtil.showCenter(getApplicationContext(), herb.getTitle() + getString(R.string.minWeight));
                return false;
            }
        }
        return true;
    }

    public final void submit() {
        if (!checkWeights()) return;
        DoctorAPI.editHerbWeight(gson.toJson(herbs), patientId, fromTpl, okHttpCallback);
        showProgressDialog();
    }

    public final void back() {
        if (changed && !herbs.isEmpty()) {
            submit();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnViewClick(View view) {
        if (view.getId() == R.id.popup_menu) {
            int orientation = (int) SharedPreferencesUtil.get(this, "herbOrientation", 0);
            String session = !TextUtils.isEmpty(snapshotId) ? snapshotId : inquiryUrl;
            new HerbMenuUtil(this, topicId, session, simpleInput ? "切换到全拼键盘" : "切换到简拼键盘",
                    orientation, herbs, this).showPop(R.layout.pop_menu_edit_herb, view, 0, 0);
        } else if (view.getId() == R.id.tv_multiple) {
            showMultipleDialog();
        }
    }

    @Override
    public void herbMenuClick(View view) {
        switch (((HerbMenuBean) view.getTag()).getOptionId()) {
            case "backConsult":
                TopicManager.getInstance(this).backToConsult(this, topicId);
                break;
            case "lookInquiry":
                String url = inquiryUrl == null ? "" : inquiryUrl;
                if (!TextUtils.isEmpty(snapshotId)) url = url + (url.contains("?") ? "&" : "?") + "snapshotId=" + snapshotId;
                BaseWebViewActivity.jumpIntent(this, url);
                break;
            case "toggleInputSimple":
            case "toggleInputUsual":
                simpleInput = !simpleInput;
                SharedPreferencesUtil.editBooleanSharedPreference(this, "herbSimpleInput", simpleInput);
                applyInputType();
                break;
            case "herbOrientationVertical":
                SharedPreferencesUtil.editSharedPreference(this, "herbOrientation", 1);
                break;
            case "herbOrientationHorizontal":
                SharedPreferencesUtil.editSharedPreference(this, "herbOrientation", 0);
                break;
            case "clearHerbs":
                herbs.clear();
                changed = true;
                refreshHerbs();
                break;
        }
    }

    /** The server's prescription, read into the model class of this prescription type. */
    public final Class<? extends ConsultInfo> consultInfoClass() {
        switch (prescType == null ? "" : prescType) {
            case "herbalPastePresc":
                return ConsultInfoPaste.class;
            case "littleHoneyPresc":
            case "honeyedPresc":
            case "waterPresc":
                return ConsultInfoPill.class;
            case "concentratedPresc":
                return ConsultInfoConcentrated.class;
            case "powderPresc":
                return ConsultInfoPowder.class;
            default:
                return ConsultInfoHerbExternal.class;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        if (url.contains(URL_SEARCH)) {
            // Results of an older keyword are dropped once the box is empty again.
            if (TextUtils.isEmpty(editInputHerb.getText().toString().trim())) return;
            JSONArray data = response.optJSONArray("data");
            suggestions.clear();
            if (data != null) {
                List<InputHerb> found = gson.fromJson(data.toString(), new TypeToken<List<InputHerb>>() {
                }.getType());
                suggestions.addAll(found);
            }
            List<String> titles = new ArrayList<>();
            for (InputHerb herb : suggestions) titles.add(herb.getTitle());
            suggestionAdapter.clear();
            suggestionAdapter.addAll(titles);
            listSuggestion.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
            tvNoFound.setVisibility(suggestions.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (url.contains(URL_EDIT)) {
            JSONObject data = response.optJSONObject("data");
            if (data == null) return;
            JSONObject consultInfoJson = data.optJSONObject("consultInfo");
            Intent result = new Intent();
            if (consultInfoJson != null) {
                result.putExtra("consultInfo", (Serializable) gson.fromJson(consultInfoJson.toString(), consultInfoClass()));
            }
            result.putExtra("followServiceDoctor", data.optBoolean("followupServiceDoctor", false));
            result.putExtra("followSwitch", data.optBoolean("followupTreatSwitch", false));
            result.putExtra("selectedAreaId", selectedArea);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(URL_SEARCH);
        OkHttpUtils.getInstance().cancelTag(URL_EDIT);
        super.onDestroy();
    }
}

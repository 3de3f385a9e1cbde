/*
 * Keeps a prescription's herb list editable on screen and hands the edited list back through a
 * server round trip. Once laid out, the HerbViewGroup's child views are the list itself:
 * currentHerbs reads them, and the herbs field is refreshed only when the group is rebuilt. The
 * name search and the replacement lookup share one search request, and onSuccess tells them apart
 * by whether replacing is set. The edit request's answer is read into a ConsultInfo of the class
 * that prescType selects. The changed flag, set by each edit, decides whether leaving submits
 * first.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.im.model.HerbMenuBean;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.interfaces.InterfaceEditHerb;
import com.zenmerix.mp.interfaces.InterfaceInput;
import com.zenmerix.mp.models.ReplaceHerbBean;
import com.zenmerix.mp.views.HerbViewGroup;
import com.zenmerix.mp.views.HorizontalHerbLayout;
import com.zenmerix.mp.widgets.BaseHerbLayout;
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
 * EditHerbTcmppActivity). The herbs stand in a HerbViewGroup, two a row (horizontal) or one a
 * line (vertical, the menu switches), with the InputLayout after them: typing there searches the
 * pharmacy's herbs and a picked one is inserted before it; a herb's weight is typed on the
 * number board or stepped with +/-, a dose above the herb's maximum asks for confirmation, an
 * out-of-stock herb can be replaced by one of its replacements, a tapped name sets the decoction
 * hint. 完成 (or back after a change) sends the herbs to the server, which recomputes the
 * prescription, and returns it to the caller (request 1008): consultInfo, followServiceDoctor,
 * followSwitch, selectedAreaId; opened from the price detail page (fromDetailed), which does
 * not wait for a result, the same intent goes to the form as "updateOnline".
 */
public class EditHerbAct extends BaseActivity implements HerbMenuUtil.HerbMenuInterface, InterfaceEditHerb,
        InterfaceInput {
    /**
     * Both URLs are matched with contains in onSuccess to tell the responses apart, and passed to
     * cancelTag in onDestroy.
     */
    public static final String URL_SEARCH = "suggestion/searchDrugStorage";
    public static final String URL_EDIT = "v2/doctor/presc/editHerbWeight";

    public ListView listSuggestion;
    public TextView tvNoFound;
    public HerbViewGroup herbViewGroup;
    public ScrollView scrollHerbs;
    public View layoutNumBoard;
    public TextView tvComplete;
    public TextView tvHerbCount;
    /** The weight field the number board types into. */
    public EditText currentWeight;

    /**
     * Holds the current list only before the first layout, or right after layOutHerbs or
     * showMultipleDialog refresh it; at other times currentHerbs gives the list as shown.
     */
    public List<InputHerb> herbs = new ArrayList<>();
    /**
     * Holds the search hits in the same order as the adapter's titles, so a tapped row's position
     * indexes straight into it.
     */
    public final List<InputHerb> suggestions = new ArrayList<>();
    public ArrayAdapter<String> suggestionAdapter;
    /**
     * Extras handed over by the caller; patientId, pharmacyId, herbUnit and fromTpl are read from
     * it, and it is never null after onCreate.
     */
    public HashMap<String, Object> switchParams;
    public String inquiryUrl, snapshotId, topicId, prescType, prescLabel, selectedArea, patientId, pharmacyId;
    public String supplement, herbUnit;
    /** The out-of-stock herb whose chosen replacement is being looked up. */
    public InputHerb replacing;
    /**
     * Herb id picked in the replacement dialog; only the search hit with exactly this id replaces
     * the herb.
     */
    public String replacementId;
    public boolean fromTpl, fromDetailed;
    /**
     * Set by typing a key, adding, removing, replacing, setting a hint, multiplying or clearing;
     * back submits only when it is true.
     */
    public boolean changed;
    /**
     * Mirrors the herbSimpleInput preference and decides the input type that applyInputType sets.
     */
    public boolean simpleInput;
    public final Gson gson = new Gson();

    /**
     * Starts the editor for a result, so context must be an Activity because it is cast to one.
     * The lists are copied into ArrayList so the Serializable overload of putExtra is chosen, and
     * their elements must be serializable for the intent to carry them. fromDetailed is not set
     * here, so an editor opened this way always answers with setResult.
     */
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
        supplement = intent.getStringExtra("supplement");
        fromDetailed = intent.getBooleanExtra("fromDetailed", false);
        // Missing extras give an empty map, so the lookups below fall back to empty strings
        // instead of failing.
        switchParams = (HashMap<String, Object>) intent.getSerializableExtra("switchParams");
        if (switchParams == null) switchParams = new HashMap<>();
        patientId = switchParams.get("patientId") == null ? "" : String.valueOf(switchParams.get("patientId"));
        pharmacyId = switchParams.get("pharmacyId") == null ? "" : String.valueOf(switchParams.get("pharmacyId"));
        herbUnit = switchParams.get("herbUnit") == null ? "" : String.valueOf(switchParams.get("herbUnit"));
        // Only a real Boolean true counts; any other value, such as the string "true", leaves
        // fromTpl false.
        fromTpl = Boolean.TRUE.equals(switchParams.get("fromTpl"));
        // The handed-over herbs fill the herbs field, which currentHerbs returns until the first
        // layout builds the input view.
        List<InputHerb> list = (List<InputHerb>) intent.getSerializableExtra("herbList");
        if (list != null) herbs.addAll(list);

        ((TextView) findViewById(R.id.tv_pharmacy_name)).setText(intent.getStringExtra("pharmacyName"));
        listSuggestion = (ListView) findViewById(R.id.list_suggestion);
        tvNoFound = (TextView) findViewById(R.id.tv_no_found);
        herbViewGroup = (HerbViewGroup) findViewById(R.id.herb_view_group);
        scrollHerbs = (ScrollView) findViewById(R.id.scroll_herbs);
        layoutNumBoard = findViewById(R.id.layout_num_board);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        tvHerbCount = (TextView) findViewById(R.id.tv_herb_count);
        // The back arrow and the hardware back key (onKeyDown) both go through back, so leaving
        // after a change submits first.
        imgBack.setOnClickListener(v -> back());
        tvComplete.setOnClickListener(v -> submit());
        setViewClick(R.id.popup_menu);
        setViewClick(R.id.tv_multiple);
        initNumBoard((ViewGroup) layoutNumBoard);

        suggestionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listSuggestion.setAdapter(suggestionAdapter);
        listSuggestion.setOnItemClickListener((parent, view, position, id) -> addHerb(suggestions.get(position)));
        // The input mode must be known before layOutHerbs, which applies it to the newly built
        // input.
        simpleInput = SharedPreferencesUtil.getOneBooleanSharedElement(this, "herbSimpleInput", false);
        layOutHerbs((int) SharedPreferencesUtil.get(this, "herbOrientation", HerbViewGroup.HORIZONTAL));
        // The multiple dialog runs only after the first layout, because it reads the herbs from
        // the laid-out views.
        if (intent.getBooleanExtra("isShowMultiple", false)) {
            showMultipleDialog();
        }
    }

    /** Lays the herbs out in orientation (HerbViewGroup.HORIZONTAL or VERTICAL), the input after them. */
    public final void layOutHerbs(int orientation) {
        // The current herbs are read from the old views before changeOrientation rebuilds the
        // group, so edits made so far survive the switch.
        herbs = currentHerbs();
        herbViewGroup.changeOrientation(orientation, herbs, "煎法", herbUnit, true);
        // Only horizontal herb views are put into the edit-enabled state; vertical ones keep
        // whatever changeOrientation gave them.
        for (int i = 0; i < herbViewGroup.getChildCount(); i++) {
            if (herbViewGroup.getChildAt(i) instanceof HorizontalHerbLayout) {
                ((HorizontalHerbLayout) herbViewGroup.getChildAt(i)).setState(HorizontalHerbLayout.STATE_EDIT_ENABLE);
            }
        }
        applyInputType();
        updateHerbCountAndWeight();
        setSureTVEnable();
    }

    /** The herbs in the order they stand (before the first layout: the ones the form handed over). */
    public final List<InputHerb> currentHerbs() {
        if (herbViewGroup.getInputView() == null) return herbs;
        List<InputHerb> shown = new ArrayList<>();
        for (int i = 0; i < herbViewGroup.getChildCount(); i++) {
            if (herbViewGroup.getChildAt(i) instanceof BaseHerbLayout) {
                shown.add(((BaseHerbLayout) herbViewGroup.getChildAt(i)).herb);
            }
        }
        return shown;
    }

    /** Simple input offers a plain letter keyboard for the pinyin initials of a herb name. */
    public final void applyInputType() {
        // Needs the input view, so it can only run after a layout has built it.
        herbViewGroup.getInputView().getEditInput().setInputType(simpleInput
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
    }

    /** The picked herb goes before the input, and its weight is typed next. */
    public final void addHerb(InputHerb herb) {
        // Duplicates are judged by herb id: picking a herb already shown only shows a toast and
        // changes nothing.
        for (InputHerb h : currentHerbs()) {
            if (h.getHerbId().equals(herb.getHerbId())) {
                ToastUtil.showCenter(getApplicationContext(), getString(R.string.herbExisted));
                return;
            }
        }
        changed = true;
        herbViewGroup.getInputView().getEditInput().setText("");
        // The input view's current index is the insert position, so the herb lands directly before
        // the input and after all the others.
        herbViewGroup.insertHerb(herb, herbViewGroup.getInputViewIndex());
        updateHerbCountAndWeight();
        setSureTVEnable();
    }

    /** The number board: digits and the point type into the current weight, 确定 checks the dose. */
    public final void initNumBoard(ViewGroup board) {
        // The board must hold rows that are ViewGroups. Within them, keys with no id are the digit
        // and point keys, and their label text is what gets typed.
        for (int r = 0; r < board.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) board.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                View key = row.getChildAt(k);
                if (key.getId() == View.NO_ID) {
                    key.setOnClickListener(v -> typeKey(((TextView) v).getText().toString()));
                }
            }
        }
        board.findViewById(R.id.tv_num_delete).setOnClickListener(v -> {
            // With no weight field selected, delete does nothing; otherwise it drops the last
            // character, so 15 becomes 1.
            String text = currentWeight == null ? "" : currentWeight.getText().toString();
            if (!text.isEmpty()) currentWeight.setText(text.substring(0, text.length() - 1));
        });
        board.findViewById(R.id.tv_num_hide).setOnClickListener(v -> layoutNumBoard.setVisibility(View.GONE));
        board.findViewById(R.id.tv_num_submit).setOnClickListener(v -> submitWeight());
    }

    public final void typeKey(String key) {
        // Keys are ignored until showNumBoard has picked a weight field.
        if (currentWeight == null) return;
        String shown = currentWeight.getText().toString();
        // A lone 0 is replaced rather than extended, so typing 5 after 0 gives 5, not 05.
        String text = ("0".equals(shown) ? "" : shown) + key;
        // At most two decimals and 9999, like the +/- buttons.
        if (!text.matches("\\d{1,4}(\\.\\d{0,2})?")) return;
        // Traced: 12.3 followed by 4 gives 12.34, which matches; a further 5 gives 12.345 and is
        // dropped, as is a fifth integer digit.
        currentWeight.setText(text);
        changed = true;
    }

    /** 确定 on the number board: a dose above the maximum asks first, else the input comes back. */
    public final void submitWeight() {
        if (currentWeight == null) return;
        // The count line is refreshed first, so the total includes the weight just typed.
        updateHerbCountAndWeight();
        EditText excess = checkExcessMultiple(currentWeight);
        if (excess != null) {
            // The board stays open behind the dialog; only 确认用量 returns to the input.
            showExcessMultipleDialog(excess);
        } else {
            showInput(false);
        }
    }

    @Override
    public void removeHerb(View view) {
        // All herb views are reset before the removal, and the number board is hidden because the
        // removed herb may own the weight being typed.
        herbViewGroup.resetAllView();
        herbViewGroup.removeView(view);
        changed = true;
        layoutNumBoard.setVisibility(View.GONE);
        updateHerbCountAndWeight();
        setSureTVEnable();
    }

    @Override
    public void removeHerb(String herb) {
        // Only the first view whose herb has this id is removed.
        for (int i = 0; i < herbViewGroup.getChildCount(); i++) {
            View child = herbViewGroup.getChildAt(i);
            if (child instanceof BaseHerbLayout && herb.equals(((BaseHerbLayout) child).herb.getHerbId())) {
                removeHerb(child);
                return;
            }
        }
    }

    /** The decoction hint of the tapped herb, picked from the usual ones (无 clears it). */
    @Override
    public void optionHint(View view) {
        BaseHerbLayout layout = (BaseHerbLayout) view;
        // The hints come from one string resource split on #, and the last entry clears the hint.
        // With three entries, picking the third sets an empty hint.
        String[] hints = getString(R.string.herbHints).split("#");
        new AlertDialog.Builder(this).setTitle(layout.herb.getTitle() + " 煎法")
                .setItems(hints, (dialog, which) -> {
                    layout.herb.setHint(which == hints.length - 1 ? "" : hints[which]);
                    // parseHerb redraws the view from the herb, so the new hint shows at once.
                    layout.parseHerb(layout.herb);
                    changed = true;
                }).show();
    }

    @Override
    public void showNumBoard(RelativeLayout view) {
        if (view instanceof BaseHerbLayout) showNumBoard((BaseHerbLayout) view);
    }

    @Override
    public void showNumBoard(BaseHerbLayout view) {
        currentWeight = view.editWeight;
        // The herb is tagged onto its weight field, so checkExcessMultiple(EditText) and the
        // excess dialog can find it from the field alone.
        currentWeight.setTag(view.herb);
        // The system keyboard is closed so it does not cover the number board.
        hideInputMethod();
        layoutNumBoard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVerticalHintInfo(InputHerb herb, TextView tvHint) {
        tvHint.setText(TextUtils.isEmpty(herb.getHint()) ? "煎法" : herb.getHint());
    }

    /** Out of stock, the herb's warning, or its usual dose and maximum. */
    @Override
    public void showHerbStatus(InputHerb herb, TextView tvDelete) {
        String status;
        // Out of stock takes precedence over a warning, and a warning over the dose text. Example:
        // in stock, no warning, usual 10 and 15, limit 0 gives 常用10-15克, with the trailing space
        // removed by trim.
        if (!herb.isHasStock()) {
            status = "缺货";
        } else if (!TextUtils.isEmpty(herb.getWarning())) {
            status = herb.getWarning();
        } else {
            List<String> usual = herb.getRecommendWeights();
            status = (usual == null || usual.isEmpty() ? "" : "常用" + TextUtils.join("-", usual) + "克 ")
                    + (herb.getLimit() > 0 ? "最大" + DoubleUtil.subZeroAndDot(String.valueOf(herb.getLimit())) + "克" : "");
        }
        tvDelete.setText(status.trim());
    }

    /** The replacements in stock; the chosen one is looked up and takes the herb's place and weight. */
    @Override
    public void replaceHerbDialog(InputHerb herb) {
        List<ReplaceHerbBean> replacements = herb.getReplaceableHerbList();
        String[] names = new String[replacements.size()];
        for (int i = 0; i < names.length; i++) names[i] = replacements.get(i).getHerbName();
        new AlertDialog.Builder(this).setTitle(herb.getTitle() + "缺货，替换为")
                .setItems(names, (dialog, which) -> {
                    // The pick is remembered in replacing and replacementId, then the
                    // replacement's name is searched; onSuccess sees replacing set and completes
                    // the swap with the hit whose id matches.
                    replacing = herb;
                    replacementId = replacements.get(which).getHerbId();
                    DoctorAPI.getStorage(patientId, pharmacyId, names[which], "", "", 1, 20, okHttpCallback);
                })
                .setNegativeButton("取消", null).show();
    }

    public final void replaceHerb(InputHerb replacement) {
        // As in adding: a herb already on the prescription is not put in twice.
        for (InputHerb h : currentHerbs()) {
            if (h.getHerbId().equals(replacement.getHerbId())) {
                replacing = null;
                ToastUtil.showCenter(getApplicationContext(), getString(R.string.herbExisted));
                return;
            }
        }
        // The herb view is found by identity with replacing. The replacement takes over its weight
        // and gram weight before the view is redrawn with it.
        for (int i = 0; i < herbViewGroup.getChildCount(); i++) {
            View child = herbViewGroup.getChildAt(i);
            if (child instanceof BaseHerbLayout && ((BaseHerbLayout) child).herb == replacing) {
                replacement.setWeight(replacing.getWeight());
                replacement.setGramWeight(replacing.getGramWeight());
                ((BaseHerbLayout) child).parseHerb(replacement);
            }
        }
        // Cleared on every path, so a later search response is treated as a name search again.
        replacing = null;
        changed = true;
        updateHerbCountAndWeight();
    }

    @Override
    public void changeLevel(View view) {
        // Levels are changed on the rows of EditHerbAdapter; the herb views here show none.
    }

    /** The count of herbs and their total weight, under the herbs. */
    @Override
    public void updateHerbCountAndWeight() {
        // Empty or unparsable weights add 0 through parseWeight. With three herbs weighing 10,
        // 15.5 and 6, the count shown is 3 and the total summed is 31.5.
        List<InputHerb> shown = currentHerbs();
        double total = 0;
        for (InputHerb herb : shown) {
            total += parseWeight(herb.getWeight());
        }
        tvHerbCount.setText(String.format("%s（共%d味，%s克）", prescLabel == null ? "" : prescLabel, shown.size(),
                DoubleUtil.subZeroAndDot(String.valueOf(DoubleUtil.multiply(total, 1, 2)))));
    }

    @Override
    public void showExcessMultipleDialog(EditText editText) {
        showExcessMultipleDialog((InputHerb) editText.getTag());
    }

    @Override
    public EditText checkExcessMultiple(EditText editText) {
        // Returns the same field when its tagged herb is above the maximum, else null; a field
        // without an InputHerb tag is never reported.
        return editText.getTag() instanceof InputHerb && checkExcessMultiple((InputHerb) editText.getTag()) != null
                ? editText : null;
    }

    /** 修改 goes back to the weight; 确认用量 keeps it. */
    @Override
    public void showExcessMultipleDialog(InputHerb herb) {
        // 修改 only closes the dialog, leaving the board on the same weight so it can be corrected.
        new AlertDialog.Builder(this).setTitle("超过最大用量")
                .setMessage(herb.getTitle() + " " + DoubleUtil.subZeroAndDot(herb.getWeight()) + "克，超过最大用量"
                        + DoubleUtil.subZeroAndDot(String.valueOf(herb.getLimit())) + "克，请确认是否按当前用量开方")
                .setNegativeButton("修改", null)
                .setPositiveButton("确认用量", (dialog, which) -> showInput(false)).show();
    }

    /** The herb when its weight is above its maximum dose, else null. */
    @Override
    public InputHerb checkExcessMultiple(InputHerb herb) {
        // A limit of 0 or less means no maximum. Example: limit 30 and weight 45 returns the herb,
        // while an empty weight parses to 0 and returns null.
        return herb != null && herb.getLimit() > 0 && parseWeight(herb.getWeight()) > herb.getLimit() ? herb : null;
    }

    @Override
    public void setSureTVEnable() {
        // 完成 can be tapped only while at least one herb is shown.
        tvComplete.setEnabled(!currentHerbs().isEmpty());
    }

    @Override
    public void showHerbStatusAfterOption(InputHerb herb, TextView tvDelete) {
        showHerbStatus(herb, tvDelete);
    }

    @Override
    public boolean isWeightChangedByEditable(String herbId, String weight) {
        // An id that is not on the list counts as unchanged.
        for (InputHerb herb : currentHerbs()) {
            if (herb.getHerbId().equals(herbId)) return !TextUtils.equals(herb.getWeight(), weight);
        }
        return false;
    }

    /** Back to typing herb names: the herb views close and the number board hides. */
    @Override
    public void resetInput() {
        showInput(false);
    }

    @Override
    public void showInput(boolean forgeToKeyboard) {
        // Clearing currentWeight makes the board's keys do nothing until a herb's weight is picked
        // again.
        layoutNumBoard.setVisibility(View.GONE);
        currentWeight = null;
        herbViewGroup.showInputView();
        scrollToBottom();
    }

    @Override
    public void inputTextChange(String s) {
        // Each change hides the old results. A blank or space-only text sends no search; a
        // non-blank one is searched trimmed, and its results are shown in onSuccess.
        boolean searching = !TextUtils.isEmpty(s.trim());
        listSuggestion.setVisibility(View.GONE);
        tvNoFound.setVisibility(View.GONE);
        if (searching) {
            DoctorAPI.getStorage(patientId, pharmacyId, s.trim(), "", "", 1, 20, okHttpCallback);
        }
    }

    /** The input's 系统键盘: herb names are typed in full on the system keyboard. */
    @Override
    public void gotoUsual() {
        // Unlike the menu toggle, this always switches to full input and stores that choice.
        simpleInput = false;
        SharedPreferencesUtil.editBooleanSharedPreference(this, "herbSimpleInput", false);
        applyInputType();
    }

    @Override
    public void scrollToBottom() {
        // Posted so the scroll runs after the pending layout, once newly added views have their
        // height.
        scrollHerbs.post(() -> scrollHerbs.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Null, empty or unparsable weights count as 0, so sums and limit checks never throw.
     */
    private static double parseWeight(String weight) {
        try {
            return TextUtils.isEmpty(weight) ? 0 : Double.parseDouble(weight);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Multiplies every weight by the factor the doctor enters (e.g. 2 doubles the recipe). */
    public final void showMultipleDialog() {
        // The herb objects taken here are the ones the views hold, so the weights set below change
        // them in place before layOutHerbs redraws. With no herbs, no dialog opens.
        herbs = currentHerbs();
        if (herbs.isEmpty()) return;
        EditText editFactor = new EditText(this);
        editFactor.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editFactor.setHint("请输入倍数");
        new AlertDialog.Builder(this).setTitle("药材剂量倍数修改").setView(editFactor)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = editFactor.getText().toString().trim();
                    // Text that is not a number becomes 0 and, like 0 or a negative factor, is
                    // refused with a toast.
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
                    // Herbs without a weight are skipped; the others are multiplied with a scale
                    // of two decimals, so 10 by 1.5 gives 15.
                    for (InputHerb herb : herbs) {
                        if (TextUtils.isEmpty(herb.getWeight())) continue;
                        double weight = DoubleUtil.multiply(Double.parseDouble(herb.getWeight()), factor, 2);
                        herb.setWeight(DoubleUtil.subZeroAndDot(String.valueOf(weight)));
                    }
                    changed = true;
                    // Relaid in the current orientation so every view shows its new weight.
                    layOutHerbs(herbViewGroup.orientation);
                }).show();
    }

    /** Every herb needs a weight above 0. */
    public final boolean checkWeights() {
        // The first herb with an empty, non-numeric or non-positive weight stops the check with a
        // toast naming it.
        for (InputHerb herb : currentHerbs()) {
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
        // The herbs are sent as JSON; the answer arrives in onSuccess under URL_EDIT, which sets
        // the result and finishes.
        DoctorAPI.editHerbWeight(gson.toJson(currentHerbs()), patientId, fromTpl, okHttpCallback);
        showProgressDialog();
    }

    public final void back() {
        // Leaving with no change, or with every herb removed, finishes without sending anything,
        // so the caller gets no new prescription. A failed weight check in submit keeps the editor
        // open.
        if (changed && !currentHerbs().isEmpty()) {
            submit();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed, so it goes through back and its submit instead of finishing
        // the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnViewClick(View view) {
        if (view.getId() == R.id.popup_menu) {
            int orientation = (int) SharedPreferencesUtil.get(this, "herbOrientation", HerbViewGroup.HORIZONTAL);
            // The menu gets the snapshot id when there is one, else the inquiry URL. The toggle
            // label offers the mode that is not in use.
            String session = !TextUtils.isEmpty(snapshotId) ? snapshotId : inquiryUrl;
            new HerbMenuUtil(this, topicId, session, simpleInput ? "切换到全拼键盘" : "切换到简拼键盘",
                    orientation, currentHerbs(), this).showPop(R.layout.pop_menu_edit_herb, view, 0, 0);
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
                // With no inquiry URL, one is built from DoctorAPI.INQUIRY_URL and the patient id.
                // A snapshot id is then appended with ? or &, depending on whether the URL already
                // has a query, so page?a=1 becomes page?a=1&snapshotId=s.
                String url = TextUtils.isEmpty(inquiryUrl) ? DoctorAPI.INQUIRY_URL + "&patientId=" + patientId : inquiryUrl;
                if (!TextUtils.isEmpty(snapshotId)) url = url + (url.contains("?") ? "&" : "?") + "snapshotId=" + snapshotId;
                BaseWebViewActivity.jumpIntent(this, url);
                break;
            // Both toggle ids flip the current mode, whichever mode is in use, and the new choice
            // is stored.
            case "toggleInputSimple":
            case "toggleInputUsual":
                simpleInput = !simpleInput;
                SharedPreferencesUtil.editBooleanSharedPreference(this, "herbSimpleInput", simpleInput);
                applyInputType();
                break;
            case "herbOrientationVertical":
                // The orientation is stored before the relayout so the next opening starts in it
                // too.
                SharedPreferencesUtil.editSharedPreference(this, "herbOrientation", HerbViewGroup.VERTICAL);
                layOutHerbs(HerbViewGroup.VERTICAL);
                break;
            case "herbOrientationHorizontal":
                SharedPreferencesUtil.editSharedPreference(this, "herbOrientation", HerbViewGroup.HORIZONTAL);
                layOutHerbs(HerbViewGroup.HORIZONTAL);
                break;
            case "clearHerbs":
                // Clearing marks the list changed, but with no herbs back only finishes, so an
                // emptied list is never sent.
                herbViewGroup.clearView();
                changed = true;
                updateHerbCountAndWeight();
                setSureTVEnable();
                break;
        }
    }

    /** The server's prescription, read into the model class of this prescription type. */
    public final Class<? extends ConsultInfo> consultInfoClass() {
        // A null type is treated as empty and falls to the default, as does any unlisted type; the
        // three pill types share one model class.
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
        // The name search and the replacement lookup both answer here under URL_SEARCH; replacing
        // being set marks the replacement lookup.
        if (url.contains(URL_SEARCH)) {
            JSONArray data = response.optJSONArray("data");
            if (replacing != null) {
                // A missing data array becomes the text null, which Gson reads as a null list, and
                // the empty-list fallback below handles that.
                List<InputHerb> found = gson.fromJson(String.valueOf(data), new TypeToken<List<InputHerb>>() {
                }.getType());
                for (InputHerb herb : found == null ? new ArrayList<InputHerb>() : found) {
                    if (herb.getHerbId().equals(replacementId)) replaceHerb(herb);
                }
                // Cleared even when no hit matched, so the herb simply stays as it was.
                replacing = null;
                return;
            }
            // Results of an older keyword are dropped once the box is empty again.
            if (TextUtils.isEmpty(herbViewGroup.getInputView().getEditInput().getText().toString().trim())) return;
            // The list and the adapter are replaced together, so row positions keep matching
            // suggestions.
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
            // An empty result shows the not-found text instead of the list.
            listSuggestion.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
            tvNoFound.setVisibility(suggestions.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (url.contains(URL_EDIT)) {
            JSONObject data = response.optJSONObject("data");
            // Without data nothing is returned and the editor stays open.
            if (data == null) return;
            JSONObject consultInfoJson = data.optJSONObject("consultInfo");
            Intent result = new Intent();
            if (consultInfoJson != null) {
                // The server's JSON is read into the class that consultInfoClass picks for
                // prescType.
                ConsultInfo info = gson.fromJson(consultInfoJson.toString(), consultInfoClass());
                // The supplement the form holds stays when the server's prescription has none.
                if (info instanceof ConsultInfoHerbExternal
                        && TextUtils.isEmpty(((ConsultInfoHerbExternal) info).getSupplement())) {
                    ((ConsultInfoHerbExternal) info).setSupplement(supplement);
                }
                result.putExtra("consultInfo", (Serializable) info);
            }
            // The server's followupServiceDoctor and followupTreatSwitch go back to the caller as
            // followServiceDoctor and followSwitch, false when absent; the area id is the one
            // handed in.
            result.putExtra("followServiceDoctor", data.optBoolean("followupServiceDoctor", false));
            result.putExtra("followSwitch", data.optBoolean("followupTreatSwitch", false));
            result.putExtra("selectedAreaId", selectedArea);
            if (fromDetailed) {
                // The price detail page started this without waiting for a result; the form
                // listens for it.
                MsgCenter.fireNull("updateOnline", result);
            } else {
                setResult(RESULT_OK, result);
            }
            // Finishes in both cases, after the result is set or the event is fired.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending OkHttpUtils requests tagged with either URL constant before the activity
        // is torn down.
        OkHttpUtils.getInstance().cancelTag(URL_SEARCH);
        OkHttpUtils.getInstance().cancelTag(URL_EDIT);
        super.onDestroy();
    }
}

/*
 * Lets the user pick recipients and then either sends content to them through a server call or
 * hands the choice back to the caller, depending on the "from" extra. Recipients can be all
 * patients, chosen groups, or a hand-picked patient list. onCreate reads the extras in initData,
 * builds the header and adapter, then asks for the group list. onSuccess fills groups with the
 * server's groups and then appends one entry with no group id that stands for individually picked
 * patients. Selection state is split across each GroupBean's chosen flag,
 * patientIds/selectedPatients and the selected state of the all-patients header view, and
 * refreshConfirmState derives the confirm button's enabled state from them.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.SendGroupAdapter;
import com.zenmerix.mp.models.GroupMsg;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.activity.article.MyArticleActivity;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.group.GroupBean;
import com.zenmerix.mvp.bean.group.GroupPatientBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import utils.SpannableStringUtils;
import utils.ToastUtil;

/**
 * Network replies are routed by matching substrings of the request URL in onSuccess and onError,
 * and clicks on views registered with this as listener land in OnViewClick.
 */
public class SendToGroupActivity extends BaseActivity {
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindColor(R.color.cool_grey)
    int coolGrey;
    @BindColor(R.color.main_color_orange)
    int colorRed;
    @BindString(R.string.cancel)
    String strCancel;
    @BindString(R.string.backToEdit)
    String strBackToEdit;

    private Gson gson;
    /**
     * Group ids passed in by the caller; matching groups are pre-chosen when the group list
     * arrives.
     */
    private ArrayList<String> initialGroupIds;
    /**
     * Patients passed in by the caller, copied into the trailing patient entry when the list
     * loads; cleared once that entry is replaced by a picked group.
     */
    private ArrayList<GroupMsg.PatientsBean> initialPatients;
    /**
     * from picks the header layout, adapter flag, confirm action and success handling; initData
     * calls equals on it, so every launching intent must carry it.
     */
    private String from, organIds, articleId, activitySource;
    private boolean loadCache;
    /**
     * Remaining send count shown in the header: taken from the dutyReminder extra, then
     * overwritten by the checkGroupNotice reply for article sources.
     */
    private int sendTimes = 0;
    private List<GroupBean> groups;//群组列表
    private List<String> groupIds;//所有选中组的列表
    /**
     * Kept in step with selectedPatients; both are refilled together in onActivityResult and
     * onSuccess.
     */
    private List<String> patientIds;//选中的直接患者
    private ArrayList<GroupPatientBean> selectedPatients;//选中的直接患者
    /**
     * Shares the groups and selectedPatients lists by reference, so code mutates those lists and
     * then calls notifyDataSetChanged instead of handing over new data.
     */
    private SendGroupAdapter adapter;
    private ImageView imgSelected;
    private TextView tvAllPatients, tvSendTimes;
    private LinearLayout layoutSendOfficialMsg;

    /**
     * Needs initData to have run first, because it reads from, sendTimes and adapter.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_send_group, null);
        imgSelected = headerView.findViewById(R.id.img_selected);
        layoutSendOfficialMsg = headerView.findViewById(R.id.layout_send_official_msg);
        tvAllPatients = headerView.findViewById(R.id.tv_all_patients);
        tvSendTimes = headerView.findViewById(R.id.tv_send_times);

        // The header is added before the adapter is attached, which older platform versions
        // require for ListView headers.
        listview.addHeaderView(headerView);
        listview.setAdapter(adapter);

        layoutBack.setOnClickListener(this);
        layoutSendOfficialMsg.setOnClickListener(this);
        tvAllPatients.setOnClickListener(this);
        // Group-message mode hides the official-account toggle and relabels confirm; every other
        // source shows the remaining count built from the current sendTimes.
        if (from.equals("GroupMsg")) {//群消息 隐藏公众号消息
            layoutSendOfficialMsg.setVisibility(View.GONE);
            tvConfirm.setText("确定");
        } else {
            layoutSendOfficialMsg.setVisibility(View.VISIBLE);
            tvSendTimes.setText(SpannableStringUtils.getBuilder("本月还可群发 ")
                    .setForegroundColor(coolGrey)
                    .append(String.valueOf(sendTimes)).setForegroundColor(colorRed)
                    .append(" 次").setForegroundColor(coolGrey)
                    .create());
            tvConfirm.setText("发送");
        }
        // Article sources fetch the live remaining count; the reply repaints tvSendTimes in
        // onSuccess.
        if (from.equals("fromArticle") || from.equals("fromArticleShare")) {
            DoctorAPI.checkNotice(okHttpCallback);
            showProgressDialog();
        }
        // Runs after the else above, so it re-hides the toggle that branch just made visible.
        if (from.equals("fromShareUrl")) {
            layoutSendOfficialMsg.setVisibility(View.GONE);
        }
        tvConfirm.setOnClickListener(this);
        // performClick runs the listener even when the layout is GONE, so imgSelected starts
        // selected in every mode.
        layoutSendOfficialMsg.performClick();//默认发送公众号
    }

    @Override
    public int getLayout() {
        return R.layout.layout_send_to_group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initHeaderView();
        DoctorAPI.getGroupList(okHttpCallback);
        showProgressDialog();
    }

    /**
     * Reads only the extras relevant to the source; organIds, articleId, loadCache and
     * activitySource stay null or false otherwise.
     */
    private void initData() {
        gson = new Gson();
        from = getIntent().getStringExtra("from");
        if (!from.equals("GroupMsg")) {
            sendTimes = getIntent().getIntExtra("dutyReminder", 0);
        }
        if (from.equals("fromBookingMultiOrgan"))
            organIds = getIntent().getStringExtra("organIds");
        initialGroupIds = getIntent().getStringArrayListExtra("groups");
        initialPatients = (ArrayList<GroupMsg.PatientsBean>) getIntent().getSerializableExtra("patients");
        if (from.equals("fromArticle") || from.equals("fromArticleShare")) {
            articleId = getIntent().getStringExtra("articleId");
            // loadCache defaults to true when the extra is missing.
            loadCache = getIntent().getBooleanExtra("loadCache", true);
        }
        if (from.equals("fromShareUrl")) {
            activitySource = getIntent().getStringExtra("activitySource");
        }

        groups = new ArrayList<>();
        groupIds = new ArrayList<>();
        patientIds = new ArrayList<>();
        selectedPatients = new ArrayList<>();
        if (from.equals("fromArticle") || from.equals("fromArticleShare")) {
            adapter = new SendGroupAdapter(this, groups, selectedPatients, choiceHandler, true);
        } else {
            adapter = new SendGroupAdapter(this, groups, selectedPatients, choiceHandler, false);
        }
    }

    /**
     * 选择分组
     */
    Handler choiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 comes with the tapped GroupBean in obj and its list index in arg1.
            if (msg.what == 0) {
                GroupBean groupBean = (GroupBean) msg.obj;
                int pos = msg.arg1;
                //最后一项是患者分类，未选择患者时不能选中
                if (pos == groups.size() - 1 && TextUtils.isEmpty(groups.get(pos).getGroupId())
                        && patientIds.size() == 0) return;
                groupBean.setChoosed(!groupBean.isChoosed());
                groups.set(pos, groupBean);
                // Choosing a group turns off all-patients; unchoosing leaves it as it was.
                if (groupBean.isChoosed()) tvAllPatients.setSelected(false);//选择组，取消所有患者
                adapter.notifyDataSetChanged();
                refreshConfirmState();
            }
        }
    };

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back: //退出
                finish();
                break;
            case R.id.layout_send_official_msg: //是否发送到公众号
                imgSelected.setSelected(!imgSelected.isSelected());
                break;
            case R.id.tv_all_patients: //选择所有患者
                // Selecting all-patients clears every chosen flag, including the trailing entry,
                // but keeps patientIds.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    for (int i = 0; i < groups.size(); i++)
                        groups.get(i).setChoosed(false);
                    adapter.notifyDataSetChanged();
                }
                refreshConfirmState();
                break;
            case R.id.tv_confirm://确认
                // Ignored until the group list has loaded, since onSuccess always adds at least
                // the trailing entry.
                if (groups.size() == 0) return;
                switch (from) {
                    case "fromBooking":
                        String bookingGroups = buildGroupIdsJson();
                        String bookingPatients = buildPatientIdsJson();
                        // The two flags are sent as 1 or 0; the group and patient strings are
                        // empty when all-patients is on.
                        DoctorAPI.shareDutyInfo(0, imgSelected.isSelected() ? 1 : 0,
                                tvAllPatients.isSelected() ? 1 : 0, bookingGroups, bookingPatients, "", okHttpCallback);
                        showProgressDialog();
                        break;
                    case "fromBookingMultiOrgan"://多机构号源
                        String multiOrganGroups = buildGroupIdsJson();
                        String multiOrganPatients = buildPatientIdsJson();
                        DoctorAPI.shareDutyInfo(2, imgSelected.isSelected() ? 1 : 0,
                                tvAllPatients.isSelected() ? 1 : 0, multiOrganGroups, multiOrganPatients, organIds, okHttpCallback);
                        showProgressDialog();
                        break;
                    case "fromArticleShare"://健康教育分享
                    case "fromArticle": //健康教育
                        String articleGroups = buildGroupIdsJson();
                        String articlePatients = buildPatientIdsJson();
                        DoctorAPI.sendArticleToPatient(articleId, imgSelected.isSelected() ? 1 : 0,
                                tvAllPatients.isSelected() ? 1 : 0, articleGroups, articlePatients, 0,
                                loadCache, okHttpCallback);
                        showProgressDialog();
                        break;
                    case "fromShareUrl":
                        String shareUrlGroups = buildGroupIdsJson();
                        String shareUrlPatients = buildPatientIdsJson();
                        // Unlike the other sends, this one passes all-patients as a boolean and
                        // carries no official-account flag.
                        DoctorAPI.sendEventToPatient(activitySource, tvAllPatients.isSelected(), shareUrlGroups, shareUrlPatients, okHttpCallback);
                        showProgressDialog();
                        break;
                    case "GroupMsg": //群发信息
                        // Only entries with a non-empty id count, so the unpicked trailing entry
                        // is skipped.
                        for (GroupBean groupBean : groups)
                            if (groupBean.isChoosed() && !TextUtils.isEmpty(groupBean.getGroupId()))
                                groupIds.add(groupBean.getGroupId());
                        // Individually picked patients are dropped unless the trailing entry is
                        // chosen.
                        if (groups.size() >= 1 && !groups.get(groups.size() - 1).isChoosed()) {
                            patientIds.clear();
                        }
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("isAll", tvAllPatients.isSelected());
                        resultIntent.putExtra("groups", gson.toJson(groupIds));
                        resultIntent.putExtra("patients", gson.toJson(patientIds));
                        // The caller receives result code 200, not RESULT_OK, with the group and
                        // patient id lists as JSON strings.
                        setResult(200, resultIntent);
                        finish();
                        break;
                }
        }
    }

    /**
     * Returns "" when all-patients is on; otherwise a JSON array of chosen non-empty group ids,
     * e.g. two chosen groups "a" and "b" give ["a","b"], and an empty choice gives [].
     */
    private String buildGroupIdsJson() {
        String groupStr = "";
        if (!tvAllPatients.isSelected()) {
            //不是全部患者
            groupIds.clear();
            for (GroupBean groupBean : groups)
                if (groupBean.isChoosed() && !TextUtils.isEmpty(groupBean.getGroupId()))
                    groupIds.add(groupBean.getGroupId());
            groupStr = gson.toJson(groupIds);
        }
        return groupStr;
    }

    /**
     * Returns "" when all-patients is on or the trailing entry is not chosen; otherwise patientIds
     * as JSON, e.g. ["p1","p2"].
     */
    private String buildPatientIdsJson() {//指定患者分类
        String patientS = "";
        if (!tvAllPatients.isSelected() && groups.size() >= 1 && groups.get(groups.size() - 1).isChoosed()) {
            patientS = gson.toJson(patientIds);
        }
        return patientS;
    }

    /**
     * Confirm is enabled when all-patients is on or any chosen entry has a positive patient count;
     * a chosen group with zero patients does not count.
     */
    protected void refreshConfirmState() {
        if (tvAllPatients.isSelected()) {
            tvConfirm.setEnabled(true);
            return;
        }
        for (GroupBean groupBean : groups)
            if (groupBean.isChoosed() && groupBean.getPatientCount() > 0) {
                tvConfirm.setEnabled(true);
                return;
            }
        tvConfirm.setEnabled(false);
    }

    /**
     * 显示异常对话框
     */
    private void showErrorDialog(String msg) {
        new DialogUtil(SendToGroupActivity.this, msg, strCancel, strBackToEdit, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                refreshConfirmState();
            }
        }, () -> {
        }).showCustomDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            String groupId = data.getStringExtra("groupId");
            if (TextUtils.isEmpty(groupId)) { //选择的是患者分类里面的患者
                ArrayList<GroupPatientBean> patients = (ArrayList<GroupPatientBean>) data.getSerializableExtra("selectedPatient");
                // The new pick replaces the old one, and duplicate patient ids are kept once.
                patientIds.clear();
                selectedPatients.clear();
                if (patients != null && patients.size() > 0) {
                    for (GroupPatientBean bean : patients)
                        if (!patientIds.contains(bean.getPatientId())) {
                            patientIds.add(bean.getPatientId());
                            selectedPatients.add(bean);
                        }
                    groups.get(groups.size() - 1).setPatientCount(selectedPatients.size());
                    groups.get(groups.size() - 1).setChoosed(true);
                    tvAllPatients.setSelected(false);
                } else {//未选择任何患者
                    groups.get(groups.size() - 1).setPatientCount(0);
                    groups.get(groups.size() - 1).setChoosed(false);
                }
            } else {//选择的是分组
                // Picking a group discards any individually chosen patients.
                patientIds.clear();
                selectedPatients.clear();
                if (initialPatients != null) initialPatients.clear();
                // The trailing placeholder is turned into the picked group, and a fresh empty
                // placeholder is appended further down, so the patient entry stays last.
                GroupBean bean = groups.get(groups.size() - 1);
                bean.setGroupId(groupId);
                bean.setGroupName(data.getStringExtra("groupName"));
                ArrayList<GroupPatientBean> patients = (ArrayList<GroupPatientBean>) data.getSerializableExtra("selectedPatient");
                if (patients != null && patients.size() > 0) {
                    bean.setPatientCount(patients.size());
                    StringBuilder sb = new StringBuilder("");
                    for (GroupPatientBean patient : patients) {
                        sb.append(patient.getPatientName());
                        sb.append("，");
                    }
                    // Drops the final separator, e.g. "A，B，" becomes "A，B".
                    sb.replace(sb.toString().length() - 1, sb.toString().length(), "");
                    bean.setPatientNames(sb.toString());
                }
                bean.setChoosed(true);
                tvAllPatients.setSelected(false);
                GroupBean groupBean = new GroupBean();
                groups.add(groupBean);
            }
            adapter.notifyDataSetChanged();
            refreshConfirmState();
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        if (url.contains("v2p7/doctor/sendActivityToPatient")) {//分享触发事件
            ToastUtil.showCenter(getApplicationContext(), "分享成功");
            finish();
        } else if (url.contains("doctor/new/info/checkGroupNotice")) {
            // A missing or non-numeric sendNum falls back to 0.
            String sendNum = response.optJSONObject("data").optString("sendNum");
            try {
                sendTimes = Integer.parseInt(sendNum);
            } catch (NumberFormatException e) {
                sendTimes = 0;
            }
            tvSendTimes.setText(SpannableStringUtils.getBuilder("本月还可群发 ")
                    .setForegroundColor(coolGrey)
                    .append(String.valueOf(sendTimes)).setForegroundColor(colorRed)
                    .append(" 次").setForegroundColor(coolGrey)
                    .create());
        } else if (url.contains("v2/doctor/group/groupList")) {
            // Rebuilds the list from scratch, pre-choosing groups whose ids appear in
            // initialGroupIds.
            groups.clear();
            JSONArray info = response.optJSONArray("data");
            if (null != info && info.length() > 0) {
                for (int i = 0; i < info.length(); i++) {
                    JSONObject obj = info.optJSONObject(i);
                    GroupBean groupBean = gson.fromJson(obj.toString(), GroupBean.class);
                    if (initialGroupIds != null && initialGroupIds.contains(groupBean.getGroupId()))
                        groupBean.setChoosed(true);
                    groups.add(groupBean);
                }
            }
            // The placeholder entry for individual patients; when the caller passed patients it is
            // pre-chosen with their count, and their age and sex strings are parsed as integers.
            GroupBean classification = new GroupBean();
            if (initialPatients != null && initialPatients.size() > 0) {
                for (GroupMsg.PatientsBean initialPatient : initialPatients) {
                    GroupPatientBean patient = new GroupPatientBean();
                    patient.setPatientId(initialPatient.getPatientId());
                    patient.setPatientName(initialPatient.getPatientNickName());
                    patient.setPatientAge(Integer.parseInt(initialPatient.getPatientAge()));
                    patient.setPatientSex(Integer.parseInt(initialPatient.getPatientSex()));
                    selectedPatients.add(patient);
                    patientIds.add(initialPatient.getPatientId());
                }
                classification.setPatientCount(patientIds.size());
                classification.setChoosed(true);
            }
            groups.add(classification);
            adapter.notifyDataSetChanged();
            // Group-message mode selects all-patients only when the caller passed no groups and an
            // empty patient list; every other source starts with all-patients selected.
            if (from.equals("GroupMsg")) {//群发信息未带入分组和患者时选择全部患者，其它情况直接选择全部患者
                if (initialPatients != null && initialPatients.size() == 0 && initialGroupIds.size() == 0) {
                    tvAllPatients.setSelected(true);
                }
            } else {
                tvAllPatients.setSelected(true);
            }
            refreshConfirmState();
        } else if (url.contains("doctor/new/info/shareDutyInfo")) {
            ToastUtil.showCenter(getApplicationContext(), "分享成功");
            Intent intent = new Intent();
            // The result carries the official-account toggle state under the key "sendTimes".
            intent.putExtra("sendTimes", imgSelected.isSelected());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (url.contains("v2/doctor/article/sendArticleToPatient")) {//健康教育群发
            ToastUtil.showCenter(getApplicationContext(), "发送成功");
            // fromArticle opens the article list without finishing; fromArticleShare returns
            // RESULT_OK and finishes.
            if (from.equals("fromArticle")) {
                EventBus.getDefault().post(new MessageEvent<>("actionUpdateArticle"));
                ToolbarBaseActivity.jumpIntent(this, MyArticleActivity.class);
            } else if (from.equals("fromArticleShare")) {
                EventBus.getDefault().post(new MessageEvent<>("actionUpdateArticle"));
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onError(JSONObject jsonObject, String url) {
        String code = jsonObject.optString("code");
        String errMsg = jsonObject.optString("message");
        if (url.contains("v2/doctor/article/sendArticleToPatient")) {//健康教育群发
            switch (code) {
                case "1056":
                    showErrorDialog(errMsg);
                    break;
                default:
                    if (!TextUtils.isEmpty(errMsg))
                        ToastUtil.showCenter(getApplicationContext(), errMsg);
                    break;
            }
        } else {
            super.onError(jsonObject, url);
        }
    }

    /**
     * Every launcher casts context to Activity and starts for a result; articles use request code
     * 1027, the other launchers 1001.
     */
    public static void jumpIntent(Context context, String fromSendPlan, String articleId, boolean loadCache) {
        Intent intent = new Intent(context, SendToGroupActivity.class);
        intent.putExtra("from", fromSendPlan);
        intent.putExtra("articleId", articleId);
        intent.putExtra("loadCache", loadCache);
        ((Activity) context).startActivityForResult(intent, 1027);
    }

    public static void jumpIntent(Context context, String fromSendPlan, ArrayList<String> group,
                                  ArrayList<GroupMsg.PatientsBean> patients) {
        Intent intent = new Intent(context, SendToGroupActivity.class);
        intent.putExtra("from", fromSendPlan);
        intent.putExtra("groups", group);
        intent.putExtra("patients", patients);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    public static void jumpIntent(Context context, String fromSendPlan, String activitySource) {
        Intent intent = new Intent(context, SendToGroupActivity.class);
        intent.putExtra("from", fromSendPlan);
        intent.putExtra("activitySource", activitySource);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    public static void jumpIntent(Context context, String fromBooking, int dutyState) {
        Intent intent = new Intent(context, SendToGroupActivity.class);
        intent.putExtra("from", fromBooking);
        // dutyReminder is left out for group-message mode, matching initData, which does not read
        // it there.
        if (!fromBooking.equals("GroupMsg")) {
            intent.putExtra("dutyReminder", dutyState);
        }
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    public static void jumpIntent(Context context, String fromBookingMultiOrgan, String organIds, int dutyState) {
        Intent intent = new Intent(context, SendToGroupActivity.class);
        intent.putExtra("from", fromBookingMultiOrgan);
        intent.putExtra("organIds", organIds);
        if (!fromBookingMultiOrgan.equals("GroupMsg")) {
            intent.putExtra("dutyReminder", dutyState);
        }
        ((Activity) context).startActivityForResult(intent, 1001);
    }
}

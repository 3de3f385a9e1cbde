/*
 * Shows and edits a doctor's recurring free-consultation settings: an on/off switch, consultation
 * type, next date and hour, patient quota, repeat cycle and expiry. On create it fetches the
 * current settings into `freeConsult`, and `bindFreeConsult` paints them. Most taps start a
 * request for an option list, and `onSuccess` turns that response into a picker dialog or a
 * date/hour wheel popup. A pick stores an index field and sends an update request. The update's
 * response is matched by URL path in `onSuccess`, which then reads the same index to refresh the
 * label and `freeConsult`, so those indexes must not change between sending an update and its
 * reply. A separate announce flow fetches a share link and offers copy, share and notify actions
 * from a bottom dialog.
 */
package com.zenmerix.mp.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.CycleOptionsModel;
import com.zenmerix.mp.models.DateTimeOption;
import com.zenmerix.mp.models.ExpireOption;
import com.zenmerix.mp.models.FreeConsult;
import com.zenmerix.mp.models.QuotaOption;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.ShareUtil;
import com.zenmerix.mp.widgets.WheelView;
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter;
import com.zenmerix.mvp.util.DialogDataUtil;
import com.zenmerix.mvp.widgets.NumTextView;

import config.BaseConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import utils.SpannableStringUtils;
import utils.ToastUtil;

/**
 * Activity whose server replies all arrive through the inherited `onSuccess`/`onError` pair via
 * `okHttpCallback`, and whose share-dialog and popup buttons are handled in `OnViewClick`.
 */
public class FreeConsultSettingActivity extends BaseActivity {

    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_interval_week)
    public TextView tvIntervalWeek;
    @BindView(R.id.layout_setting_title)
    public RelativeLayout layoutSettingTitle;
    @BindView(R.id.tv_notify_again)
    public TextView tvNotifyAgain;
    @BindView(R.id.tv_title_types)
    public TextView tvTitleTypes;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_free_intro)
    public TextView tvFreeIntro;
    @BindView(R.id.num_tv1)
    public NumTextView numTv1;
    @BindView(R.id.num_tv2)
    public NumTextView numTv2;
    @BindView(R.id.num_tv3)
    public NumTextView numTv3;
    @BindView(R.id.layout_back)
    public LinearLayout layoutBack;
    @BindView(R.id.tv_next_time)
    public TextView tvNextTime;
    @BindView(R.id.tv_people_num)
    public TextView tvPeopleNum;
    @BindView(R.id.tv_switch)
    public TextView tvSwitch;
    @BindView(R.id.tv_expire_time)
    public TextView tvExpireTime;
    @BindDrawable(R.drawable.ic_left_white)
    public Drawable icLeftWhite;
    @BindDrawable(R.drawable.ic_left)
    public Drawable icLeft;
    @BindColor(R.color.white)
    public int colorWhite;
    @BindColor(R.color.main_color_orange)
    public int mainOrange;
    @BindColor(R.color.slate_grey)
    public int slateGrey;
    @BindColor(R.color.greyish)
    public int lightGray;

    @BindString(R.string.quota)
    public String strQuota;
    @BindString(R.string.cycle)
    public String strCycle;
    @BindString(R.string.expire)
    public String strExpire;
    @BindString(R.string.cancel)
    public String strCancel;

    /**
     * Shared label list for the quota, expiry and cycle dialogs; each of those response branches
     * clears and refills it before building its dialog.
     */
    public List<String> itemDescs;
    public Gson gson = new Gson();
    public FreeConsult freeConsult;
    /**
     * Option lists are kept after their dialog closes because the matching update-success branch
     * looks up the chosen entry by index.
     */
    public List<QuotaOption.DatasBean.QuotaOptionsBean> quotaOptions;
    public List<CycleOptionsModel.DatasBean.CycleOptionsBean> cycleOptions;
    public List<ExpireOption.DatasBean.ExpireOptionsBean> expireOptions;
    /**
     * Prefixed with `BaseConfigration.DOCTOR_NAME` to form the share title; the content line below
     * is the share description.
     */
    public String shareTitle = "医生将在示例诊所进行义诊";
    public String shareContent = "义诊期间，我将为患者免费复诊调方，名额有限，点此进入";
    /**
     * Empty until an announce reply arrives; the reply's `shareUrl` plus `BaseConfig.EUID` is
     * stored here, and copying is skipped while it is empty.
     */
    public String shareUrl = "";
    public DialogUtil shareDialog;
    public DialogDataUtil optionDialog;
    /**
     * Set to one of the bound strings `strQuota`, `strExpire` or `strCycle` when a dialog opens;
     * `OnViewClick` compares it with `equals` to decide which update `txt_sure` resends.
     */
    public String selectedOptionType = "";
    /**
     * Positions chosen in the option dialogs, read again when the update reply arrives.
     */
    public int cycleIndex = 0;
    public int quotaIndex = 0;
    public int expireIndex = 0;
    /**
     * Raw date and hour options; their `desc` values feed the two wheels and their `value` values
     * build the request string.
     */
    public List<DateTimeOption.InquiryDateOptionsBean> inquiryDateOptions;
    public List<DateTimeOption.InquiryTimeOptionsBean> inquiryTimeOptions;
    public PopupWindow timePopup;
    public WheelView dateWheel;
    public WheelView timeWheel;
    public List<String> dateDescs;
    public List<String> timeDescs;
    /**
     * Wheel positions, clamped to 0 when the wheel reports no selection, and used as indexes into
     * the two option lists above.
     */
    public int dateIndex = 0;
    public int timeIndex = 0;
    /**
     * Decides what the announce reply does: 0 opens the share dialog, 1 confirms a sent notice; -1
     * until the first announce.
     */
    public int announceType = -1; //0:notify again   1:share

    /**
     * Must run before `DoctorAPI.announceVolunteer`, since the reply branch reads this field and
     * not the request.
     */
    public void setAnnounce(int type) {
        this.announceType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because the init methods below use the bound views, colors and
        // strings.
        ButterKnife.bind(this);

        // The lists must exist before any response branch calls `clear()` on them.
        initLists();
        initIntroTexts();
        initShareDialog();

        // The reply is handled in the `volunteerSettingShow` branch of `onSuccess`, which fills
        // `freeConsult` and the screen.
        DoctorAPI.getFreeConsultSetting(okHttpCallback);
        showProgressDialog();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_free_consult_setting;
    }

    public static void jumpIntent(Context context) {
        context.startActivity(new Intent(context, FreeConsultSettingActivity.class));
    }

    @OnClick({
            R.id.layout_back,
            R.id.tv_next_time,
            R.id.tv_switch,
            R.id.tv_people_num,
            R.id.tv_interval_week,
            R.id.tv_expire_time,
            R.id.tv_notify_again
    })
    public void onViewClicked(View view) {
        // The guarded branches return early while `freeConsult` is null, because their dialogs and
        // reply handlers read its current values.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_notify_again:
                // Type 0 means the reply opens the share bottom sheet; on error the settings are
                // fetched again.
                setAnnounce(0);
                DoctorAPI.announceVolunteer(announceType, okHttpCallback);
                break;
            case R.id.tv_next_time:
                if (null == freeConsult) {
                    return;
                }
                DoctorAPI.getDateTimeOptions(okHttpCallback);
                showProgressDialog();
                break;
            case R.id.tv_switch:
                if (null == freeConsult) {
                    return;
                }
                // `isSelected()` mirrors the switch being on, so a selected switch sends "0" to
                // turn it off and an unselected one sends "1". The current type and combined
                // date/hour are sent along with it.
                DoctorAPI.updateVolunteerSwitch((tvSwitch.isSelected() ? "0" : "1"),
                        String.valueOf(freeConsult.getVolunteerType()),
                        combineDateTime(freeConsult.getInquiryDate().getValue(),
                                freeConsult.getInquiryTime().getValue()),
                        okHttpCallback);
                showProgressDialog();
                break;
            case R.id.tv_expire_time:
                if (null == freeConsult) {
                    return;
                }
                DoctorAPI.getExpireOptions(okHttpCallback);
                showProgressDialog();
                break;
            case R.id.tv_people_num:
                DoctorAPI.getQuotaOptions(okHttpCallback);
                showProgressDialog();
                break;
            case R.id.tv_interval_week:
                if (null == freeConsult) {
                    return;
                }
                DoctorAPI.getCycleOptions(okHttpCallback);
                showProgressDialog();
                break;
        }
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        super.onSuccess(jsonObject, url);

        // Each branch matches a response by a substring of its request path; an unmatched URL only
        // gets the base class handling.
        if (url.contains("v2/doctor/volunteer/volunteerSettingShow")) {
            JSONObject data = jsonObject.optJSONObject("data");
            // Only the settings and date/time replies are parsed from the `data` object; the
            // option-list branches parse the whole response into their own model.
            freeConsult = gson.fromJson(data.toString(), FreeConsult.class);
            bindFreeConsult();
        } else if (url.contains("v2/doctor/volunteer/inquiryDateTimeOptions")) {
            JSONObject data = jsonObject.optJSONObject("data");
            DateTimeOption dateTimeOption =
                    gson.fromJson(data.toString(), DateTimeOption.class);

            inquiryDateOptions = dateTimeOption.getInquiryDateOptions();
            inquiryTimeOptions = dateTimeOption.getInquiryTimeOptions();

            // Clearing before refilling keeps the wheel labels from piling up across repeated
            // opens, because the same list objects are reused.
            dateDescs.clear();
            timeDescs.clear();
            for (DateTimeOption.InquiryDateOptionsBean bean : inquiryDateOptions) {
                dateDescs.add(bean.getDesc());
            }

            for (DateTimeOption.InquiryTimeOptionsBean bean : inquiryTimeOptions) {
                timeDescs.add(bean.getDesc());
            }

            // The popup is shown over the decor view and the window is dimmed to half alpha; the
            // dismiss listener restores it to 1.
            showPop(getWindow().getDecorView());
            backgroundAlpha(0.5f);
        } else if (url.contains("v2/doctor/volunteer/quotaOptions")) {
            QuotaOption option = gson.fromJson(jsonObject.toString(), QuotaOption.class);
            quotaOptions = option.getData().getQuotaOptions();

            itemDescs.clear();
            for (QuotaOption.DatasBean.QuotaOptionsBean quotaOptionsBean : quotaOptions) {
                itemDescs.add(quotaOptionsBean.getDesc());
            }

            // Records which dialog is open for the `txt_sure` path in `OnViewClick`.
            selectedOptionType = strQuota;

            // The adapter gets the label currently shown so it can mark the current choice; this
            // dialog is limited to 80% of the screen height.
            optionDialog = new DialogDataUtil.Builder(this)
                    .setStrLeft(strCancel)
                    .setHeightPercentage(0.8)
                    .setAdapter(new DialogStringAdapter(itemDescs, tvPeopleNum.getText().toString()))
                    .setItemClickListener((item, position) -> {
                        // The index is saved before the request because the `updateQuota` reply
                        // branch reads `quotaOptions.get(quotaIndex)` to relabel the field.
                        quotaIndex = position;
                        optionDialog.dismiss();
                        DoctorAPI.updateQuota(quotaOptions.get(quotaIndex).getValue(), okHttpCallback);
                        showProgressDialog();
                    })
                    .create();
            optionDialog.show();
        } else if (url.contains("v2/doctor/volunteer/expireOptions")) {
            ExpireOption option = gson.fromJson(jsonObject.toString(), ExpireOption.class);
            expireOptions = option.getData().getExpireOptions();

            itemDescs.clear();
            for (ExpireOption.DatasBean.ExpireOptionsBean expireOptionsBean : expireOptions) {
                itemDescs.add(expireOptionsBean.getDesc());
            }

            selectedOptionType = strExpire;

            optionDialog = new DialogDataUtil.Builder(this)
                    .setStrLeft(strCancel)
                    .setAdapter(new DialogStringAdapter(itemDescs, freeConsult.getExpireTime().getDesc()))
                    .setItemClickListener((item, position) -> {
                        expireIndex = position;
                        optionDialog.dismiss();
                        DoctorAPI.updateExpire(expireOptions.get(expireIndex).getValue(), okHttpCallback);
                        showProgressDialog();
                    })
                    .create();
            optionDialog.show();
        } else if (url.contains("v2/doctor/volunteer/cycleOptions")) {
            CycleOptionsModel cycleOptionsModel =
                    gson.fromJson(jsonObject.toString(), CycleOptionsModel.class);
            // This model nests its list under `getDatas()`, unlike the quota and expiry models,
            // which use `getData()`.
            cycleOptions = cycleOptionsModel.getDatas().getCycleOptions();

            itemDescs.clear();
            for (CycleOptionsModel.DatasBean.CycleOptionsBean cycleOptionsBean : cycleOptions) {
                itemDescs.add(cycleOptionsBean.getDesc());
            }

            selectedOptionType = strCycle;

            optionDialog = new DialogDataUtil.Builder(this)
                    .setStrLeft(strCancel)
                    .setAdapter(new DialogStringAdapter(itemDescs, freeConsult.getCycle().getDesc()))
                    .setItemClickListener((item, position) -> {
                        cycleIndex = position;
                        optionDialog.dismiss();
                        DoctorAPI.updateCycle(cycleOptions.get(cycleIndex).getValue(), okHttpCallback);
                        showProgressDialog();
                    })
                    .create();
            optionDialog.show();
        } else if (url.contains("v2/doctor/volunteer/updateVolunteerType")) {
            JSONObject data = jsonObject.optJSONObject("data");
            // `optString` returns an empty string when the key is absent, so the fixed success
            // text is shown instead.
            String toast = data.optString("toast");
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.showCenter(getApplicationContext(), toast);
            } else {
                ToastUtil.showCenter(getApplicationContext(), "修改成功");
            }

        } else if (url.contains("v2/doctor/volunteer/updateVolunteerSwitch")) {
            JSONObject data = jsonObject.optJSONObject("data");
            String toast = data.optString("toast");
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.showCenter(getApplicationContext(), toast);
            }
            // The switch is flipped locally rather than re-read from the server; the
            // `UPDATE_MAIN_HOS` message tells other listeners of `MsgCenter` to refresh.
            if (tvSwitch.isSelected()) {
                tvSwitch.setSelected(false);
                tvSwitch.setText("未开启");
            } else {
                tvSwitch.setSelected(true);
                tvSwitch.setText("已开启");
            }
            MsgCenter.fireNull("UPDATE_MAIN_HOS");
        } else if (url.contains("v2/doctor/volunteer/updateCycle")) {
            JSONObject data = jsonObject.optJSONObject("data");
            String toast = data.optString("toast");
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.showCenter(getApplicationContext(), toast);
            }
            // Copying the chosen option into `freeConsult` lets the next cycle dialog pre-mark the
            // new choice.
            freeConsult.getCycle().setDesc(cycleOptions.get(cycleIndex).getDesc());
            freeConsult.getCycle().setValue(cycleOptions.get(cycleIndex).getValue());
            tvIntervalWeek.setText(cycleOptions.get(cycleIndex).getDesc());
        } else if (url.contains("v2/doctor/volunteer/updateExpireTime")) {
            JSONObject data = jsonObject.optJSONObject("data");
            String toast = data.optString("toast");
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.showCenter(getApplicationContext(), toast);
            }

            // `freeConsult` takes both fields of the chosen option, while the label shows the
            // option's `value`, as `bindFreeConsult` does.
            freeConsult.getExpireTime().setDesc(expireOptions.get(expireIndex).getDesc());
            freeConsult.getExpireTime().setValue(expireOptions.get(expireIndex).getValue());
            tvExpireTime.setText(expireOptions.get(expireIndex).getValue());
        } else if (url.contains("v2/doctor/volunteer/updateQuota")) {
            JSONObject data = jsonObject.optJSONObject("data");
            String toast = data.optString("toast");
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.showCenter(getApplicationContext(), toast);
            }
            // Only the label changes here; the quota dialog marks its current item from this label
            // text, not from `freeConsult`.
            tvPeopleNum.setText(quotaOptions.get(quotaIndex).getDesc());
        } else if (url.contains("v2/doctor/volunteer/updateInquiryDateTime")) {
            JSONObject data = jsonObject.optJSONObject("data");
            String toast = data.optString("toast");
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.showCenter(getApplicationContext(), toast);
            }
            // Dismissing fires the popup's dismiss listener, which restores full window alpha.
            if (null != timePopup) {
                timePopup.dismiss();
            }
            tvNextTime.setText(inquiryDateOptions.get(dateIndex).getDesc() + " " + inquiryTimeOptions.get(timeIndex).getDesc());
            // The new date and hour are stored so the next popup pre-selects them and the switch
            // request sends them.
            freeConsult.getInquiryDate().setDesc(inquiryDateOptions.get(dateIndex).getDesc());
            freeConsult.getInquiryDate().setValue(inquiryDateOptions.get(dateIndex).getValue());

            freeConsult.getInquiryTime().setDesc(inquiryTimeOptions.get(timeIndex).getDesc());
            freeConsult.getInquiryTime().setValue(inquiryTimeOptions.get(timeIndex).getValue());
            MsgCenter.fireNull("UPDATE_MAIN_HOS");
        } else if (url.contains("v2/doctor/volunteer/volunteerAnnounce")) {

            // When `data` is missing, `shareUrl` keeps its previous value.
            JSONObject data = jsonObject.optJSONObject("data");
            if (null != data) {
                shareUrl = data.optString("shareUrl");
                shareUrl = shareUrl + BaseConfig.EUID;
            }

            // The type set just before the request picks the outcome. A notify-again tap (0) opens
            // the share sheet, while the contact option inside the sheet (1) confirms the notice
            // and closes the sheet.
            switch (announceType) {
                case 0:
                    shareDialog.showBottomDialog();
                    break;
                case 1:
                    ToastUtil.showCenter(getApplicationContext(), "已成功发送义诊通知");
                    shareDialog.dismiss();
                    break;
            }
        }
    }


    /**
     * Repaints every setting from `freeConsult`, so it must only run after the settings reply has
     * filled it.
     */
    public final void bindFreeConsult() {
        tvSwitch.setSelected(freeConsult.isVolunteerSwitch());
        tvSwitch.setText(freeConsult.isVolunteerSwitch() ? "已开启" : "未开启");
        // Status 1 switches the header to the active look: red gradient, white title and back
        // icon, visible remaining-quota line and re-notify button. Any other status uses the plain
        // white header.
        if (freeConsult.getVolunteerStatus() == 1) {
            tvTitle.setText("正在义诊");
            imgBack.setImageDrawable(icLeftWhite);
            layoutSettingTitle.setBackgroundResource(R.drawable.gradient_red);
            tvNotifyAgain.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("当前剩余名额：" + freeConsult.getQuotaRemainingCur() + " / " + freeConsult.getQuotaTotalCur() + " 人");
            tvTitle.setTextColor(colorWhite);
            tvStatus.setTextColor(colorWhite);
        } else {
            tvTitle.setText("义诊设置");
            imgBack.setImageDrawable(icLeft);
            // The gradient resource is cleared first so the plain white color can replace it.
            layoutSettingTitle.setBackgroundResource(0);
            layoutSettingTitle.setBackgroundColor(colorWhite);
            tvNotifyAgain.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvTitle.setTextColor(slateGrey);
            tvStatus.setTextColor(slateGrey);
        }

        tvNextTime.setText(freeConsult.getInquiryDate().getDesc() + " " + freeConsult.getInquiryTime().getDesc());
        tvPeopleNum.setText(freeConsult.getQuotaTotal().getDesc());
        tvIntervalWeek.setText(freeConsult.getCycle().getDesc());
        tvExpireTime.setText(freeConsult.getExpireTime().getValue());

        // Old buttons are removed and the listener detached before rebuilding. Otherwise
        // `setChecked(true)` inside `setupRadioButton` would fire an update request during a plain
        // repaint.
        radioGroup.removeAllViews();

        radioGroup.setOnCheckedChangeListener(null);

        // An empty type list shows only the title with a not-enabled note, and no listener is
        // attached.
        if (freeConsult.getVolunteerTypeList().size() == 0) {
            tvTitleTypes.setText("义诊类型    未开启复诊服务");
        } else {
            tvTitleTypes.setText("义诊类型");
            for (int i = 0; i < freeConsult.getVolunteerTypeList().size(); i++) {
                FreeConsult.VolunteerTypeListBean typeListBean = freeConsult.getVolunteerTypeList().get(i);
                RadioButton rb = new RadioButton(this);
                setupRadioButton(typeListBean, rb, i);
                radioGroup.addView(rb);
            }

            // Attached only after all buttons exist and the current one is checked, so it reacts
            // only to user changes.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // The checked id is the button's list index set in `setupRadioButton`, and its
                    // tag holds the type bean whose value is sent.
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                    FreeConsult.VolunteerTypeListBean bean = (FreeConsult.VolunteerTypeListBean) radioButton.getTag();
                    DoctorAPI.updateVolunteerType(bean.getValue(), okHttpCallback);
                    showProgressDialog();
                }
            });
        }
    }

    private void initIntroTexts() {
        // Colors the middle phrase orange and the text around it light grey.
        tvFreeIntro.setText(SpannableStringUtils
                        .getBuilder("开启后，将定期自动向通讯录")
                        .setForegroundColor(lightGray)
                        .append("所有患者")
                        .setForegroundColor(mainOrange)
                        .append("发送义诊通知")
                        .setForegroundColor(lightGray)
                        .create()
        );

        // Each `NumTextView` gets a bullet prefix and one rule line.
        numTv1.setText("· ", "开启定期义诊活动，将从下期开始自动向您的所有患者发送义诊通知");
        numTv2.setText("· ", "每次义诊活动期间参加义诊的患者可以免费复诊一次");
        numTv3.setText("· ", "建议您设定适量义诊咨询人数，义诊活动采用患者先到先得原则，名额用完为止");
    }

    /**
     * Called once from `onCreate`; later code only clears and refills these lists.
     */
    public final void initLists() {
        itemDescs = new ArrayList<>();
        dateDescs = new ArrayList<>();
        timeDescs = new ArrayList<>();
    }

    /**
     * The share sheet is built once and reused. Its close icon dismisses it, and the four action
     * views route to this activity's click handling, where `OnViewClick` handles their ids.
     */
    public final void initShareDialog() {
        shareDialog = new DialogUtil(this, R.layout.layout_share_free);
        View dialogView = shareDialog.getLayout();
        dialogView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        TextView tv_share_contact = dialogView.findViewById(R.id.tv_share_contact);
        TextView tv_share_wechat = dialogView.findViewById(R.id.tv_share_wechat);
        TextView tv_share_moment = dialogView.findViewById(R.id.tv_share_moment);
        TextView tv_share_url = dialogView.findViewById(R.id.tv_share_url);


        tv_share_contact.setOnClickListener(this);
        tv_share_wechat.setOnClickListener(this);
        tv_share_moment.setOnClickListener(this);
        tv_share_url.setOnClickListener(this);
    }

    @Override
    public void onError(JSONObject jsonObject, String url) {

        if (url.contains("v2/doctor/volunteer/updateVolunteerSwitch")) {
            String message = jsonObject.optString("message");
            ToastUtil.showCenter(getApplicationContext(), message);
        } else if (url.contains("v2/doctor/volunteer/volunteerAnnounce")) {
            String message = jsonObject.optString("message");
            ToastUtil.showCenter(getApplicationContext(), message);
            if (announceType == 0) {
                DoctorAPI.getFreeConsultSetting(okHttpCallback);
                showProgressDialog();
            }
        }else {
            super.onError(jsonObject, url);
        }
    }

    @Override
    public void OnViewClick(View view) {
        String url;
        String desc;
        String moment;
        switch (view.getId()) {
            case R.id.txt_sure:
                // Resends the stored cycle or quota choice; for any other dialog type it returns
                // without showing progress.
                if (selectedOptionType.equals(strCycle)) {
                    DoctorAPI.updateCycle(cycleOptions.get(cycleIndex).getValue(), okHttpCallback);
                } else if (selectedOptionType.equals(strQuota)) {
                    DoctorAPI.updateQuota(quotaOptions.get(quotaIndex).getValue(), okHttpCallback);
                } else {
                    return;
                }
                showProgressDialog();
                break;
            case R.id.tv_share_url:
                if (!TextUtils.isEmpty(shareUrl)) {
                    copyToClipboard(shareUrl);
                }
                break;
            case R.id.tv_share_contact:
                // Type 1 makes the announce reply show a confirmation toast and close the share
                // sheet.
                setAnnounce(1);
                DoctorAPI.announceVolunteer(announceType, okHttpCallback);
                showProgressDialog();
                break;
            case R.id.tv_share_wechat:
                // Both share targets send the same title, description and link and differ only in
                // the `ShareUtil` type; the sheet closes right after.
                url = shareUrl;
                desc = shareContent;
                moment = BaseConfigration.DOCTOR_NAME + shareTitle;
                ShareUtil.share(FreeConsultSettingActivity.this, moment, desc, url, ShareUtil.WECHATTYPE);
                shareDialog.dismiss();
                break;
            case R.id.tv_share_moment:
                url = shareUrl;
                desc = shareContent;
                moment = BaseConfigration.DOCTOR_NAME + shareTitle;
                ShareUtil.share(FreeConsultSettingActivity.this, moment, desc, url, ShareUtil.MOMTYPE);
                shareDialog.dismiss();
                break;
            case R.id.txt_sure_time:
                // Sends the wheel choices as one string; the reply branch then refreshes the label
                // and `freeConsult` from the same indexes.
                DoctorAPI.updateInquiryDate(
                        combineDateTime(
                                inquiryDateOptions.get(dateIndex).getValue(),
                                inquiryTimeOptions.get(timeIndex).getValue()
                        ),
                        okHttpCallback);
                showProgressDialog();
                break;
        }
    }


    /**
     * Pads a one-character hour to two digits and appends it to the date value, so hour "9" adds
     * "09" while "14" is added unchanged, matching the yyyyMMddHH layout used elsewhere. A null
     * time throws.
     */
    public final String combineDateTime(String date, String time) {
        return date + (time.length() == 1 ? "0" + time : time);
    }

    /**
     * Puts the link on the system clipboard, replacing what was there, and confirms with a toast.
     */
    public final void copyToClipboard(String url) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(url);
        ToastUtil.showCenter(getApplicationContext(), "已经复制链接到剪贴板");
    }

    public void showPop(View view) {
        // The popup and wheels are built on first use only. The wheels take the list objects once,
        // and later opens refill those same lists in place.
        if (null == timePopup) {
            View popLayout = LayoutInflater.from(this).inflate(R.layout.layout_free_consult_time, null);

            TextView txt_cancel = popLayout.findViewById(R.id.txt_cancel_time);
            TextView txt_sure = popLayout.findViewById(R.id.txt_sure_time);
            dateWheel = popLayout.findViewById(R.id.hour1);
            timeWheel = popLayout.findViewById(R.id.hour2);

            styleWheelView(dateWheel);
            styleWheelView(timeWheel);

            dateWheel.setItems(dateDescs);
            timeWheel.setItems(timeDescs);

            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != timePopup) {
                        timePopup.dismiss();
                    }
                }
            });

            // The confirm button is handled in `OnViewClick` under `txt_sure_time`.
            txt_sure.setOnClickListener(this);

            dateWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int i, String s) {
                    super.onSelected(i, s);
                    // Only the first date option is checked against the current time, since later
                    // dates cannot fall in the past; any other date re-enables confirm.
                    dateIndex = dateWheel.getSeletedIndex();
                    if (dateIndex == 0) {
                        updateSureButton(txt_sure);
                    } else {
                        txt_sure.setEnabled(true);
                    }
                }
            });

            timeWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int i, String s) {
                    super.onSelected(i, s);
                    timeIndex = timeWheel.getSeletedIndex();
                    // The hour matters only when the first date is selected, so that case re-runs
                    // the past-time check.
                    if (dateIndex == 0) {
                        updateSureButton(txt_sure);
                    } else {
                        txt_sure.setEnabled(true);
                    }
                }
            });
            timePopup = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            // A popup that already exists is dismissed before being shown again below.
            timePopup.dismiss();
        }

        //设置背景
        showPopupWindow(timePopup);

        // Pre-selects the saved date and hour, then reads the wheel positions back, using 0 when a
        // wheel has none selected.
        selectCurrentItems(dateDescs, timeDescs);
        dateIndex = dateWheel.getSeletedIndex() < 0 ? 0 : dateWheel.getSeletedIndex();
        timeIndex = timeWheel.getSeletedIndex() < 0 ? 0 : timeWheel.getSeletedIndex();
    }

    /**
     * 设置popWindow的显示和消失
     *
     */
    public final void showPopupWindow(PopupWindow window) {
        // 设置popWindow弹出窗体可点击
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        // 设置popWindow
        window.setAnimationStyle(R.style.PopupAnimation);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示popWindow
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Focus is set after showing, so the following `update()` applies it.
        window.setFocusable(true);

        // Android N 上不调用 update
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            window.update();
        }
        // 设置popWindow关闭监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //将窗口透明度值为1
                backgroundAlpha(1f);

                //PopWindow关闭时去掉透明蒙层
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * The `id` argument is the list index, and `onCheckedChanged` relies on it to find the button.
     */
    public final void setupRadioButton(FreeConsult.VolunteerTypeListBean bean, RadioButton radioButton, int id) {
        // 设定 tag 作为 每个 RadioButton 的 标识
        radioButton.setTag(bean);
        // 设置 ID
        radioButton.setId(id);
        // 设置 文字
        radioButton.setText(" " + bean.getDesc());
        // 设置 布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 文字大小
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        radioButton.setLayoutParams(params);
        radioButton.setPadding(0, 0, 20, 0);
        // 字体颜色
        radioButton.setTextColor(slateGrey);
        // 样式
        radioButton.setButtonDrawable(R.drawable.radio_red);

        // `getVolunteerType()` is converted to a string to compare with the bean's string value;
        // only the matching button starts checked.
        if (String.valueOf(freeConsult.getVolunteerType()).equals(bean.getValue())) {
            radioButton.setChecked(true);
        }
    }

    /**
     * Selects the first wheel entry whose label equals the saved `desc`; with no match that wheel
     * keeps its current position.
     */
    public final void selectCurrentItems(List<String> dateDescs, List<String> timeDescs) {
        for (int i = 0; i < dateDescs.size(); i++) {
            if (dateDescs.get(i).equals(freeConsult.getInquiryDate().getDesc())) {
                dateWheel.setSelection(i);
                break;
            }
        }

        for (int i = 0; i < timeDescs.size(); i++) {
            if (timeDescs.get(i).equals(freeConsult.getInquiryTime().getDesc())) {
                timeWheel.setSelection(i);
                break;
            }
        }
    }

    /**
     * Both wheels use the same spacing and a 16 text size whether selected or not; the offset is
     * passed to the wheel's `setOffset`.
     */
    public final void styleWheelView(WheelView wheel) {
        wheel.setDEFAULT_PADDING(12);
        wheel.setDEFAULT_SELECTED_SIZE(16);
        wheel.setDEFAULT_NO_SELECTED_SIZE(16);
        wheel.setOffset(2);
    }

    public final void updateSureButton(TextView textView) {
        boolean enable = true;

        // Uses the option values of the current wheel positions and parses them together as
        // yyyyMMddHH.
        String dateFormat = inquiryDateOptions.get(dateIndex).getValue();
        String hourFormat = inquiryTimeOptions.get(timeIndex).getValue();

        SimpleDateFormat dft = new SimpleDateFormat("yyyyMMddHH");
        Date currentDate = new Date();
        Date setDate = null;

        try {
            // A parse failure leaves `setDate` null, so the button stays enabled without a
            // warning.
            setDate = dft.parse(dateFormat + hourFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Times before now disable confirm and show a toast.
        if (null != setDate && setDate.before(currentDate)) {
            enable = false;
            ToastUtil.showCenter(getApplicationContext(), "不可选择过去的时间");
        }

        textView.setEnabled(enable);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha; 0.5 dims it under the popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}

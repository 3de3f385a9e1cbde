/*
 * Shows and edits a doctor's online consultation settings: the overall online switch, a
 * picture-and-text service ("textPic"), a picture-text-and-call service ("textPicCall"), and a
 * do-not-disturb time range picked on four wheels in a bottom popup. onCreateView loads cached
 * option lists, wires listeners, builds the wheels and requests the current settings. onSuccess
 * and onError dispatch on a substring of the API name and redraw through showServiceInfo and
 * showUnWorkTime. Those methods fill the string fields that the price and limit dialogs overwrite
 * and that editCallConsult and editPicConsult send. A "1053" error code brings up a confirmation
 * dialog, which resends the same request with the forced flag set to 1.
 */
package com.zenmerix.mp.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.models.VolunteerInfoModel;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.wheelview.OnWheelScrollListener;
import com.zenmerix.mp.wheelview.WheelView;
import com.zenmerix.mp.wheelview.adapter.NumericWheelAdapter;
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter;
import com.zenmerix.mvp.single.DoctorInfoSingle;
import com.zenmerix.mvp.util.DialogDataUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import utils.ToastUtil;

public class OnlineServiceFragment extends BaseFragment {
    /**
     * Takes no arguments and sets up no Bundle, so all state comes from the cached lists and the
     * showConsult response.
     */
    public static OnlineServiceFragment newInstance() {
        return new OnlineServiceFragment();
    }

    /**
     * Appended to an order-limit count for display in both services, so a limit of 5 shows as
     * "5次".
     */
    private final String STR_CALL_TIMES = "次";

    /**
     * picSelected and callSelected hold the on/off state last sent or about to be sent. The forced
     * retry in onError resends them.
     */
    public boolean picSelected = false;
    public boolean callSelected = false;
    /**
     * Records which popup button sent the last setUnWorkTime request. onSuccess reads it to choose
     * between the "any time" text and the formatted range.
     */
    public boolean noSettingTime = false;
    public Unbinder unbinder;
    //base info
    @BindView(R.id.txt_info_content)
    public TextView txtInfoContent;          //说明
    @BindView(R.id.txt_hos_time)
    public TextView txtHosTime;        //免打扰时间
    @BindString(R.string.cancel)
    public String strCancel;
    //service info
    public VolunteerInfoModel.ServiceInfoListBean picService;
    @BindView(R.id.tv_switch_online)
    public TextView tvSwitchOnline;
    //pic
    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.layout_price)
    public LinearLayout layout_price;
    //图文--价格
    @BindView(R.id.txt_price_consult)
    public TextView txt_price_consult;
    //图文--最大对话次数
    @BindView(R.id.txt_maxTime_consult)
    public TextView txt_maxTime_consult;
    //图文--图文
    @BindView(R.id.txt_tuwen)
    public TextView txtTuwen;
    //图文--描述
    @BindView(R.id.tv_service_info_pic)
    public TextView tvServiceInfoPic;
    //图文--图文提示
    @BindView(R.id.tv_consult_hint)
    public TextView tvConsultHint;


    @BindView(R.id.tv_left_pic)
    public TextView tvLeftPic;
    @BindView(R.id.tv_pic_instruction)
    public TextView tvPicInstruction;
    @BindView(R.id.tv_pic_review_price)
    public TextView tvPicReviewPrice;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tv_label_pic)
    public TextView tvLabelPic;
    @BindView(R.id.tv_label_pic_review)
    public TextView tvLabelPicReview;
    //call
    public VolunteerInfoModel.ServiceInfoListBean callService;
    @BindView(R.id.tv_label_call)
    public TextView tvLabelCall;
    @BindView(R.id.tv_label_call_review)
    public TextView tvLabelCallReview;
    @BindView(R.id.tv_call_instruction)
    public TextView tvCallInstruction;
    @BindView(R.id.tv_limit_label_call)
    public TextView tvLimitLabelCall;
    @BindView(R.id.tv_call_price)
    public TextView tvCallPrice;
    @BindView(R.id.tv_call_review_price)
    public TextView tvCallReviewPrice;
    @BindView(R.id.tv_limit_label_pic)
    public TextView tvLimitLabelPic;

    @BindView(R.id.img_call)
    public ImageView imgCall;
    @BindView(R.id.tv_times_call)
    public TextView tvTimesCall;
    @BindView(R.id.layout_call_price)
    public LinearLayout layoutCallPrice;
    @BindView(R.id.layout_call_limit)
    public LinearLayout layoutCallLimit;
    @BindView(R.id.tv_call_hint)
    public TextView tvCallHint;
    @BindView(R.id.tv_left_call)
    public TextView tvLeftCall;
    @BindView(R.id.tv_call_title)
    public TextView tvCallTitle;
    @BindView(R.id.tv_service_info_call)
    public TextView tvServiceInfoCall;

    //Review
    @BindView(R.id.layout_review_pic)
    public LinearLayout layoutReviewPic;
    @BindView(R.id.layout_review_call)
    public LinearLayout layoutReviewCall;

    //show no work time
    @BindView(R.id.layout_noExecute)
    public LinearLayout layoutNoExecute;
    @BindView(R.id.layout_count)
    public LinearLayout layoutCount;


    /**
     * Fields shared by the wheels, the popup, showUnWorkTime and both setUnWorkTime paths. Wheel
     * reads give unpadded digits such as "7", and server values come padded. All must stay numeric
     * because showPop parses them with Integer.valueOf.
     */
    public String startHour = "0", endHour = "0", startMinute = "0", endMinute = "0";

    public View popAnchorView;
    public VolunteerInfoModel volunteerInfo;
    public PopupWindow popupWindow;
    public LinearLayout timePopView;
    public WheelView startHourWheel;
    public WheelView endHourWheel;
    public WheelView startMinuteWheel;
    public WheelView endMinuteWheel;

    /**
     * Held in fields so each item-click callback can dismiss its own dialog. A new dialog is built
     * on every show.
     */
    public DialogDataUtil picPriceDialog;
    public DialogDataUtil picReviewPriceDialog;
    public DialogDataUtil callPriceDialog;
    public DialogDataUtil callReviewPriceDialog;
    public DialogDataUtil picLimitDialog;
    public DialogDataUtil callLimitDialog;

    /**
     * One price list, one further-price list and one limit list serve both services. Responses
     * clear and refill these lists in place rather than replacing them.
     */
    public List<String> callPriceList;
    public List<String> furtherPriceList;
    public List<String> limitList;

    /**
     * The three values per service that the edit requests send. They are seeded by showServiceInfo
     * and replaced by a dialog pick. A null value makes the matching edit method return without a
     * request.
     */
    public String callOrderLimit;
    public String callPriceValue;
    public String callReviewPriceValue;
    public String picOrderLimit;
    public String picPriceValue;
    public String picReviewPriceValue;

    /**
     * Fee-scale texts from the server, shown as the tip line at the top of the matching price
     * dialog.
     */
    public String callFeeScale, callFurtherFeeScale;
    public String picFeeScale, picFurtherFeeScale;

    /**
     * Tells the forced-confirm retry in onError which edit method to call again. It is assigned
     * before the null-value check, so it changes even when no request goes out.
     */
    public String serviceType;

    //是否开启在线服务
    public boolean consultOn;

    /**
     * Created lazily on the first successful response and reused for every later parse.
     */
    public Gson gson;


    //服务开关
    @OnClick(R.id.tv_switch_online)
    public void changeSwitch() {
        // Sends 0 for "not forced". If the server answers with code 1053, onError asks for
        // confirmation and calls again with 1.
        changeOnlineSwitch(0);
    }


    //显示错误信息
    public final void showErrorMessage(String message) {
        tvError.setText(message);
        Message hideMessage = messageHandler.obtainMessage();
        hideMessage.what = 0;
        messageHandler.sendMessage(hideMessage);
        Message startMessage = messageHandler.obtainMessage();
        startMessage.what = 1;
        messageHandler.sendMessageDelayed(startMessage, 3000);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. Message 0 shows the error view and 1 hides it. onDestroyView clears any
     * pending messages.
     */
    public Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    tvError.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (tvError.getVisibility() == View.GONE)
                        break;
                    tvError.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public final void initListeners() {
        // An onlyConsult value of 1 picks the consultation wording for the switch label; any other
        // value picks the follow-up wording.
        boolean onlyConsult = DoctorInfoSingle.getInstance(mContext.getApplicationContext()).getDoctorInfo().getOnlyConsult() == 1 ? true : false;

        tvSwitchOnline.setText(onlyConsult ? "在线咨询服务说明" : "在线复诊服务说明");

        // The fragment is the listener for these layouts and for the popup buttons, and onClick
        // routes by view id. timePopView must already be inflated, which is why onCreateView
        // inflates it before calling this method.
        layout_price.setOnClickListener(this);
        layoutCallPrice.setOnClickListener(this);
        layoutCallLimit.setOnClickListener(this);

        layoutNoExecute.setOnClickListener(this);   //免打扰时间设置
        //时间设置pop
        TextView tvSureTime = (TextView) timePopView.findViewById(R.id.txt_sure_time);
        TextView tvCancelTime = (TextView) timePopView.findViewById(R.id.txt_cancel_time);
        TextView tvNoSettingTime = (TextView) timePopView.findViewById(R.id.txt_nosetting_time);
        tvNoSettingTime.setOnClickListener(this);
        tvCancelTime.setOnClickListener(this);
        tvSureTime.setOnClickListener(this);

        //获取价格列表和次数列表
        if (callPriceList == null) {
            callPriceList = new ArrayList<>();
            DoctorAPI.getPrice(stringCallback);

        }
        if (furtherPriceList == null) {
            furtherPriceList = new ArrayList<>();
            DoctorAPI.getFurtherMoneyList(stringCallback);
        }
        if (limitList == null) {
            limitList = new ArrayList<>();
            DoctorAPI.getLimitList(stringCallback);
        }

        layoutCount.setOnClickListener(this);       //图文咨询次数

        //图文
        layoutReviewPic.setOnClickListener(this);       //图文复诊价格
        //电话
        layoutReviewCall.setOnClickListener(this);      //电话复诊价格

        // The requested state is the opposite of what the server last reported for the service,
        // not of picSelected. The icon and colours change only when the edit response is redrawn
        // through showServiceInfo.
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picService == null)
                    return;
                picSelected = !picService.isServiceIsSelected();
                editPicConsult(picSelected, 0);
            }
        });
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callService == null)
                    return;
                callSelected = !callService.isServiceIsSelected();
                editCallConsult(callSelected, 0);

            }
        });

    }

    /**
     * Fills the views from a parsed settings model and seeds the value fields the dialogs and edit
     * requests use. With no service list it returns before clearing anything, so the earlier beans
     * and consultOn stay. When several beans share a type, the last one wins. A type missing from
     * the list leaves that service null, which makes its dialogs and toggle return early.
     */
    public final void showServiceInfo(final VolunteerInfoModel infoModel) {
        //描述
        txtInfoContent.setText(infoModel.getServiceTypeHelper());

        if (infoModel.getServiceInfoList() == null) {
            return;
        }

        callService = null;
        picService = null;

        consultOn = infoModel.isConsultOn();
        tvSwitchOnline.setSelected(consultOn);

        for (VolunteerInfoModel.ServiceInfoListBean bean : infoModel.getServiceInfoList()) {
            if (bean.getServiceType().equals("textPicCall")) {     //电话咨询，图文咨询
                callService = bean;
            } else if (bean.getServiceType().equals("textPic")) {     //图文咨询
                picService = bean;
            }
        }

        if (callService != null) {
            tvLabelCall.setText(callService.getServicePriceLabel());
            tvLabelCallReview.setText(callService.getServiceFurtherPriceLabel());
            tvCallInstruction.setText(callService.getServiceFurtherPriceInstruction());
            tvLimitLabelCall.setText(callService.getServiceOrderLimitLabel());
            callFeeScale = callService.getFeeScale();           //单次咨询费浮动比例范围介绍
            callFurtherFeeScale = callService.getFurtherFeeScale();//复诊单次咨询费浮动范围

            // Prices are shown with the yuan sign and a space in front. The raw values are kept
            // separately as strings for the edit request.
            tvCallPrice.setText("\u00a5 " + callService.getServicePrice());
            tvCallReviewPrice.setText("\u00a5 " + callService.getServiceFurtherPrice());
            callPriceValue = String.valueOf(callService.getServicePrice());
            callReviewPriceValue = String.valueOf(callService.getServiceFurtherPrice());

            callSelected = callService.isServiceIsSelected();
            tvLeftCall.setText(callService.getServiceOrderLimitInstruction());

            // A selected service gets the "on" icon and orange price and count text; otherwise it
            // gets the "off" icon and grey text.
            if (callService.isServiceIsSelected()) {
                imgCall.setImageResource(R.drawable.service_on);
                tvCallPrice.setTextColor(getResources().getColor(R.color.main_color_orange));
                tvCallReviewPrice.setTextColor(getResources().getColor(R.color.main_color_orange));
                tvTimesCall.setTextColor(getResources().getColor(R.color.main_color_orange));
            } else {
                imgCall.setImageResource(R.drawable.service_off);
                tvCallPrice.setTextColor(getResources().getColor(R.color.cool_grey));
                tvCallReviewPrice.setTextColor(getResources().getColor(R.color.cool_grey));
                tvTimesCall.setTextColor(getResources().getColor(R.color.cool_grey));
            }

            tvCallTitle.setText(callService.getServiceLabel());
            // The pattern expects a bracketed part followed by more text. When the helper returns
            // at least two parts, the first is coloured orange and the second slate grey in a
            // single string, for example lengths 4 and 10 give spans 0–4 and 4–14. Otherwise the
            // label is shown unchanged.
            ArrayList<String> infoLabelList = ZhongYiBangUtil.formatPattern("\\[(.+)\\](.+)", callService.getServiceInfoLabel());
            if (infoLabelList != null && infoLabelList.size() >= 2) {
                String label1 = infoLabelList.get(0);
                String label2 = infoLabelList.get(1);
                SpannableStringBuilder builder = new SpannableStringBuilder(label1 + label2);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color_orange));
                ForegroundColorSpan greySpan = new ForegroundColorSpan(getResources().getColor(R.color.slate_grey));

                builder.setSpan(orangeSpan, 0, label1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(greySpan, label1.length(), label1.length() + label2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvServiceInfoCall.setText(builder);
            } else {
                tvServiceInfoCall.setText(callService.getServiceInfoLabel());
            }

            tvCallHint.setText(String.valueOf(callService.getServicePriceInstruction()));
            tvTimesCall.setText(callService.getServiceOrderLimit() + STR_CALL_TIMES);

            // Kept as a string because dialog picks are list strings and the edit request takes
            // strings.
            callOrderLimit = String.valueOf(callService.getServiceOrderLimit());    //购买次数
        }

        if (picService != null) {
            tvLabelPic.setText(picService.getServicePriceLabel());
            tvLabelPicReview.setText(picService.getServiceFurtherPriceLabel());
            tvPicInstruction.setText(picService.getServiceFurtherPriceInstruction());
            tvLimitLabelPic.setText(picService.getServiceOrderLimitLabel());
            picFeeScale = picService.getFeeScale();
            picFurtherFeeScale = picService.getFurtherFeeScale();

            txt_price_consult.setText("\u00a5 " + picService.getServicePrice());
            tvPicReviewPrice.setText("\u00a5 " + picService.getServiceFurtherPrice());
            picPriceValue = String.valueOf(picService.getServicePrice());
            picReviewPriceValue = String.valueOf(picService.getServiceFurtherPrice());
            picSelected = picService.isServiceIsSelected();

            tvLeftPic.setText(picService.getServiceOrderLimitInstruction());
            if (picService.isServiceIsSelected()) {
                imgPic.setImageResource(R.drawable.service_on);
                txt_price_consult.setTextColor(getResources().getColor(R.color.main_color_orange));
                tvPicReviewPrice.setTextColor(getResources().getColor(R.color.main_color_orange));
                txt_maxTime_consult.setTextColor(getResources().getColor(R.color.main_color_orange));
            } else {
                imgPic.setImageResource(R.drawable.service_off);
                txt_price_consult.setTextColor(getResources().getColor(R.color.cool_grey));
                tvPicReviewPrice.setTextColor(getResources().getColor(R.color.cool_grey));
                txt_maxTime_consult.setTextColor(getResources().getColor(R.color.cool_grey));
            }
            txtTuwen.setText(picService.getServiceLabel());
            tvServiceInfoPic.setText(picService.getServiceInfoLabel());
            tvConsultHint.setText(String.valueOf(picService.getServicePriceInstruction()));
            txt_maxTime_consult.setText(picService.getServiceOrderLimit() + STR_CALL_TIMES);

            picOrderLimit = String.valueOf(picService.getServiceOrderLimit()); //图文购买次数
        }

    }

    //不工作时间显示
    public final void showUnWorkTime(List<String> unWorkTimeList) {
        if (unWorkTimeList == null || unWorkTimeList.size() <= 0) {
            txtHosTime.setText("随时可找我");
            return;
        }

        StringBuilder timeText = new StringBuilder();
        for (int timeIndex = 0; timeIndex < unWorkTimeList.size(); timeIndex++) {
            String timePart = unWorkTimeList.get(timeIndex).trim();
            if (timePart.length() == 1) {
                timePart = "0" + timePart;
            }
            switch (timeIndex) {
                case 0:
                    startHour = timePart;
                    timeText.append(timePart);
                    timeText.append(":");
                    break;
                case 1:
                    startMinute = timePart;
                    timeText.append(timePart);
                    timeText.append("-");
                    break;
                case 2:
                    endHour = timePart;
                    timeText.append(timePart);
                    timeText.append(":");
                    break;
                case 3:
                    endMinute = timePart;
                    timeText.append(timePart);
                    break;
            }
        }
        txtHosTime.setText(timeText.toString());
    }

    //显示多价格的菜单
    public final void showCallPriceDialog() {
        // Each dialog reopens with a cancel label, 80% height and, for price dialogs, the
        // fee-scale tip. The current value is passed as a marker: prices are truncated to an int
        // string, limits are passed as is.
        if (callService == null)
            return;
        callPriceDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setHeightPercentage(0.8)
                .setStrTip(callFeeScale)
                .setAdapter(new DialogStringAdapter(callPriceList, String.valueOf((int) callService.getServicePrice())))
                .setItemClickListener(new DialogDataUtil.ItemClickInterface() {
                    @Override
                    public void itemClick(Object o, int position) {
                        // Only the picked field changes. The request then resends all three values
                        // with the service's current server-side on/off state, so the selection
                        // itself is unchanged.
                        callPriceValue = (String) o;
                        callPriceDialog.dismiss();
                        callSelected = callService.isServiceIsSelected();
                        editCallConsult(callSelected, 0);
                    }
                })
                .create();
        callPriceDialog.show();
    }

    //显示次数的菜单
    public final void showCallLimitDialog() {
        if (callService == null)
            return;
        callLimitDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setHeightPercentage(0.8)
                .setAdapter(new DialogStringAdapter(limitList, String.valueOf(callService.getServiceOrderLimit())))
                .setItemClickListener(new DialogDataUtil.ItemClickInterface() {
                    @Override
                    public void itemClick(Object o, int position) {
                        callOrderLimit = (String) o;
                        callLimitDialog.dismiss();
                        callSelected = callService.isServiceIsSelected();
                        editCallConsult(callSelected, 0);
                    }
                })
                .create();
        callLimitDialog.show();
    }

    //显示多价格的菜单
    public final void showCallReviewPriceDialog() {
        if (callService == null)
            return;
        callReviewPriceDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setStrTip(callFurtherFeeScale)
                .setHeightPercentage(0.8)
                .setAdapter(new DialogStringAdapter(furtherPriceList, String.valueOf((int) callService.getServiceFurtherPrice())))
                .setItemClickListener(new DialogDataUtil.ItemClickInterface() {
                    @Override
                    public void itemClick(Object o, int position) {
                        callReviewPriceValue = (String) o;
                        callReviewPriceDialog.dismiss();
                        callSelected = callService.isServiceIsSelected();
                        editCallConsult(callSelected, 0);
                    }
                })
                .create();
        callReviewPriceDialog.show();
    }

    //显示多价格的菜单
    public final void showPicPriceDialog() {
        if (picService == null)
            return;
        picPriceDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setHeightPercentage(0.8)
                .setStrTip(picFeeScale)
                .setAdapter(new DialogStringAdapter(callPriceList, String.valueOf((int) picService.getServicePrice())))
                .setItemClickListener(new DialogDataUtil.ItemClickInterface() {
                    @Override
                    public void itemClick(Object o, int position) {
                        picPriceValue = (String) o;
                        picPriceDialog.dismiss();
                        picSelected = picService.isServiceIsSelected();
                        editPicConsult(picSelected, 0);
                    }
                })
                .create();
        picPriceDialog.show();
    }

    //显示次数的菜单
    public final void showPicLimitDialog() {
        if (picService == null)
            return;
        picLimitDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setHeightPercentage(0.8)
                .setAdapter(new DialogStringAdapter(limitList, String.valueOf(picService.getServiceOrderLimit())))
                .setItemClickListener(new DialogDataUtil.ItemClickInterface() {
                    @Override
                    public void itemClick(Object o, int position) {
                        picOrderLimit = (String) o;
                        picLimitDialog.dismiss();
                        picSelected = picService.isServiceIsSelected();
                        editPicConsult(picSelected, 0);
                    }
                })
                .create();
        picLimitDialog.show();
    }

    //显示多价格的菜单
    public final void showPicReviewPriceDialog() {
        if (picService == null)
            return;
        picReviewPriceDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setHeightPercentage(0.8)
                .setStrTip(picFurtherFeeScale)
                .setAdapter(new DialogStringAdapter(furtherPriceList, String.valueOf((int) picService.getServiceFurtherPrice())))
                .setItemClickListener(new DialogDataUtil.ItemClickInterface() {
                    @Override
                    public void itemClick(Object o, int position) {
                        picReviewPriceValue = (String) o;
                        picReviewPriceDialog.dismiss();
                        picSelected = picService.isServiceIsSelected();
                        editPicConsult(picSelected, 0);
                    }
                })
                .create();
        picReviewPriceDialog.show();
    }

    /**
     * The boolean parameter is the requested on/off state and hides the callService field inside
     * this method. The request sends limit, price, follow-up price, state, type and the forced
     * flag, in that order.
     */
    public final void editCallConsult(boolean callService, int isForcedConfirm) {
        if (!consultOn) {   //如果在线咨询是关着的，就不允许改动
            return;
        }
        serviceType = "textPicCall";
        if (callOrderLimit == null || callPriceValue == null || callReviewPriceValue == null) {     //其中只要有一个为空，就直接返回，不调接口
            return;
        }
        DoctorAPI.editConsult(callOrderLimit, callPriceValue, callReviewPriceValue, callService, serviceType, isForcedConfirm, stringCallback);
        showProgressDialog();
    }

    public final void editPicConsult(boolean isPicService, int isForcedConfirm) {
        if (!consultOn) {
            return;
        }
        serviceType = "textPic";
        if (picPriceValue == null || picOrderLimit == null || picReviewPriceValue == null) {
            return;
        }
        DoctorAPI.editConsult(picOrderLimit, picPriceValue, picReviewPriceValue, isPicService, serviceType, isForcedConfirm, stringCallback);
        showProgressDialog();
    }

    //改变服务状态
    public final void changeOnlineSwitch(int isForcedOpen) {
        // Sends the switch's current selection as "1" or "0" together with the forced flag. The
        // response is parsed like showConsult, so the screen redraws from whatever the server
        // returns.
        String state = tvSwitchOnline.isSelected() ? "1" : "0";
        DoctorAPI.changeOnlineSwitch(state, String.valueOf(isForcedOpen), stringCallback);
        showProgressDialog();
    }

    //背景透明部分
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha; //0.0-1.0

        mContext.getWindow().setAttributes(lp);
    }

    //初始化time pop数据
    public void initTimePoP() {
        // Both hour wheels run 0–23 and both minute wheels 0–59, and all four are cyclic. Because
        // each adapter starts at 0, a wheel's item index equals the number it shows, which the
        // index reads below and setCurrentItem in showPop rely on.
        startHourWheel = (WheelView) timePopView.findViewById(R.id.hour1);
        NumericWheelAdapter hourAdapter1 = new NumericWheelAdapter(mContext, 0, 23, "%02d" + "时");
        hourAdapter1.setLabel("");
        hourAdapter1.setItemResource(R.layout.item_hour);
        hourAdapter1.setItemTextResource(R.id.tv_item_hour);
        startHourWheel.setViewAdapter(hourAdapter1);
        startHourWheel.setCyclic(true);
        startHourWheel.addScrollingListener(wheelScrollListener);
        endHourWheel = (WheelView) timePopView.findViewById(R.id.hour2);
        NumericWheelAdapter hourAdapter2 = new NumericWheelAdapter(mContext, 0, 23, "%02d" + "时");
        hourAdapter2.setLabel("");
        hourAdapter2.setItemResource(R.layout.item_hour);
        hourAdapter2.setItemTextResource(R.id.tv_item_hour);
        endHourWheel.setViewAdapter(hourAdapter2);
        endHourWheel.setCyclic(true);
        endHourWheel.addScrollingListener(wheelScrollListener);
        startMinuteWheel = (WheelView) timePopView.findViewById(R.id.sec1);
        NumericWheelAdapter minuteAdapter1 = new NumericWheelAdapter(mContext, 0, 59, "%02d" + "分");
        minuteAdapter1.setLabel("");
        minuteAdapter1.setItemResource(R.layout.item_hour);
        minuteAdapter1.setItemTextResource(R.id.tv_item_hour);
        startMinuteWheel.setViewAdapter(minuteAdapter1);
        startMinuteWheel.setCyclic(true);
        startMinuteWheel.addScrollingListener(wheelScrollListener);
        endMinuteWheel = (WheelView) timePopView.findViewById(R.id.sec2);
        NumericWheelAdapter minuteAdapter2 = new NumericWheelAdapter(mContext, 0, 59, "%02d" + "分");
        minuteAdapter2.setLabel("");
        minuteAdapter2.setItemResource(R.layout.item_hour);
        minuteAdapter2.setItemTextResource(R.id.tv_item_hour);
        endMinuteWheel.setViewAdapter(minuteAdapter2);
        endMinuteWheel.setCyclic(true);
        endMinuteWheel.addScrollingListener(wheelScrollListener);

        startHourWheel.setVisibleItems(5);
        endHourWheel.setVisibleItems(5);
        startMinuteWheel.setVisibleItems(5);
        endMinuteWheel.setVisibleItems(5);

        // Seeds the time fields from the wheels' starting positions, unpadded. They are
        // overwritten later if the server returns a do-not-disturb time.
        startHour = startHourWheel.getCurrentItem() + "";
        startMinute = startMinuteWheel.getCurrentItem() + "";
        endHour = endHourWheel.getCurrentItem() + "";
        endMinute = endMinuteWheel.getCurrentItem() + "";
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // This gate also covers the three popup buttons, so they do nothing while the online
        // service is off.
        if (!consultOn) {   //如果在线咨询是关闭的，就不允许点击修改
            return;
        }
        switch (viewId) {
            case R.id.layout_price:     //图文价格
                showPicPriceDialog();
                break;
            case R.id.layout_noExecute:     //免打扰时间设置
                // showPop runs before the dim because reopening an existing popup dismisses it
                // first, and that dismiss resets the alpha to 1.
                showPop(popAnchorView, timePopView);
                backgroundAlpha(0.5f);
                break;
            case R.id.layout_call_price:        //电话咨询单价
                showCallPriceDialog();
                break;
            case R.id.layout_call_limit:
                showCallLimitDialog();
                break;
            case R.id.layout_count:     //图文咨询次数
                showPicLimitDialog();
                break;
            case R.id.layout_review_call:       //电话复诊价格
                showCallReviewPriceDialog();
                break;
            case R.id.layout_review_pic:    //图文复诊价格
                showPicReviewPriceDialog();
                break;
            case R.id.txt_cancel_time:
                //取消时间设置
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            case R.id.txt_nosetting_time:       //暂不设置免打扰时间
                // Sends the literal "not set" text instead of a time range. The flag makes a
                // successful reply show the "any time" text.
                DoctorAPI.settingNoWork("暂不设置", stringCallback);
                noSettingTime = true;
                break;
            case R.id.txt_sure_time:    //刷新时间设置数据
                // Pads the wheel values, so wheels at 8, 0, 18 and 30 send "08:00-18:30". The
                // padded strings stay in the fields and still parse in showPop.
                if (startHour.length() == 1) {
                    startHour = "0" + startHour;
                }
                if (startMinute.length() == 1) {
                    startMinute = "0" + startMinute;
                }
                if (endHour.length() == 1) {
                    endHour = "0" + endHour;
                }
                if (endMinute.length() == 1) {
                    endMinute = "0" + endMinute;
                }
                String noWorkTime = startHour + ":" + startMinute + "-" + endHour + ":" + endMinute;
                DoctorAPI.settingNoWork(noWorkTime, stringCallback);
                noSettingTime = false;
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps run in this order: bind views, take the cached lists, inflate the popup
        // layout, wire listeners (which may fetch missing lists), build the wheels, then request
        // the current settings.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_online_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        //获取本地最新的数据
        callPriceList = ZhongYiBangApplication.getInstance().getPrice();
        furtherPriceList = ZhongYiBangApplication.getInstance().getFurtherPrice();
        limitList = ZhongYiBangApplication.getInstance().getLimit();
        timePopView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_time, null);
        initListeners();        //初始化各种点击事件监听
        initTimePoP();          //初始化免打扰时间设置pop
        DoctorAPI.getShowConsult(stringCallback);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismisses and drops the popup, cancels the three settings requests by tag, clears queued
        // error-view messages and unbinds the views, so late callbacks find no pending work from
        // this class.
        super.onDestroyView();
        if (timePopView != null) {
            timePopView = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        OkHttpUtils.getInstance().cancelTag("doctor/new/info/showConsult");
        OkHttpUtils.getInstance().cancelTag("doctor/new/info/editConsult");
        OkHttpUtils.getInstance().cancelTag("doctor/new/info/changeConsultSwitch");

        messageHandler.removeCallbacksAndMessages(null);

        unbinder.unbind();
    }

    @Override
    public void onError(JSONObject res, String apiName) {
        // Code 1053 on a switch change brings up a confirm dialog. Confirming resends with the
        // forced flag 1, and cancelling does nothing. Other errors show the server message in the
        // error view for three seconds.
        if (apiName.contains("doctor/new/info/changeConsultSwitch")) {      //开启服务
            if (res.optString("code").equals("1053")) {
                DialogUtil dialogUtil = new DialogUtil(mContext, res.optString("message"), "取消", "确定", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        changeOnlineSwitch(1);
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {

                    }
                });
                dialogUtil.showCustomDialog();
            } else {
                String message = res.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    showErrorMessage(message);
                }
            }
        } else if (apiName.contains("doctor/new/info/editConsult")) {     //修改图文咨询，电话咨询
            if (res.optString("code").equals("1053")) {
                DialogUtil dialogUtil = new DialogUtil(mContext, res.optString("message"), "取消", "确定", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        // The retry uses serviceType and the selected flag stored by the edit that
                        // failed, so it resends the same service and state. The value fields are
                        // read again when it is sent.
                        if (serviceType.equals("textPic")) {
                            editPicConsult(picSelected, 1);
                        } else if (serviceType.equals("textPicCall")) {
                            editCallConsult(callSelected, 1);
                        }
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {

                    }
                });
                dialogUtil.showCustomDialog();
            } else {
                String message = res.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    showErrorMessage(message);
                }
            }
        } else if (apiName.contains("doctor/setUnWorkTime")) {     //免打扰
            // A failed do-not-disturb update only shows a toast. The popup stays open and the
            // wheel values are kept.
            ToastUtil.show(mContext.getApplicationContext(), "设置免打扰时间失败，请重新设置");
        } else {
            super.onError(res, apiName);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String apiName) {
        // The base class handles the response first. Dispatch then matches on a substring of the
        // API name, so the order of these checks matters if one name contains another.
        super.onSuccess(response, apiName);
        if (gson == null) {
            gson = new Gson();
        }
        // The settings fetch and the switch change both return the full settings object, so both
        // redraw the services and the do-not-disturb text.
        if (apiName.contains("doctor/new/info/showConsult") || apiName.contains("doctor/new/info/changeConsultSwitch"))      //获取咨询信息数据和开启在线服务
        {
            JSONObject jsonObject = response.optJSONObject("data");
            if (jsonObject == null)
                return;
            volunteerInfo = gson.fromJson(jsonObject.toString(), VolunteerInfoModel.class);
            if (volunteerInfo == null) {
                return;
            }
            showServiceInfo(volunteerInfo);
            showUnWorkTime(volunteerInfo.getDoctorUnWorkTime());

        } else if (apiName.contains("doctor/setUnWorkTime")) {          //设置免打扰
            if (noSettingTime) {
                txtHosTime.setText("随时可找我");
            } else {
                // The fields may still hold unpadded wheel reads, so they are padded again before
                // being shown.
                if (startHour.length() == 1) {
                    startHour = "0" + startHour;
                }
                if (startMinute.length() == 1) {
                    startMinute = "0" + startMinute;
                }
                if (endHour.length() == 1) {
                    endHour = "0" + endHour;
                }
                if (endMinute.length() == 1) {
                    endMinute = "0" + endMinute;
                }
                String timeText = startHour + ":" + startMinute + "-" + endHour + ":" + endMinute;
                txtHosTime.setText(timeText);
            }
            // setUnWorkTime is only sent from buttons inside the popup; popupWindow is null only
            // if the view has been recreated since.
            if (popupWindow != null)
                popupWindow.dismiss();
        } else if (apiName.contains("doctor/new/info/editConsult")) {        //修改图文咨询，或者电话咨询
            // An edit reply redraws only the service views. The do-not-disturb text is left as it
            // is.
            JSONObject jsonObject = response.optJSONObject("data");
            if (jsonObject == null)
                return;
            volunteerInfo = gson.fromJson(jsonObject.toString(), VolunteerInfoModel.class);
            if (volunteerInfo == null) {
                return;
            }
            showServiceInfo(volunteerInfo);
        } else if (apiName.contains("doctor/getConsultMoney")) {           //获取价格列表
            // Each entry is cast to String, so the price entries must be JSON strings. The limit
            // list below converts with String.valueOf, so numbers are accepted there.
            List<String> priceList = new ArrayList<>();
            JSONArray array = response.optJSONArray("data");
            if (array == null)
                return;
            for (int i = 0; i < array.length(); i++) {
                priceList.add((String) array.opt(i));
            }
            // Refilled in place so the list object held by this fragment stays the same one.
            callPriceList.clear();
            callPriceList.addAll(priceList);
            ZhongYiBangApplication.getInstance().setPrice(priceList);
        } else if (apiName.contains("doctor/getFurtherConsultMoney")) {            //获取复诊价格列表
            List<String> furtherList = new ArrayList<>();
            JSONArray array = response.optJSONArray("data");
            if (array == null)
                return;
            for (int i = 0; i < array.length(); i++) {
                furtherList.add((String) array.opt(i));
            }
            furtherPriceList.clear();
            furtherPriceList.addAll(furtherList);
            ZhongYiBangApplication.getInstance().setFurtherPrice(furtherPriceList);
        } else if (apiName.contains("doctor/new/info/serviceLimit")) {     //获取限定次数列表
            // Cleared before the null check, so a reply without an array leaves the limit list
            // empty. The two price lists keep their old contents in that case.
            limitList.clear();
            JSONArray array = response.optJSONArray("data");
            if (array == null)
                return;
            for (int i = 0; i < array.length(); i++) {
                limitList.add(String.valueOf(array.opt(i)));
            }
            ZhongYiBangApplication.getInstance().setLimit(limitList);
        }
    }

    //显示pop----免打扰set up pop
    public void showPop(View ac, View view) {

        // The popup is created once around the time layout and reused afterwards. Reopening it
        // dismisses it first, which runs the dismiss listener set on the earlier show.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.dismiss();
        }
        // The empty background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Shown at the bottom of the host window's decor view, not at the view passed in as the
        // first argument.
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        // update() is called on every API level except 24.
        if (Build.VERSION.SDK_INT != 24)
            popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        // Moves the wheels to the stored time. Padded values parse the same way, so "08" selects
        // item 8.
        startHourWheel.setCurrentItem(Integer.valueOf(startHour));
        startMinuteWheel.setCurrentItem(Integer.valueOf(startMinute));
        endHourWheel.setCurrentItem(Integer.valueOf(endHour));
        endMinuteWheel.setCurrentItem(Integer.valueOf(endMinute));
    }

    /**
     * When any wheel stops scrolling, all four fields are read again from the wheels as unpadded
     * numbers, so the last positions are what the confirm button sends.
     */
    public OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            startHour = startHourWheel.getCurrentItem() + "";
            startMinute = startMinuteWheel.getCurrentItem() + "";
            endHour = endHourWheel.getCurrentItem() + "";
            endMinute = endMinuteWheel.getCurrentItem() + "";
        }
    };
}

/*
 * Runs a doctor's home screen. The fragment shows cached home data at once, then refreshes it from
 * the server. onAttach reads the last saved main-page JSON into homeData, and onCreateView renders
 * it and starts a refresh that requests the main page, the waiting photo-prescription counts and
 * the module limits. onSuccess tells the responses apart by which endpoint path the tag contains.
 * It updates homeData, global settings and the hint map topHints, then redraws through
 * updateHomeViews and setTopHint. Clicks on home entries pass permission and verification checks
 * before they open screens. MsgCenter and EventBus messages trigger later refreshes and switch
 * updates.
 */
package com.zenmerix.mp.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.im.util.ImageUtil;
import com.zenmerix.im.view.FastHorizontalScrollView;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.AssessmentDetailsActivity;
import com.zenmerix.mp.activities.AuthenticationActivity;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.activities.BookingActivity;
import com.zenmerix.mp.activities.DirectDiagActivity;
import com.zenmerix.mp.activities.DoctorCardActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.EditProfileActivity;
import com.zenmerix.mp.activities.HospitalInfoActivity;
import com.zenmerix.mp.activities.OrderListActivity;
import com.zenmerix.mp.activities.ServiceSettingActivity;
import com.zenmerix.mp.activities.TplTypeActivity;
import com.zenmerix.mp.activities.UndoneListActivity;
import com.zenmerix.mp.activities.UploadRecipeActivity;
import com.zenmerix.mp.activities.VideoSettingActivity;
import com.zenmerix.mp.activities.WelcomeCardActivity;
import com.zenmerix.mp.activities.WelcomeWordsActivity;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.callback.onResult;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.interfaces.InterfaceSwitchInitListener;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.models.ModuleLimitModel;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.models.TopHintModel;
import com.zenmerix.mp.utils.AccountUtil;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mvp.MQTTHelper;
import com.zenmerix.mvp.activity.article.MyArticleActivity;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.activity.inquiry.InquiryActivity;
import com.zenmerix.mvp.bean.enumBean.EnumRemoteType;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.single.DoctorInfoSingle;
import com.zenmerix.mvp.single.ReportDataSingle;
import com.zenmerix.mvp.widgets.HomeLinearWidget;
import com.zhy.http.okhttp.BaseConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import utils.SpannableStringUtils;
import utils.ToastUtil;

/**
 * onResult supplies onSuccess, onError and onFail, which handle the request callbacks by tag. The
 * activity, preferences and homeData are set in onAttach and are used by almost every other
 * method, so they must exist before onCreateView runs.
 */
public class DoctorHospitalFragment extends BaseFragment implements View.OnClickListener, onResult {
    /**
     * Request code for ServiceSettingActivity. onActivityResult does not check it. Any returning
     * result reloads the main page.
     */
    public static final int REQUEST_SERVICE_SETTING = 1001;
    @BindView(R.id.layout_inquiry)
    public HomeLinearWidget layoutInquiry;
    @BindView(R.id.tv_direct)
    public TextView tvDirect;
    @BindView(R.id.flow_layout_authentication)
    public FlowLayout flowLayoutAuthentication;
    @BindView(R.id.layout_welcome_words)
    public HomeLinearWidget layoutWelcomeWords;
    @BindView(R.id.layout_online)
    public HomeLinearWidget layoutOnLine;
    /**
     * 错误布局
     */
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    /**
     * 广告位
     */
    @BindView(R.id.layout_ads)
    public LinearLayout layoutAds;
    @BindView(R.id.horizontal_scroll_view)
    public FastHorizontalScrollView horizontalScrollView;
    /**
     * 统计数据
     */
    @BindView(R.id.layout_statistics)
    public LinearLayout layoutStatistics;
    @BindView(R.id.txt_comment)
    public TextView txtComment;
    @BindView(R.id.txt_service)
    public TextView txtService;
    @BindView(R.id.txt_collection)
    public TextView txtCollection;
    @BindView(R.id.layout_verify_status)
    public LinearLayout layoutVerifyStatus;
    @BindView(R.id.img_hos_head)
    public CircleImageView imgHosHead;
    @BindView(R.id.view_xuxuan)
    public View viewXuxuan;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_organ)
    public TextView tvOrgan;
    @BindString(R.string.starLevel)
    public String starLevel;

    @BindView(R.id.tv_common_questions)
    public TextView tvCommonQuestions;
    /**
     * 下拉刷新
     */
    public SwipeRefreshLayout swipeLayout;
    /**
     * 顶部提示数据,key:类型,value:内容
     */
    public HashMap<String, TopHintModel> topHints;
    /**
     * Parsed home data. It is null until a cached copy or a main-page response has been read.
     * updateHomeViews, checkVerifyStatus, updateStatistics and openAuthentication dereference it
     * directly, so callers reach them only once it is set.
     */
    public NewHomeDataModel homeData;
    public SharedPreferences preferences;
    /**
     * Created once in onAttach and reused. Each main-page response writes through it and calls
     * commit.
     */
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Created in setupRefresh. It is shared by the swipe gesture, gotoRefresh, onResume,
     * startInitialRefresh and the UPDATE_MAIN_HOS message, so each of them issues the same three
     * requests.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Set only when the host activity implements the interface. Otherwise updateHomeViews skips
     * pushing the private-account switch state.
     */
    public InterfaceSwitchInitListener switchInitListener;
    /**
     * Both listeners are kept as fields so the same instances can be removed from MsgCenter when
     * the view or fragment is destroyed.
     */
    public MsgListener updateListener;
    public MsgListener backgroundListener;
    public Activity activity;
    public Unbinder unbinder;
    public Gson gson = new Gson();
    @BindDimen(R.dimen.x4)
    public float dimenX4;
    //问诊开关文案
    @BindString(R.string.inquirySwitchClose)
    public String strInquirySwitchClose;
    @BindString(R.string.inquirySwitchOpen)
    public String strInquirySwitchOpen;

    @BindColor(R.color.taupe)
    public int colorTaupe;
    @BindColor(R.color.main_color_orange)
    public int mainOrange;
    /**
     * Last quotaRemaining value from a volunteer-quota response. setItemErrorView reads it when it
     * builds the free_consult row text.
     */
    public int quotaRemaining;
    /**
     * 从后台返回时是否需要刷新
     */
    public boolean needRefresh = false;
    /**
     * 主页Mapi接口请求时间
     */
    public long mainPageTime;
    /**
     * 拍方Mapi接口请求时间
     */
    public long prescCountsTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_hospital, container, false);
        unbinder = ButterKnife.bind(this, view);
        // In LOCAL_DOCTOR mode the bound view is returned bare. There is no refresh setup, no
        // message listeners, no EventBus registration and no initial load.
        if (BaseConfigration.LOCAL_DOCTOR) {
            return view;
        }
        // Order matters. initViews assigns swipeLayout, setupRefresh needs it and creates
        // refreshListener, and startInitialRefresh creates topHints and posts a runnable that
        // calls refreshListener.
        initViews(view);
        setupRefresh();
        startInitialRefresh();
        registerMsgListeners();
        EventBus.getDefault().register(this);
        // The red dot defaults to shown (true) until the inquiry entry is tapped once, which
        // stores false at the redInquiry key.
        boolean redInquiry = SharedPreferencesUtil.getOneBooleanSharedElement(activity, "redInquiry", true);
        layoutInquiry.showRedIcon(redInquiry);
        //初始化相册选择
        initGalleryFinal();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the three requests that refreshListener issues, matched by the same endpoint
        // tags, so their callbacks stop after the views are unbound.
        OkHttpUtils.getInstance().cancelTag("v2/doctor/mainPage");
        OkHttpUtils.getInstance().cancelTag("v2/doctor/presc/waitingPhotoPrescCounts");
        OkHttpUtils.getInstance().cancelTag("v2/doctor/moduleLimit");
        EventBus.getDefault().unregister(this);
        // Listeners are removed here and again in onDestroy, so they are dropped at whichever of
        // the two points comes first.
        MsgCenter.remove(updateListener);
        MsgCenter.remove(backgroundListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MsgCenter.remove(updateListener);
        MsgCenter.remove(backgroundListener);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onAttach(Activity ac) {
        super.onAttach(ac);
        if (ac instanceof InterfaceSwitchInitListener) {
            switchInitListener = (InterfaceSwitchInitListener) ac;
        }
        activity = ac;
        preferences = SharedPreferencesUtil.getSharedPreferences(activity);
        // A single editor is kept for the fragment's lifetime. Each main-page save in onSuccess
        // commits through it.
        preferencesEditor = preferences.edit();
        // Loads the cached copy so startInitialRefresh can draw the screen before the network
        // answers. It is null when nothing is cached for this app version.
        homeData = getHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the singleton has no doctor info, getHomeData refills it from the cache as a side
        // effect. The return value is not used here.
        if (DoctorInfoSingle.getInstance(activity.getApplicationContext()).getDoctorInfo() == null) {
            getHomeData();
        }
        // The flag is cleared before the refresh, so a later onResume without another background
        // message does not refresh again.
        if (needRefresh) {
            needRefresh = false;
            //刷新页面
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 更新问诊开关
     */
    public void changeSwitch(boolean open) {
        // Maps open to privateAccount 1 and closed to 0. homeData must already be loaded.
        homeData.getDoctorInfo().setPrivateAccount(open ? 1 : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusInquiry(MessageEvent<String> event) {
        // Runs on the main thread. The payload is the inquiry status string: "1" shows the open
        // text and any other value shows the closed text. The cached model is updated only when it
        // exists.
        if (event.getAction().equals("actionInquirySwitch")) {
            String data = event.getT();
            if (homeData != null) {
                homeData.getInquiryService().setStatus(data);
            }
            layoutInquiry.setContent(data.equals("1") ? strInquirySwitchOpen : strInquirySwitchClose);
        }
    }

    @Nullable
    public NewHomeDataModel getHomeData() {
        // The key has the app version appended, so data cached by another version is not found and
        // the method returns null.
        String dataJson = preferences.getString("homeDataJson" + ZhongYiBangUtil.getVersion(activity), "");
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                // Parsing through JSONObject first rejects malformed text with a JSONException,
                // which leaves the result null. Gson then maps the re-serialized text onto
                // NewHomeDataModel.
                JSONObject jsonObject = new JSONObject(dataJson);
                homeData = gson.fromJson(jsonObject.toString(), NewHomeDataModel.class);
                // Side effects: the doctor-info singleton and the global name and avatar URL take
                // their values from the cache, just as they do after a live main-page response.
                DoctorInfoSingle.getInstance(activity.getApplicationContext()).setDoctorInfo(homeData.getDoctorInfo());
                DoctorInfoSingle.getInstance(activity.getApplicationContext()).setWeChatAppId(homeData.getWeChatAppId());
                BaseConfigration.DOCTOR_NAME = homeData.getDoctorInfo().getName();
                BaseConfigration.DOCTOR_HEAD_URL = homeData.getDoctorInfo().getHeadUrl();
                return homeData;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A public way to start the same full refresh as a swipe. It does nothing before setupRefresh
     * has run.
     */
    public void gotoRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the main page is reloaded here. The photo-prescription counts and module limits
        // keep their previous values until the next full refresh.
        DoctorAPI.getV2MainPage(ReportDataSingle.getInstance().getReqId("Statistic_mainPage"), "Statistic_mainPage", stringCallback);
    }

    @OnClick({R.id.img_hos_head,
            R.id.layout_comments,
            R.id.layout_online,
            R.id.tv_open_code,
            R.id.tv_direct,
            R.id.tv_booking,
            R.id.tv_article,
            R.id.layout_inquiry,
            R.id.layout_service,
            R.id.tv_templateType,
            R.id.layout_welcome_words,
            R.id.tv_upload_recipe,
            R.id.tv_set_notice,
            R.id.layout_patient_num})
    public void iconClick(View view) {
        // Every click is ignored until home data has been loaded from the cache or the server.
        if (homeData == null) return;
        NewHomeDataModel.DoctorInfoBean doctorInfoBean = homeData.getDoctorInfo();
        switch (view.getId()) {
            //头像
            case R.id.img_hos_head:
                //实习医师和顾问无法修改头像
                if (BaseConfigration.doctorType.equals("student") || BaseConfigration.doctorType.equals("consultant")) {
                    ToastUtil.showCenter(activity.getApplicationContext(), activity.getString(R.string.account_no_permission));
                    return;
                }
                if (!checkVerifyStatus(doctorInfoBean)) return;
                Intent intent = new Intent(activity, EditProfileActivity.class);
                startActivity(intent);
                break;
            //评论跳转
            case R.id.layout_comments:
                // cantUse returns true when the module is blocked for this account, and the click
                // stops there. Comments, service orders, inquiry, templates, welcome words and
                // patient count skip verification. The business card skips the permission check
                // but still requires verification.
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_CommentCount))) {
                    return;
                }
                startActivity(new Intent(activity, AssessmentDetailsActivity.class));
                break;
            //在线按钮的点击事件，需要跳转窗口
            case R.id.layout_online:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_ConsultStatus))) {
                    return;
                }
                if (!checkVerifyStatus(doctorInfoBean)) return;
                startActivityForResult(new Intent(activity, ServiceSettingActivity.class), REQUEST_SERVICE_SETTING);
                break;
            //设置通知
            case R.id.tv_set_notice:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_Notice))) {
                    return;
                }
                if (!checkVerifyStatus(doctorInfoBean)) return;
                startActivity(new Intent(activity, HospitalInfoActivity.class));
                break;
            //文章发布
            case R.id.tv_article:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_Compose))) {
                    return;
                }
                if (!checkVerifyStatus(doctorInfoBean)) return;
                startActivity(new Intent(activity, MyArticleActivity.class));
                break;
            //预约门诊
            case R.id.tv_booking:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_Schedule))) {
                    return;
                }
                if (!checkVerifyStatus(doctorInfoBean)) return;
                startActivity(new Intent(activity, BookingActivity.class));
                break;
            case R.id.tv_direct:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_Contacts))) {
                    return;
                }
                //处方的权限
                if (doctorInfoBean.getOnlyConsult() == 1) {
                    ToastUtil.showCenter(activity.getApplicationContext(), activity.getString(R.string.only_consult_toast));
                    return;
                }
                if (!checkVerifyStatus(doctorInfoBean)) return;
                Intent mIntent = new Intent(activity, DirectDiagActivity.class);
                startActivity(mIntent);
                break;
            //医生名片
            case R.id.tv_open_code:
                if (!checkVerifyStatus(doctorInfoBean)) return;
                Intent intentWechat = new Intent(activity, DoctorCardActivity.class);
                intentWechat.putExtra("doctor_info", doctorInfoBean);
                startActivity(intentWechat);
                break;
            //服务订单
            case R.id.layout_service:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_ConsultCount))) {
                    return;
                }
                startActivity(new Intent(activity, OrderListActivity.class));
                break;
            //问诊
            case R.id.layout_inquiry:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_CustomInquiry))) {
                    return;
                }
                String status = "0";
                if (homeData != null) {
                    status = homeData.getInquiryService().getStatus();
                }
                // The current inquiry status goes to InquiryActivity. The red dot is then hidden
                // and the redInquiry preference is set to false, so the dot stays hidden after the
                // next onCreateView.
                InquiryActivity.jumpIntent(activity, status);
                layoutInquiry.showRedIcon(false);
                SharedPreferencesUtil.editSharedPreference(activity, "redInquiry", false);
                break;
            case R.id.tv_templateType:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_PrescTemplate))) {
                    return;
                }
                ToolbarBaseActivity.jumpIntent(activity, TplTypeActivity.class);
                break;
            case R.id.layout_welcome_words:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_WelcomeWords))) {
                    return;
                }
                WelcomeWordsActivity.jumpIntent(activity);
                //已查看欢迎语
                SharedPreferencesUtil.editBooleanSharedPreference(activity, "redWelcome", false);
                layoutWelcomeWords.showRedIcon(false);
                break;
            //患者总数
            case R.id.layout_patient_num:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_PatientCount))) {
                    return;
                }
                // Switching to the contacts screen is left to whichever MsgCenter listener handles
                // changeToContacts.
                MsgCenter.fireNull("changeToContacts");
                break;
            case R.id.tv_upload_recipe:
                if (AccountUtil.getInstance().cantUse(getString(R.string.Home_uploadRecipe))) {
                    return;
                }
                if (!checkVerifyStatus(doctorInfoBean)) return;
                //处方上传(拍处方)
                String msg = homeData.getUploadPrescriptionTip();
                // The dialog shows the server's upload tip. Only the confirm button labelled 患者已授权
                // opens the camera, with request code 1000. Closing does nothing. The photo comes
                // back through handlerResultCallback.
                final DialogUtil dialogUtil = new DialogUtil(activity, msg, "患者已授权", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        GalleryFinal.openCamera(1000, handlerResultCallback);
                    }
                }, new DialogUtil.CloseInterface() {
                    @Override
                    public void closeTodo() {
                    }
                });
                dialogUtil.showCustomDialog();
                break;
            default:
                break;
        }
    }

    /**
     * @description 检查认证状态
     */
    public final boolean checkVerifyStatus(NewHomeDataModel.DoctorInfoBean doctorInfoBean) {
        // A reservist doctor (pre-launch verification) passes regardless of verifyStatus.
        // handleQuickPhoto blocks reservists itself before calling this method.
        if (homeData.getDoctorPoped() != null && homeData.getDoctorPoped().getVerifyStatus().isReservist()) return true;
        // verifyStatus is the global written by updateVerifyStatus, so the result reflects the
        // last rendered home data. For example, verifying gives a toast and false, and a status
        // not listed gives false with no message.
        if (BaseConfigration.verifyStatus.equals("verifyPassed")) {
            return true;
        } else {
            switch (BaseConfigration.verifyStatus) {
                case "verifyUnPassed"://认证未通过
                    ToastUtil.showCenter(activity.getApplicationContext(), activity.getString(R.string.unpassed_tip));
                    return false;
                case "verifying"://认证中
                    ToastUtil.showCenter(activity.getApplicationContext(), activity.getString(R.string.verifying_tip));
                    return false;
                case "unVerified"://未认证,跳转认证拍照页
                    // Unverified doctors are sent straight to the verification photo screen, with
                    // their doctorId and organ name. This is the only branch that reads the
                    // doctorInfoBean argument.
                    Intent intent = new Intent(activity, WelcomeCardActivity.class);
                    intent.putExtra("doctorId", doctorInfoBean.getDoctorId());
                    intent.putExtra("organName", doctorInfoBean.getOrgan().getName());
                    startActivity(intent);
                    return false;
                case "organNotAllowed"://不可点多点执业
                    ToastUtil.showCenter(activity.getApplicationContext(), activity.getString(R.string.verifying_mp_no));
                    return false;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * 更新统计数据
     */
    public final void updateStatistics() {
        // When the server sends no statistics block, the counters keep whatever text they showed
        // before. The counts are strings and are displayed unchanged.
        NewHomeDataModel.DoctorStatisticsBean statisticsBean = homeData.getDoctorStatistics();
        if (statisticsBean == null) {
            return;
        }
        String comment_count = statisticsBean.getCommentedCount();
        String service_count = statisticsBean.getDiagnosisCount();
        String patients_count = statisticsBean.getPatientsCount();

        txtComment.setText(comment_count);
        txtService.setText(service_count);
        txtCollection.setText(patients_count);
    }

    /**
     * 更新错误页面
     */
    public final void updateYellowBar() {
        // This only hides the hint container when the yellow-bar module is blocked. It never shows
        // it, because setTopHint decides visibility before calling this.
        if (AccountUtil.getInstance().cantUse(getString(R.string.Home_YellowBar), false)) {
            layoutError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(JSONObject jo, String tag) {
        // The end time is taken before any parsing. Reports therefore get the request start, the
        // response arrival and the finish time.
        long mainPageEndTime = System.currentTimeMillis();
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // The emptiness check matters: every tag contains the empty string, so without it an empty
        // urlGetDomain would route every response into this branch.
        if (tag.contains(BaseConfigration.urlGetDomain) && !TextUtils.isEmpty(BaseConfigration.urlGetDomain)) {
            JSONObject data = jo.optJSONObject("data");
            String domain = data.optString("domain");
            // Only a domain that differs from the current BaseConfig.DOMAIN triggers updateDomain.
            if (!BaseConfig.DOMAIN.equals(domain)) {
                BaseConfigration.updateDomain(domain);
            }
        } else if (tag.contains("v2/doctor/moduleLimit")) {
            JSONObject data = jo.optJSONObject("data");
            ModuleLimitModel moduleLimitModel;
            // The limits are re-serialized and stored under a key prefixed with the account UID in
            // the application-wide preferences. AccountUtil then gets the new model, and the
            // yellow bar is re-evaluated against it.
            moduleLimitModel = gson.fromJson(data.toString(), ModuleLimitModel.class);
            if (moduleLimitModel == null) {
                return;
            }
            final SharedPreferences.Editor preferencesEditorPublic = ZhongYiBangApplication.preferences.edit();
            String model = gson.toJson(moduleLimitModel);
            if (!TextUtils.isEmpty(model)) {
                preferencesEditorPublic.putString(config.BaseConfig.UID + "ACCOUNT_PERMISSION", model);
            }
            preferencesEditorPublic.apply();
            AccountUtil.getInstance().setModel(moduleLimitModel, activity);
            updateYellowBar();
        } else if (tag.contains("v2/doctor/volunteer/getQuotaRemaining")) {
            JSONObject data = jo.optJSONObject("data");
            quotaRemaining = data.optInt("quotaRemaining");
            // A positive quota adds the free_consult row, for example 3 gives "还剩余 3 人". Zero or a
            // missing field removes the row.
            if (quotaRemaining > 0) {
                topHints.put("free_consult", new TopHintModel());
            } else {
                topHints.remove("free_consult");
            }
            setTopHint();
        } else if (tag.contains("v2/doctor/presc/waitingPhotoPrescCounts")) {
            JSONObject data = jo.optJSONObject("data");
            int confirm = data.optInt("confirm");
            int prescConfirm = data.optInt("prescConfirm");
            // The 拍方 row appears when either count is non-zero. For example, confirm 2 and
            // prescConfirm 0 gives a row that lists only the pending photo prescriptions.
            if (confirm == 0 && prescConfirm == 0) {
                topHints.remove("拍方");
            } else {
                topHints.put("拍方", new TopHintModel(confirm, prescConfirm));
            }
            setTopHint();
            ReportDataSingle.getInstance().reportData(activity, prescCountsTime, mainPageEndTime, System.currentTimeMillis(), "Statistic_waitingPhotoPrescCounts");
        } else if (tag.contains("v2/doctor/mainPage")) {
            JSONObject data = jo.optJSONObject("data");
            homeData = gson.fromJson(data.toString(), NewHomeDataModel.class);
            DoctorInfoSingle.getInstance(activity.getApplicationContext()).setDoctorInfo(homeData.getDoctorInfo());
            DoctorInfoSingle.getInstance(activity.getApplicationContext()).setWeChatAppId(homeData.getWeChatAppId());
            // The WeChat domain is swapped only when the server sends one that HOSTWX does not
            // already contain. The HOST part of HOSTWX is replaced with it, then the history URLs
            // are rebuilt.
            if (!TextUtils.isEmpty(homeData.getWechatDomain()) && !BaseConfigration.HOSTWX.contains(homeData.getWechatDomain())) {
                BaseConfigration.HOSTWECHAT = homeData.getWechatDomain();
                BaseConfigration.HOSTWX = BaseConfigration.HOSTWX.replace(BaseConfigration.HOST, homeData.getWechatDomain());
                DoctorAPI.updateHistoryLeftUrls();
            }
            BaseConfigration.privilegeType = homeData.getDoctorInfo().getPrivilegeType();
            ZhongYiBangApplication.preferences.edit().putString("PRIVILEGE_TYPE",BaseConfigration.privilegeType).apply();
            // Privilege types "1" and "3" stop the MQTT connection. The type is also saved to the
            // application preferences as PRIVILEGE_TYPE.
            if (BaseConfigration.privilegeType.equals("1")|| BaseConfigration.privilegeType.equals("3")){
                MQTTHelper.getInstance().stopMQTT();
            }
            BaseConfigration.DOCTOR_NAME = homeData.getDoctorInfo().getName();
            BaseConfigration.DOCTOR_HEAD_URL = homeData.getDoctorInfo().getHeadUrl();
            preferencesEditor.putString("furtherConsultNoticeContent", homeData.getFurtherConsultNoticeContent());
            preferencesEditor.putString("payHerbNoticeContent", homeData.getPayHerbNoticeContent());
            // The raw data JSON is cached under the same version-keyed name that getHomeData
            // reads. commit is synchronous, and UPDATE_SETTING is fired only after the write
            // succeeds, so listeners read the new values.
            preferencesEditor.putString("homeDataJson" + ZhongYiBangUtil.getVersion(activity), data.toString());
            boolean isSaveSuccess = preferencesEditor.commit();
            if (isSaveSuccess) {
                MsgCenter.fireNull("UPDATE_SETTING");
            }
            updateHomeViews();
            ReportDataSingle.getInstance().reportData(activity, mainPageTime, mainPageEndTime, System.currentTimeMillis(), "Statistic_mainPage");
        }
    }

    @Override
    public void onError(JSONObject jo, String tag) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Errors from the domain lookup are swallowed after the spinner stops. All other errors go
        // to BaseFragment's handler.
        if ((tag.contains(BaseConfigration.urlGetDomain) && !TextUtils.isEmpty(BaseConfigration.urlGetDomain))) {
        } else {
            super.onError(jo, tag);
        }
    }

    @Override
    public void onFail(String tag) {
        // Only a main-page failure stops the spinner here. Every refresh issues that request, so
        // the spinner is tied to it.
        if (tag.contains("v2/doctor/mainPage")) {
            if (swipeLayout != null) {
                swipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 处理授权页面
     */
    public final void openAuthentication() {
        if (AccountUtil.getInstance().cantUse(getString(R.string.Home_DoctorVerifyInfoEdit))) {
            return;
        }
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        // The authentication page URL is built from HOSTWEB, the doctor's id and the common query
        // fields. homeData must be loaded.
        intent.putExtra("open_url", BaseConfigration.HOSTWEB + "/v2.1-authentication-sort.html?doctorId=" + homeData.getDoctorInfo().getDoctorId() + ZhongYiBangUtil.getCommonField2());
        startActivity(intent);
    }

    public GalleryFinal.OnHandlerResultCallback handlerResultCallback = new GalleryFinal.OnHandlerResultCallback() {
        @Override
        public void onHandlerFailure(int requestCode, String errorMsg) {
            ToastUtil.showCenter(activity.getApplicationContext(), errorMsg);
        }

        @Override
        public void onHandlerSuccess(int requestCode, final List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first photo in the list is used.
                final PhotoInfo photoInfo = resultList.get(0);
                final String originalPath = photoInfo.getPhotoPath();
                final File originalFile = new File(originalPath);
                System.out.println("luban: before大小:" + (originalFile.length() / 1024));
                //图片不超过100kb时不压缩，直接进入下一步
                if (originalFile.length() / 1024 <= 100) {
                    if (TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                        ToastUtil.showCenter(activity.getApplicationContext(), "地址为空");
                        return;
                    }
                    UploadRecipeActivity.jumpIntent(activity, photoInfo.getPhotoPath());
                } else {
                    // Luban writes the compressed copy into the app's image cache folder.
                    // ignoreBy(100) is Luban's own threshold in KB.
                    Luban.with(activity)
                            .load(originalPath)
                            .ignoreBy(100)
                            .setTargetDir(getCachePath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    System.out.println("luban: start");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file == null) {
                                        System.out.println("luban: onSuccess file null");
                                        return;
                                    }
                                    //先删除原图文件
                                    GalleryFinal.cleanFileQuietly(originalFile);
                                    photoInfo.setPhotoPath(file.getPath());
                                    UploadRecipeActivity.jumpIntent(activity, photoInfo.getPhotoPath());
                                    System.out.println("luban: after大小:" + (file.length() / 1024));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    System.out.println("luban: onError");
                                }
                            }).launch();
                }
            }
        }
    };

    public final String getCachePath() {
        File cachePath = BitmapCompressUtil.getCachePath(activity);
        // mkdirs ensures the folder exists before Luban writes into it. Its false return for an
        // existing folder is ignored.
        cachePath.mkdirs();
        return cachePath.getPath();
    }

    /**
     * 快速拍方处理
     */
    public final void handleQuickPhoto(String scanResult) {
        if (homeData == null) return;
        NewHomeDataModel.DoctorInfoBean doctorInfoBean = homeData.getDoctorInfo();
        if (doctorInfoBean == null) return;
        // Reservists are stopped here with a toast, because checkVerifyStatus would let them
        // through.
        if (BaseConfigration.reservist) {
            ToastUtil.showCenter(activity.getApplicationContext(), getString(R.string.photo_after_verify));
            return;
        }
        if (!checkVerifyStatus(doctorInfoBean)) return;
        // Opens the photo-prescription flow with no patient attached (the NOPATIENT type), empty
        // ids and -1.
        DiagRouter.Companion.jumpIntent("photo", true, EnumRemoteType.NOPATIENT.getType(), "", "", activity, -1);
    }

    public final void initViews(View view) {
        // swipeLayout is looked up by hand rather than through ButterKnife. setupRefresh and
        // startInitialRefresh depend on this assignment.
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipelayout);

        tvCommonQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BaseWebViewActivity.class);
                intent.putExtra("open_url", BaseConfigration.HOSTWEB + "/qa.html");
                // The robot topic id is added only when the home data has a robot. Otherwise the
                // Q&A page opens without it.
                if (homeData != null && homeData.getRobot() != null) {
                    intent.putExtra("topicId", homeData.getRobot().getRobotTopicId());
                }
                startActivity(intent);
            }
        });
        layoutWelcomeWords.showRedIcon(SharedPreferencesUtil.getOneBooleanSharedElement(activity, "redWelcome", true));
    }

    public void setItemErrorView(String key) {
        // Inflates one hint row for the key and appends it to layoutError. Showing the container
        // also hides viewXuxuan, so the two never show together once a row exists.
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_top_hint, null);
        TextView tvCenterTip = view.findViewById(R.id.tv_hint_title);
        TextView tvError = view.findViewById(R.id.tv_error);
        ImageView ivClose = view.findViewById(R.id.img_close_error);
        ImageView ivGoto = view.findViewById(R.id.img_right);
        switch (key) {
            case "视频":
                tvCenterTip.setText("视频");
                tvError.setText(SpannableStringUtils.getBuilder("").setForegroundColor(mainOrange).append("").create());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, VideoSettingActivity.class));
                    }
                });
                break;
            case "free_consult":
                tvCenterTip.setText("义诊");
                tvError.setText("本期义诊活动名额还剩余 " + quotaRemaining + " 人");
                ivClose.setVisibility(View.GONE);
                ivGoto.setVisibility(View.GONE);
                break;
            case "拍方":
                // The counts come from the map entry that onSuccess stored. For example,
                // prescConfirm 1 and confirm 2 gives "待确认处方 1；待确认拍方 2". The separator is added
                // only when the prescription part is already in the builder.
                TopHintModel hintModel = topHints.get("拍方");
                tvCenterTip.setText("待确认");
                SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("");
                int confirm = hintModel.getConfirm();
                int prescConfirm = hintModel.getPrescConfirm();
                if (prescConfirm != 0) {
                    builder.append("待确认处方 ").setForegroundColor(colorTaupe)
                            .append(String.valueOf(prescConfirm)).setForegroundColor(mainOrange).setBold();
                }
                if (confirm != 0) {
                    if (builder.getLength() > 0) {
                        builder.append("；").setForegroundColor(colorTaupe);
                    }
                    builder.append("待确认拍方 ").setForegroundColor(colorTaupe)
                            .append(String.valueOf(confirm)).setForegroundColor(mainOrange).setBold();
                }
                tvError.setText(builder.create());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, UndoneListActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case "认证预上线":
                tvCenterTip.setText("认证");
                tvError.setText("您还未通过认证，所开处方患者不可购买");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAuthentication();
                    }
                });
                break;
            case "教学":
                tvCenterTip.setText("教学");
                tvError.setText(SpannableStringUtils.getBuilder("点击完成教学流程，开始线上复诊服务").setForegroundColor(colorTaupe).create());
                ivClose.setVisibility(View.VISIBLE);
                ivGoto.setVisibility(View.GONE);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing showGetAward makes later updateHomeViews calls remove the
                        // teaching hint instead of adding it back.
                        ZhongYiBangApplication.getInstance().showGetAward = false;
                        topHints.remove("教学");
                        setTopHint();
                    }
                });
                tvError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homeData.getRobot() != null && !TextUtils.isEmpty(homeData.getRobot().getRobotTopicId())) {
                            TopicManager.getInstance(activity).enterTopicById(activity, homeData.getRobot().getRobotTopicId());
                        }
                    }
                });
                break;
            case "未认证":
                tvCenterTip.setText("认证");
                tvError.setText("您还未认证，点此认证");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAuthentication();
                    }
                });
                break;
            case "认证未通过":
                tvCenterTip.setText("认证");
                tvError.setText("认证未通过，点此修改资料");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAuthentication();
                    }
                });
                break;
            default:
                break;
        }
        layoutError.addView(view);
        layoutError.setVisibility(View.VISIBLE);
        viewXuxuan.setVisibility(View.GONE);
    }

    public void setTopHint() {
        // The hint area is rebuilt from scratch from topHints on every call. Only one verification
        // row is shown, in the priority order 认证预上线, then 认证未通过, then 未认证.
        layoutError.removeAllViews();
        //认证预上线
        if (topHints.containsKey("认证预上线")) {
            setItemErrorView("认证预上线");
        } else if (topHints.containsKey("认证未通过")) {//认证未通过
            setItemErrorView("认证未通过");
        } else if (topHints.containsKey("未认证")) {//未认证
            setItemErrorView("未认证");
        }
        if (!topHints.containsKey("认证预上线") && !topHints.containsKey("认证未通过")) {
            topHints.containsKey("未认证");
        }
        topHints.containsKey("教学");
        // Video, photo-prescription and free-consult rows follow the verification row, in that
        // order.
        if (topHints.containsKey("视频")) {
            setItemErrorView("视频");
        }
        if (topHints.containsKey("拍方")) {
            setItemErrorView("拍方");
        }
        if (topHints.containsKey("free_consult")) {
            setItemErrorView("free_consult");
        }
        if (layoutError.getChildCount() == 0) {
            layoutError.setVisibility(View.GONE);
            viewXuxuan.setVisibility(View.VISIBLE);
        } else {
            int index = layoutError.getChildCount() - 1;
            if (index >= 0) {
                // The last row's bottom divider is hidden, so the stack ends without a trailing
                // line.
                layoutError.getChildAt(index).findViewById(R.id.view_line_br).setVisibility(View.GONE);
            }
        }
        // Runs last so a blocked yellow-bar permission can hide the container that was just
        // filled.
        updateYellowBar();
    }

    public final void initGalleryFinal() {
        GalleryFinalUtil.init(activity);
    }

    public final void startInitialRefresh() {
        // topHints must exist before updateHomeViews and any response handler writes to it, which
        // is why it is created here before the first render.
        topHints = new HashMap<>();
        if (homeData != null) {
            updateHomeViews();
        }
        if (swipeLayout != null) {
            // Posting waits until the layout is attached, so setRefreshing(true) shows the spinner
            // before the first refresh starts.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                    refreshListener.onRefresh();
                }
            });
        }
    }

    public final void registerMsgListeners() {
        // 监听app是否切换到后台,如果切换回来则刷新
        backgroundListener = new MsgListener() {
            @Override
            public void onMsg(Object o, String s, Object... objects) {
                // Only records the event. The refresh itself waits for onResume.
                if (s.equals("isBackGround")) {
                    needRefresh = true;
                }
            }
        };
        updateListener = new MsgListener() {
            @Override
            public void onMsg(Object o, String s, Object... objects) {
                if (s.equals("UPDATE_MAIN_HOS")) {
                    //刷新首页
                    if (swipeLayout != null) {
                        swipeLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeLayout.setRefreshing(true);
                                refreshListener.onRefresh();
                            }
                        });
                    }
                } else if (s.equals("MsgPaifangUnfinishNotice")) {//待处理的拍方和处方
                    //记录拍方接口请求时间
                    prescCountsTime = System.currentTimeMillis();
                    // This message reloads only the pending photo-prescription counts, not the
                    // whole page. Its start time is kept for reporting.
                    DoctorAPI.getWaitingPhotoPrescCounts(stringCallback);
                } else if (s.equals("quick_photo")) {
                    //处理拍方
                    String data = (String) objects[0];
                    handleQuickPhoto(data);
                }
            }
        };
        MsgCenter.addListener(backgroundListener, "isBackGround");
        MsgCenter.addListener(updateListener, "UPDATE_MAIN_HOS", "MsgPaifangUnfinishNotice", "quick_photo");
    }

    public final void setupRefresh() {
        swipeLayout.setColorSchemeResources(R.color.main_color_orange);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The api type is set before the request so ReportDataSingle files the main-page
                // call under Statistic_mainPage. All three responses are handled in onSuccess by
                // tag.
                ReportDataSingle.getInstance().setApiType("Statistic_mainPage");
                DoctorAPI.getV2MainPage(ReportDataSingle.getInstance().getReqId("Statistic_mainPage"), "Statistic_mainPage", stringCallback);
                mainPageTime = System.currentTimeMillis();
                prescCountsTime = System.currentTimeMillis();
                DoctorAPI.getWaitingPhotoPrescCounts(stringCallback);
                DoctorAPI.getModuleLimit(stringCallback);
            }
        };
        swipeLayout.setOnRefreshListener(refreshListener);
    }

    public final void updateHomeViews() {
        // For reservists, the pre-launch hint replaces the others and the avatar is disabled.
        // Otherwise, verification state, the multi-site badge, the teaching hint and the
        // new-patient badge are refreshed. The badge casts the activity to DoctorEntryActivity.
        if (homeData.getDoctorPoped() != null && homeData.getDoctorPoped().getVerifyStatus().isReservist()) {
            updateVerifyStatus();
            topHints.put("认证预上线", new TopHintModel());
            imgHosHead.setEnabled(false);
            BaseConfigration.reservist = true;
        } else {
            topHints.remove("认证预上线");
            imgHosHead.setEnabled(true);
            BaseConfigration.reservist = false;
            updateVerifyStatus();
            // The badge is added after updateVerifyStatus has cleared the flow layout, so it
            // follows any 资质认证 badge added there.
            if (homeData.getDoctorInfo().getMultiSiteStatus().equals("VerifySuccess")) {
                View multiInfo = LayoutInflater.from(activity).inflate(R.layout.flow_auth_item, flowLayoutAuthentication, false);
                TextView tvMultiInfo = multiInfo.findViewById(R.id.tv_auth_item);
                tvMultiInfo.setText("多点执业");
                flowLayoutAuthentication.addView(multiInfo);
                flowLayoutAuthentication.setVisibility(View.VISIBLE);
            }
            // The teaching hint needs a verify status flagged with notGetAwardNotice and the
            // app-wide showGetAward still true.
            if (homeData.getDoctorPoped() != null && homeData.getDoctorPoped().getVerifyStatus() != null && homeData.getDoctorPoped().getVerifyStatus().isNotGetAwardNotice() && ZhongYiBangApplication.getInstance().showGetAward) {
                topHints.put("教学", new TopHintModel());
            } else {
                topHints.remove("教学");
            }
            // 新患者更新
            if (homeData.getDoctorNewPatientData().getNewPatientNum() > 0) {
                ((DoctorEntryActivity) activity).showContactsNewIcon(true);
            }
        }
        // Runs after all topHints changes above, so the hint stack matches this data.
        setTopHint();
        updateAdverts(homeData.getAdverts());
        layoutOnLine.setContent(homeData.getDoctorService().getServiceTxt());
        layoutWelcomeWords.setContent(homeData.getWelcomeConsultOn());
        final NewHomeDataModel.DoctorInfoBean doctorInfoBean = homeData.getDoctorInfo();
        tvTitle.setText(doctorInfoBean.getName().concat("医生"));
        String organName = doctorInfoBean.getOrgan().getName();
        tvOrgan.setText(organName);
        ImgLoadUtil.loadDefaultCircle(this, doctorInfoBean.getHeadUrl(), imgHosHead);
        // The welcome popup is one-shot. The flag is cleared and the whole model is re-saved to
        // the cache key, so a reload from the cache does not show it again.
        if (homeData.getDoctorPoped() != null && homeData.getDoctorPoped().getVerifyStatus().isNeedPop()) {
            homeData.getDoctorPoped().getVerifyStatus().setNeedPop(false);
            //重置为false
            SharedPreferencesUtil.editSharedPreference(activity, "homeDataJson" + ZhongYiBangUtil.getVersion(activity), gson.toJson(homeData));
            MsgCenter.fireNull("UPDATE_SETTING");
            Intent intent = new Intent(activity, WelcomeCardActivity.class);
            intent.putExtra("popModel", homeData.getDoctorPoped());
            if (homeData.getRobot() != null && !TextUtils.isEmpty(homeData.getRobot().getRobotTopicId())) {
                intent.putExtra("topicId", homeData.getRobot().getRobotTopicId());
            }
            startActivity(intent);
        }
        //更新问诊开关
        layoutInquiry.setContent(homeData.getInquiryService().getStatus().equals("1") ? strInquirySwitchOpen : strInquirySwitchClose);
        if (switchInitListener != null)
            switchInitListener.initSwitch(homeData.getDoctorInfo().getPrivateAccount() == 1 ? true : false);
    }

    public final void updateAdverts(List<NewHomeDataModel.AdvertsBean> advertsBeans) {
        // A null or empty list hides the whole scroller and leaves the old ad views in place
        // unseen.
        if (advertsBeans == null || advertsBeans.size() == 0) {
            horizontalScrollView.setVisibility(View.GONE);
            return;
        } else {
            horizontalScrollView.setVisibility(View.VISIBLE);
        }
        // Old ad views are removed before rebuilding, so repeated refreshes do not stack
        // duplicates.
        layoutAds.removeAllViews();
        for (final NewHomeDataModel.AdvertsBean advert : advertsBeans) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_home_ad, null);
            final ImageView imgBg = (ImageView) itemView.findViewById(R.id.img_bg);
            final String bgUrl = ImageUtil.getThumbnailUrl(advert.getBackgroundImageUrl(), itemView.getWidth(),
                    itemView.getHeight());
            ImgLoadUtil.loadDefaultSquare(activity, bgUrl, itemView.getWidth(),
                    itemView.getHeight()).into(new BitmapImageViewTarget(imgBg) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                                            @Nullable Transition<? super Bitmap> transition) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                    // The loaded bitmap is wrapped in a RoundedBitmapDrawable with corner radius
                    // x4 before it is shown.
                    circularBitmapDrawable.setCornerRadius(dimenX4);
                    imgBg.setImageDrawable(circularBitmapDrawable);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String open_url;
                    // When appendix is 1, the common fields, the uid and a vkey are appended. The
                    // vkey is the MD5 of MID, a fixed string and UID joined together. commonField2
                    // is used when the URL already has a query, such as page?a=1, and commonField
                    // otherwise.
                    if (advert.getAppendix() == 1) {
                        if (advert.getContentUrl().contains("?")) {
                            open_url = advert.getContentUrl() + DoctorAPI.commonField2 + "&uid=" + config.BaseConfig.UID + "&vkey=" + ZhongYiBangUtil.getMD5(config.BaseConfig.MID + "YOUR_VKEY_SALT" + config.BaseConfig.UID);
                        } else {
                            open_url = advert.getContentUrl() + DoctorAPI.commonField + "&uid=" + config.BaseConfig.UID + "&vkey=" + ZhongYiBangUtil.getMD5(config.BaseConfig.MID + "YOUR_VKEY_SALT" + config.BaseConfig.UID);
                        }
                    } else {
                        open_url = advert.getContentUrl();
                    }
                    openUrl(open_url);
                }
            });
            layoutAds.addView(itemView);
        }
    }

    /**
     * 更新认证资质的状态
     */
    public final void updateVerifyStatus() {
        flowLayoutAuthentication.removeAllViews();
        String verifyStatus = homeData.getDoctorInfo().getVerifyStatus();
        // The status is stored globally so checkVerifyStatus can use it without homeData.
        BaseConfigration.verifyStatus = verifyStatus;//保存到内存中
        switch (verifyStatus) {
            case "verifyPassed"://认证通过
                layoutStatistics.setVisibility(View.VISIBLE);
                layoutVerifyStatus.setVisibility(View.GONE);
                //设置flowLayout的状态。
                View authItem = LayoutInflater.from(activity).inflate(R.layout.flow_auth_item, flowLayoutAuthentication, false);
                TextView txtAuth = authItem.findViewById(R.id.tv_auth_item);
                txtAuth.setText("资质认证");
                flowLayoutAuthentication.addView(authItem);
                flowLayoutAuthentication.setVisibility(View.VISIBLE);
                //更新统计数据
                updateStatistics();
                topHints.remove("未认证");
                break;
            case "verifying"://认证中
                layoutStatistics.setVisibility(View.GONE);
                flowLayoutAuthentication.setVisibility(View.GONE);
                layoutVerifyStatus.setVisibility(View.VISIBLE);
                layoutVerifyStatus.removeAllViews();
                LayoutInflater.from(activity).inflate(R.layout.verify_status_verifying, layoutVerifyStatus);
                topHints.remove("未认证");
                break;
            case "verifyUnPassed"://认证未通过
                layoutStatistics.setVisibility(View.GONE);
                flowLayoutAuthentication.setVisibility(View.GONE);
                layoutVerifyStatus.setVisibility(View.VISIBLE);
                layoutVerifyStatus.removeAllViews();
                View unpassLayout = LayoutInflater.from(activity).inflate(R.layout.verify_status_unpassed, layoutVerifyStatus);
                TextView tvBtn = unpassLayout.findViewById(R.id.tv_btn);
                tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAuthentication();
                    }
                });
                ImageView imgStatus = unpassLayout.findViewById(R.id.img_status);
                imgStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String verifyDescription = homeData.getDoctorPoped() == null ? null : homeData.getDoctorPoped().getVerifyDescription();
                        if (!TextUtils.isEmpty(verifyDescription)) {
                            ToastUtil.showCenter(activity.getApplicationContext(), verifyDescription);
                        }
                    }
                });
                topHints.put("认证未通过", new TopHintModel());
                topHints.remove("未认证");
                // Returning here skips the removal at the end, so verifyUnPassed is the one status
                // that keeps the 认证未通过 hint.
                return;
            case "unVerified"://未认证
                layoutStatistics.setVisibility(View.GONE);
                flowLayoutAuthentication.setVisibility(View.GONE);
                layoutVerifyStatus.setVisibility(View.VISIBLE);
                layoutVerifyStatus.removeAllViews();
                View unverifierdLayout = LayoutInflater.from(activity).inflate(R.layout.verify_status_unverified, layoutVerifyStatus);
                TextView tvGoVerify = unverifierdLayout.findViewById(R.id.tv_btn);
                tvGoVerify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAuthentication();
                    }
                });
                topHints.put("未认证", new TopHintModel());
                break;
            case "organNotAllowed"://不可点多点执业
                layoutVerifyStatus.setVisibility(View.GONE);
                View unAuthItem = LayoutInflater.from(activity).inflate(R.layout.flow_un_auth_item, flowLayoutAuthentication, false);
                flowLayoutAuthentication.addView(unAuthItem);
                flowLayoutAuthentication.setVisibility(View.VISIBLE);
                //更新统计数据
                updateStatistics();
                topHints.remove("未认证");
                break;
            default:
                // An unknown status leaves the layouts and hints as they were.
                return;
        }
        // Every other recognized status clears a leftover 认证未通过 hint from an earlier response.
        topHints.remove("认证未通过");
    }
}

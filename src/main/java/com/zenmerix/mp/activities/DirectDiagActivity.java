/*
 * Lists a doctor's patients so one can be picked for a prescription, loading them 20 at a time
 * from the addrBook endpoint. It also offers entries for a phone prescription, a prescription with
 * no patient, and a prescription from a photo. onCreate reads cached home data for the doctor's QR
 * URL, registers for broadcast messages, then builds the views; initView starts the first load by
 * posting a refresh. Replies come back through onSuccess, onError and onFail, told apart by
 * request path. pageNum, loadingMore and footerView are shared by the refresh listener, the scroll
 * listener and those callbacks. The no-patient entry first asks the server whether a saved draft
 * exists, and may show a choice dialog before routing.
 */
package com.zenmerix.mp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.ContactItemAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.DoctorContactsModel;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.SnackbarUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.bean.enumBean.EnumRemoteType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

public class DirectDiagActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindString(R.string.cancel)
    public String strCancel;
    @BindString(R.string.sure)
    public String strSure;
    @BindString(R.string.contentPrescribeCache)
    public String strCache;

    /**
     * Taken from the list header inflated in initView rather than bound, so it is null until
     * initView runs.
     */
    public TextView tvToast;
    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;
    @BindView(R.id.layout_search)
    public LinearLayout layoutSearch;
    @BindView(R.id.layout_no_wechat)
    public LinearLayout layoutNoWechat;
    @BindView(R.id.img_card)
    public ImageView imgCard;
    @BindView(R.id.img_back)
    public ImageButton imgBack;
    @BindView(R.id.listView_contacts)
    public ListView listViewContacts;
    @BindView(R.id.swipelayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    @BindView(R.id.search_bar)
    public RelativeLayout searchBar;

    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public DoctorContactsModel contactsModel;
    public List<DoctorContactsModel.DataBean.PatientsBean> patients;
    public ContactItemAdapter contactAdapter;
    public DoctorContactsModel.DataBean.PatientsBean selectedPatient;
    /**
     * Copied from each addrBook reply and shown in a snackbar when above zero.
     */
    public int newPatientNum = 0;
    /**
     * The 1-based page last requested; a refresh or a remark update resets it to 1, and a failed
     * next-page load steps it back.
     */
    public int pageNum = 1;
    /**
     * True while a next-page request is in flight; it keeps the scroll listener from sending
     * another.
     */
    public boolean loadingMore = false;
    public MsgListener msgListener;
    /**
     * End-of-list marker; while it is attached, scrolling no longer requests pages, and a page-1
     * load removes it.
     */
    public View footerView;
    /**
     * Passed to DiagRouter: -1 for the photo and no-patient routes, 1 for the phone route.
     */
    public int diagType = -1;
    public NewHomeDataModel homeData;
    /**
     * Stays null when there is no cached home data, and then the empty view skips loading the card
     * image.
     */
    public String qrUrl;

    private void initView() {
        tvTitle.setText("选择开方患者");

        // One inflated header carries the toast text and the three entry layouts; hideButtons
        // hides its layout_btns_diag group.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_no_wechat, null);
        tvToast = headerView.findViewById(R.id.tv_toast);
        LinearLayout diagFisrtLayout = headerView.findViewById(R.id.layout_diag_first);
        LinearLayout prescPhoneLayout = headerView.findViewById(R.id.layout_presc_phone);
        LinearLayout photoDirectLayout = headerView.findViewById(R.id.layout_photo_direct);
        hideButtons(headerView);

        listViewContacts.setOnItemClickListener(this);
        patients = new ArrayList<>();
        contactAdapter = new ContactItemAdapter(this, patients);

        // For the "union" doctor type the header is never added to the list, so its entries and
        // toast are built but not shown.
        switch (BaseConfigration.doctorType) {
            case "union":
                // * 联合用户，仅显示患者列表
                layoutNoWechat.setVisibility(View.GONE);
                break;
            default:
                // The header is added before setAdapter, an order older platform versions require.
                listViewContacts.addHeaderView(headerView);
                break;
        }
        listViewContacts.setAdapter(contactAdapter);
        imgBack.setOnClickListener(this);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestDirectList("", pageNum);
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color_orange);
        // Posting lets the spinner show once the layout is ready; calling onRefresh directly then
        // loads page 1 without waiting for a swipe.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
        listViewContacts.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // A next page is requested only when scrolling stops on the last row, no load is
                // running, and the list is not empty. getCount() includes header and footer rows.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !loadingMore
                        && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    if (patients.size() == 0) {
                        return;
                    }
                    // A footer exists only after an empty page has marked the end. For example,
                    // once page 3 comes back empty the footer stops paging until a refresh removes
                    // it.
                    if (listViewContacts.getFooterViewsCount() <= 0) {
                        // loadingMore is set after the call because the reply arrives
                        // asynchronously through the callbacks.
                        pageNum++;
                        requestDirectList("", pageNum);
                        loadingMore = true;
                    }
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only after a load has filled contactsModel, since the group names
                // passed on come from it.
                if (contactsModel != null && contactsModel.getData() != null) {
                    Intent intent = new Intent(DirectDiagActivity.this, SearchContactsActivity.class);
                    intent.putExtra("fromDirect", true);
                    intent.putExtra("type", "");
                    intent.putStringArrayListExtra("groups", (ArrayList<String>) contactsModel.getData().getGroups());
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_in, R.anim.fade_out);
                }
            }
        });

        // 电话处方
        prescPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneDialog();
            }
        });
        // 空患者处方
        diagFisrtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prescribeEmptyPatient();
            }
        });
        // 图片开方
        photoDirectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhotoDirect();
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * These ids are bound in the activity layout, while the matching header copies get their own
     * listeners in initView; both routes call the same three methods.
     */
    @OnClick({R.id.layout_diag_first, R.id.layout_photo_direct, R.id.layout_presc_phone})
    public void clickPresc(View v) {
        switch (v.getId()) {
            case R.id.layout_photo_direct:
                openPhotoDirect();
                break;
            case R.id.layout_presc_phone:
                showPhoneDialog();
                break;
            case R.id.layout_diag_first:
                prescribeEmptyPatient();
                break;
        }
    }

    /**
     * Returns null when nothing is stored or the JSON is malformed; in the malformed case homeData
     * keeps its previous value.
     */
    public NewHomeDataModel getHomeData() {
        NewHomeDataModel data = null;
        // The key includes the app version, so home data saved by another version is not read.
        String json = SharedPreferencesUtil.getOneSharedElement(DirectDiagActivity.this, "homeDataJson"+ ZhongYiBangUtil.getVersion(DirectDiagActivity.this));
        if (!TextUtils.isEmpty(json)) {
            try {

                JSONObject jsonObject = new JSONObject(json);
                Gson gson = new Gson();
                homeData = gson.fromJson(jsonObject.toString(), NewHomeDataModel.class);
                data = homeData;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_direct_diag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeData = getHomeData();
        if (homeData != null) {
            qrUrl = homeData.getDoctorInfo().getQrUrl();
        }

        registerMsgListener();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZhongYiBangUtil.jumpToDiagnosis(this);
    }

    @Override
    public void onDestroy() {
        MsgCenter.remove(msgListener);
        // Cancels any pending draft check so that its reply is not handled after the activity is
        // gone.
        OkHttpUtils.getInstance().cancelTag("v2p7/doctor/presc/prescribeCacheJudge");
        super.onDestroy();
    }

    @Override
    public void onFail(String ctrl) {
        super.onFail(ctrl);
        // A failed next page is requested again on the next scroll.
        if (loadingMore && ctrl.contains("v2/doctor/presc/addrBook")) {
            loadingMore = false;
            pageNum--;
        }
    }

    @Override
    public void onError(JSONObject json, String ctrl) {
        super.onError(json, ctrl);
        onFail(ctrl);
        // Runs the paging rollback, stops the spinner, then shows the server's code and message.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        String message = json.optString("message");
        ToastUtil.showCenter(getApplicationContext(), "code:" + json.optString("code") + " - " + message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = listViewContacts.getHeaderViewsCount();
        if (position < headerCount) {
            return;
        }
        int realPos = position - headerCount;
        if (realPos >= patients.size()) {
            return;
        }
        selectedPatient = patients.get(realPos);
        // 认证未通过时，禁止进入用户提问
        if (!BaseConfigration.reservist && !TextUtils.isEmpty(BaseConfigration.verifyStatus) && !BaseConfigration.verifyStatus.equals("verifyPassed")) {
            // 判断当前topicId是否包含R.string.guide
            if (TextUtils.isEmpty(selectedPatient.getTopicId()))
                selectedPatient.setTopicId("");
            // While verification is pending or failed, and the doctor is not a reservist, only
            // patients whose topicId contains the guide string can be opened.
            if (!selectedPatient.getTopicId().contains(getString(R.string.guide))) {
                ToastUtil.showCenter(getApplicationContext(), getString(R.string.cant_chat));
                return;
            }
        }

        // The new-patient flag is cleared locally so that the row redraws without its marker
        // before the next screen opens.
        if (selectedPatient.getIsNewPatient() == 1) {
            selectedPatient.setIsNewPatient(0);
            contactAdapter.notifyDataSetChanged();
        }

        Intent intent = new Intent(DirectDiagActivity.this, PatientInfoActivity.class);
        intent.putExtra("patientId", selectedPatient.getPatientId());
        intent.putExtra("topicId", selectedPatient.getTopicId());
        startActivity(intent);
    }

    @Override
    public void onSuccess(JSONObject json, String ctrl) {
        super.onSuccess(json, ctrl);
        // ctrl is the request path, matched by substring.
        if (ctrl.contains("v2/doctor/presc/addrBook")) {
            loadingMore = false;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            contactsModel = new Gson().fromJson(json.toString(), DoctorContactsModel.class);
            DoctorContactsModel.DataBean dataBean = contactsModel.getData();

            List<DoctorContactsModel.DataBean.PatientsBean> patientsData = dataBean.getPatients();
            // Page 1 replaces the list and removes the end footer so that paging can start again.
            if (pageNum == 1) {
                patients.clear();
                if (footerView != null) {
                    listViewContacts.removeFooterView(footerView);
                }
            }
            if (patientsData == null || patientsData.size() == 0) {
                // 如果回传数据为空，判定为分页加载结束
                if (patients.size() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer_end, null);
                    if (listViewContacts.getFooterViewsCount() == 0) {
                        listViewContacts.addFooterView(footerView);
                    }
                }
            } else {
                patients.addAll(patientsData);
                contactAdapter.notifyDataSetChanged();
            }
            // With no patients, the empty layout shows the QR card with its entry buttons hidden,
            // and search and the list are hidden.
            if (patients.size() <= 0) {
                // 通讯录为空
                if (qrUrl != null) ImgLoadUtil.loadDefaultSquare(this, qrUrl, imgCard);
                layoutEmpty.setVisibility(View.VISIBLE);
                hideButtons(layoutEmpty);
                layoutSearch.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            // A server-sent toast text is shown in the list header, or the header line is hidden
            // when the text is empty.
            if (!TextUtils.isEmpty(dataBean.getToast())) {
                tvToast.setText(dataBean.getToast());
                tvToast.setVisibility(View.VISIBLE);
            } else {
                tvToast.setVisibility(View.GONE);
            }

            newPatientNum = dataBean.getNewPatientNum();
            showNewReport();
        } else if (ctrl.contains("v2p7/doctor/presc/prescribeCacheJudge")) {
            // 询问是否当前是否有缓存
            JSONObject dataObj = json.optJSONObject("data");
            // When a draft exists, the user chooses whether to reuse it; otherwise routing starts
            // without one.
            if (dataObj.optBoolean("hasCache")) {
                showCacheDialog();
            } else {
                jumpToEmptyPatient(false);
            }
        }
    }

    /** 进入空患者页面
     * @param fromCache 是否使用缓存
     */
    public final void jumpToEmptyPatient(boolean fromCache) {
        // Resets diagType to -1 and passes fromCache on to DiagRouter, which decides whether the
        // saved draft is reused.
        diagType = -1;
        DiagRouter.Companion.jumpIntent(null, "online", true, "emptyPatient", "","", "", this,
                diagType, true, fromCache);
    }

    /**
     * 查询空患者处方缓存
     */
    public final void prescribeEmptyPatient() {
        // The reply is handled in onSuccess's prescribeCacheJudge branch, which either opens the
        // cache dialog or routes directly.
        DoctorAPI.prescribeCache("emptyPatient", okHttpCallback);
    }

    public void showNewReport() {
        if (newPatientNum > 0) {
            SnackbarUtil.showYellow(coordinatorLayout, this, "新增" + newPatientNum + "位患者");
        }
    }

    public final void registerMsgListener() {
        // The listener is kept in a field so that onDestroy can remove it. UpdateRemark reloads
        // from page 1, and CLOSE_DIRECT closes this screen.
        MsgCenter.addListener(msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String tag, Object... vals) {
                if (tag.equals("UpdateRemark")) {
                    // 修改备注
                    pageNum = 1;
                    requestDirectList("", pageNum);
                } else if (tag.equals("CLOSE_DIRECT")){
                    finish();
                }
            }
        }, "UpdateRemark", "CLOSE_DIRECT");
    }

    /** 隐藏界面入口
     * @param v 父view
     */
    public final void hideButtons(View v) {
        // Expects v to contain layout_btns_diag; it is used on both the list header and the empty
        // layout.
        LinearLayout layoutCommon = v.findViewById(R.id.layout_btns_diag);
        layoutCommon.setVisibility(View.GONE);

    }

    public final void showCacheDialog() {
        // Confirming routes with the draft (true); cancelling routes without it (false).
        DialogUtil dialogUtil = new DialogUtil(this, strCache, strCancel, strSure,
        new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                jumpToEmptyPatient(true);
            }
        },
        new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                jumpToEmptyPatient(false);
            }
        });
        dialogUtil.showCustomDialog();
    }

    /*establish phone order.*/
    public final void showPhoneDialog() {
        // The dialog collects a phone number: a valid one routes with diagType 1, and an invalid
        // one shows the dialog's own message as a toast.
        DialogUtil dialogUtil = new DialogUtil(DirectDiagActivity.this, new DialogUtil.StringInterface() {
            @Override
            public void sureTodo(String phone) {
                diagType = 1;
                DiagRouter.Companion.jumpIntent("online", true, EnumRemoteType.NOPATIENT.getType(),
                        "", phone, DirectDiagActivity.this, diagType);
            }

            @Override
            public void wrongToast(String toast) {
                ToastUtil.showCenter(getApplicationContext(), toast);
            }
        });
        dialogUtil.showCustomDialog();
        AlertDialog dialog = dialogUtil.getDialog();
        // Clearing these flags lets the dialog's input field take focus and receive the keyboard,
        // and the next lines force the keyboard open.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,InputMethodManager.SHOW_FORCED);
    }

    public final void requestDirectList(String lastLabel, int page) {
        // The page size is fixed at 20; every call from this class passes an empty lastLabel.
        DoctorAPI.getDirectList(lastLabel, page, 20, okHttpCallback);
    }

    public final void openPhotoDirect() {
        // Routes to photo prescription with no patient, using diagType -1 like the no-patient
        // route.
        diagType = -1;
        DiagRouter.Companion.jumpIntent("photo", true, EnumRemoteType.NOPATIENT.getType(),
                "","", this, diagType);
    }
}

/*
 * Shows the doctor's patient contact list in a pull-to-refresh ListView, loaded one page at a time
 * from the address-book API. onCreateView binds the views, registers a message-center listener,
 * sets up the header, scroll, click and search handlers in initViews and starts a page-1 refresh.
 * gotoRefresh, the scroll listener and the message listener set pageIndex and call loadContacts.
 * Responses are handled in onSuccess, which replaces or appends to patients, or in onError/onFail,
 * which undo a failed next-page step. The pageIndex, loadingMore and firstLoad fields are shared
 * across these paths, and homeData is cached from shared preferences to supply the verification
 * status and QR card.
 */
package com.zenmerix.mp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.PatientInfoActivity;
import com.zenmerix.mp.activities.SearchContactsActivity;
import com.zenmerix.mp.adapter.ContactItemAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.DoctorContactsModel;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.utils.AccountUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.utils.SnackbarUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.activity.group.PatientGroupActivity;
import com.zenmerix.mvp.single.ReportDataSingle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

public class ContactsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindString(R.string.noPatientContent)
    public String strNoPatientContent;
    @BindString(R.string.reload)
    public String strReload;
    @BindView(R.id.swipelayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listView_contacts)
    public ListView listViewContacts;

    /**
     * Wraps the same list object as patients, so changing patients and calling
     * notifyDataSetChanged updates the rows.
     */
    public ContactItemAdapter adapter;
    /**
     * Set when a refresh starts and passed with onSuccess's start and end times to reportData.
     */
    public long lastRefreshTime;
    /**
     * Created in initViews; a page-1 response clears it and later pages append to it. List
     * positions are this index plus one because of the header row.
     */
    public List<DoctorContactsModel.DataBean.PatientsBean> patients;
    public Activity activity;
    public TextView gotoGroupView;
    public NewHomeDataModel homeData;
    public View footerView;
    /**
     * New-patient count from the last response; showNewReport shows a snackbar only when it is
     * above zero.
     */
    public int newPatientNum = 0;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public MsgListener msgListener;
    public DoctorContactsModel contactsModel;
    /**
     * Set by the "isBackGround" message and consumed by onResume, which then refreshes.
     */
    public boolean pendingRefresh = false;//后台回来时需要刷新通讯录
    /**
     * Stays true until the first successful response; only while it is true does a failed page-1
     * load show the reload prompt.
     */
    public boolean firstLoad = true;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Set when scrolling triggers the next page, and checked so a second page request is not made
     * while one is pending.
     */
    public boolean loadingMore = false;//默认不加载更多

    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_invite_patient)
    public TextView tvInvitePatient;
    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;
    @BindView(R.id.img_card)
    public ImageView imgCard;
    @BindView(R.id.search_bar)
    public RelativeLayout searchBar;
    @BindView(R.id.noContactsResults)
    public RelativeLayout noContactsResults;
    @BindView(R.id.tv_no_result)
    public TextView tvNoResult;

    /**
     * One-based page number, sent to the API as a string; page 1 means the list is replaced rather
     * than appended to.
     */
    public int pageIndex = 1;

    public Unbinder unbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // activity is assigned first because getHomeData reads shared preferences through it.
        homeData=getHomeData();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        // Binding must come before registerMsgListener and initViews, which use the bound views;
        // the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        registerMsgListener();
        initViews();
        gotoRefresh();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除消息中心的MessageListener
        MsgCenter.remove(msgListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MsgCenter.remove(msgListener);
        // Unbinding nulls the bound view fields, which is why several methods check
        // swipeRefreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //取消通讯录网络请求
        OkHttpUtils.getInstance().cancelTag("doctor/new/info/addrBook");
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onError(JSONObject response, String tag) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Undoes the page step made by the scroll listener: moving from page 2 to 3 sets pageIndex
        // to 3, and a failure puts it back to 2, so the next scroll asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
        }

        // The reload prompt appears only when page 1 fails before any load has succeeded; later
        // failures keep the list already shown.
        if (pageIndex == 1)
        {
            if (firstLoad)
            {
                noContactsResults.setVisibility(View.VISIBLE);
                tvNoResult.setText(strReload);
            }
        }
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Same rollback as in onError: a failed next page returns pageIndex to the last loaded
        // page.
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
        }
        if (pageIndex == 1)
        {
            if (firstLoad)
            {
                noContactsResults.setVisibility(View.VISIBLE);
                tvNoResult.setText(strReload);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 第一个是头部视图
        if (position == 0) return;

        int index = position - 1;
        // Guards positions past the data, such as the end-of-list footer at patients.size() + 1.
        if (index >= patients.size()) return;

        final DoctorContactsModel.DataBean.PatientsBean patientsBean = patients.get(index);

        // 特殊处理：非验证通过模式，只允许进入引导会话
        if (!BaseConfigration.reservist
                && !TextUtils.isEmpty(BaseConfigration.verifyStatus)
                && !BaseConfigration.verifyStatus.equals("verifyPassed"))
        {
            if (TextUtils.isEmpty(patientsBean.getTopicId()))
            {
                // A null or empty topicId is set to "" so the contains check below can run on it.
                patientsBean.setTopicId("");
            }
            if (!patientsBean.getTopicId().contains(getString(R.string.guide)))
            {
                ToastUtil.showCenter(mContext.getApplicationContext(), getString(R.string.cant_chat));
                return;
            }
        }
        // 清除新患者标记
        if (patientsBean.getIsNewPatient() == 1) {
            patientsBean.setIsNewPatient(0);
            adapter.notifyDataSetChanged();
        }
        updateNewContactsIcon();
        Intent intent = new Intent(activity, PatientInfoActivity.class);
        intent.putExtra("patientId", patientsBean.getPatientId());
        intent.putExtra("topicId", patientsBean.getTopicId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            // Runs the refresh that was deferred by the "isBackGround" message.
            gotoRefresh();
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {

        // Start time of response handling, reported together with lastRefreshTime below.
        long beginInvoke = System.currentTimeMillis();
        super.onSuccess(response, tag);
        // After the first success, later page-1 failures no longer show the reload prompt.
        firstLoad = false;
        loadingMore = false;
        // 停止刷新状态
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        contactsModel = new Gson().fromJson(response.toString(), DoctorContactsModel.class);
        final DoctorContactsModel.DataBean dataBean = contactsModel.getData();
        List<DoctorContactsModel.DataBean.PatientsBean> patientsBeans = dataBean.getPatients();

        // 当前的是第一页，清除之前数据
        if (pageIndex == 1) {
            patients.clear();
            if (footerView != null) {
                listViewContacts.removeFooterView(footerView);
            }
        }

        // 当前在尾页
        if (patientsBeans == null || patientsBeans.size() == 0) {
            // 当前有数据，说明不需要显示空白页，现在是尾页，判断是否显示尾页提示
            if (patients.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_end, null);
                    if (listViewContacts.getFooterViewsCount() == 0) {
                        listViewContacts.addFooterView(footerView);
                    }
                }
            }
        }
        else {
            // 当前页有数据，添加数据
            patients.addAll(patientsBeans);
            adapter.notifyDataSetChanged();
        }

        //有数据时显示列表，否则显示空页面
        if (patients.size() > 0) {
            layoutEmpty.setVisibility(View.GONE);
            noContactsResults.setVisibility(View.GONE);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // With no rows, the doctor's QR card image is loaded from the cached home data.
            if (getHomeData()!=null){
                String qrUrl=getHomeData().getDoctorInfo().getQrUrl();
                if (qrUrl!=null){
                    ImgLoadUtil.loadDefaultCircle(this,qrUrl,imgCard);
                }
            }
            // A verified doctor sees the empty layout, with the invite button hidden for
            // LOCAL_DOCTOR. Otherwise the reload area shows a hint that new patients can be
            // invited once verification passes.
            if (!TextUtils.isEmpty(getVerifyStatus())&&getVerifyStatus().equals("verifyPassed")){
                noContactsResults.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
                if (BaseConfigration.LOCAL_DOCTOR) {
                    tvInvitePatient.setVisibility(View.GONE);
                } else {
                    tvInvitePatient.setVisibility(View.VISIBLE);
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }else {
                //未认证通过时显示提示
                noContactsResults.setVisibility(View.VISIBLE);
                tvNoResult.setText("认证通过后可邀请新患者");
            }
        }

        // Taken from every successful response, so the snackbar can appear after each page that
        // reports new patients.
        newPatientNum = dataBean.getNewPatientNum();
        showNewReport();
        updateNewContactsIcon();

        // Uses the server's patient count, not patients.size(); a count of 12 gives "患者通讯录(12人)".
        tvTitle.setText("患者通讯录(" + dataBean.getPresentPatientNum() + "人)");
        ReportDataSingle.getInstance().reportData(
                mContext, lastRefreshTime, beginInvoke,
                System.currentTimeMillis(), "Statistic_addrBook");
    }

    /**
     * Loads homeData lazily if it is missing, and returns "" when no cached home data exists.
     */
    public final String getVerifyStatus()
    {
        if (homeData==null)
            homeData=getHomeData();
        if (homeData != null)
        {
            return homeData.getDoctorInfo().getVerifyStatus();
        }else
            return "";

    }

    /**
     * index counts the patients checked, and break leaves it below the list size. With three
     * patients where the second is new, it stops at 1 and shows the icon. With no new patient, or
     * an empty list, it reaches the size and hides the icon. Requires the host activity to be a
     * DoctorEntryActivity.
     */
    public final void updateNewContactsIcon() {
        int index = 0;
        for (DoctorContactsModel.DataBean.PatientsBean patient : patients) {
            if(patient.getIsNewPatient()==1){
                ((DoctorEntryActivity) activity).showContactsNewIcon(true);
                break;
            }
            index++;
        }
        if(index==patients.size()){
            ((DoctorEntryActivity) activity).showContactsNewIcon(false);
        }

    }

    //消息中心监听
    public final void registerMsgListener() {
        // The listener is kept in a field so onDestroyView can remove the same instance. Update
        // messages reload page 1 without the spinner. "isBackGround" defers the refresh to
        // onResume.
        MsgCenter.addListener(msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String id, Object... args) {
                switch (id) {
                    // 修改备注
                    case "UPDATE_CONTACTS":
                    case "UpdateRemark":
                        pageIndex = 1;
                        loadContacts();
                        break;
                    case "isBackGround":
                        pendingRefresh = true;
                        break;
                }
            }
        }, "UPDATE_CONTACTS", "UpdateRemark", "isBackGround");
    }

    public final void initViews()
    {
        // patients must exist before the adapter is built on it.
        patients = new ArrayList<>();
        listViewContacts.setOnItemClickListener(this);
        adapter = new ContactItemAdapter(activity, patients);

        // header view
        final View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_contacts,null);
        gotoGroupView = (TextView) headerView.findViewById(R.id.tv_goto_group);
        gotoGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatientGroupActivity.JumpIntent(mContext,"");
            }
        });
        // The header is added before setAdapter, which ListView requires on older Android
        // releases.
        listViewContacts.addHeaderView(headerView);
        listViewContacts.setAdapter(adapter);

        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                gotoRefresh();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color_orange);
        // Calling the listener directly starts a page-1 load in the same way as a pull gesture.
        refreshListener.onRefresh();
        listViewContacts.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            // 滚动事件
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }

            // 滚动状态
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // 停止滚动且未在加载时：当前滑到底部，加载更多
                if (scrollState == SCROLL_STATE_IDLE && !loadingMore)
                {
                    // 当前屏幕显示的最后一个条目的position 和 总条目  - 1   (-1 != 索引值：脚标值)
                    if (view.getLastVisiblePosition() == view.getCount() - 1)
                    {
                        // 还未获取数据直接不用进行下一步操作
                        if (patients.size() == 0) return;
                        // footview不存在
                        if (listViewContacts.getFooterViewsCount() <= 0)
                        {
                            // loadingMore blocks further page requests until the response or a failure clears it.
                            pageIndex++;
                            loadingMore = true;
                            loadContacts();
                        }
                    }
                }
            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search needs the group list from a loaded response, so taps are ignored until
                // one has arrived.
                if (contactsModel==null||contactsModel.getData() == null)
                    return;

                Intent intent = new Intent(activity, SearchContactsActivity.class);
                // The cast relies on Gson building List fields as ArrayList.
                intent.putStringArrayListExtra("groups", (ArrayList<String>) contactsModel.getData().getGroups());
                startActivity(intent);
                activity.overridePendingTransition(R.anim.bottom_in, R.anim.fade_out);
            }
        });
    }

    @OnClick(R.id.noContactsResults)
    public void reload() {
        gotoRefresh();
    }

    public void gotoRefresh() {
        gotoRefresh(true);
    }

    /**
     * needUpdateIcon controls only the spinner. The spinner call is posted to the view's queue so
     * that it runs after the current call returns.
     */
    public void gotoRefresh(boolean needUpdateIcon) {
        // 刷新
        ReportDataSingle.getInstance().setApiType("Statistic_addrBook");
        if (needUpdateIcon && swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
        noContactsResults.setVisibility(View.GONE);
        pageIndex=1;
        loadContacts();
        // Recorded after the request is issued and used as the start time in onSuccess's report.
        lastRefreshTime = System.currentTimeMillis();
    }


    /**
     * Returns the cached model if present. Otherwise it reads JSON saved under a key that includes
     * the app version. Text that is not valid JSON is caught as a JSONException, and the method
     * returns null.
     */
    public NewHomeDataModel getHomeData() {
        if (homeData!=null)
            return homeData;
        String respStr = SharedPreferencesUtil.getOneSharedElement(activity,
                "homeDataJson" + ZhongYiBangUtil.getVersion(activity)
        );
        if (!TextUtils.isEmpty(respStr)) {
            try {
                JSONObject resp = new JSONObject(respStr);
                homeData = new Gson().fromJson(resp.toString(), NewHomeDataModel.class);
                return homeData;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //加载数据
    public final void loadContacts() {
         // When the account cannot use contacts, no request is made, and a pending next-page step
         // is undone just as on failure.
         if (AccountUtil.getInstance().cantUse(getString(R.string.Contacts), false))
        {
            if (loadingMore && pageIndex > 1) {
                loadingMore = false;
                pageIndex--;
            }
            return;
        }
        // A page-1 load cancels any request still in flight and clears loadingMore, so it takes
        // over from any page still being fetched.
        if (pageIndex == 1) {
            OkHttpUtils.getInstance().cancelTag("doctor/new/info/addrBook");
            loadingMore = false;
        }
        // The page number and a request id for statistics are passed with the shared callback.
        DoctorAPI.getaddrbook(ReportDataSingle.getInstance().getReqId("Statistic_addrBook"),
                "Statistic_addrBook",String.valueOf(pageIndex),stringCallback);
    }

    public void showNewReport() {
        if (newPatientNum > 0) {
            // With 3 new patients the snackbar reads "新增3位患者".
            SnackbarUtil.showYellow(coordinatorLayout, activity, "新增" + newPatientNum + "位患者");
        }
    }
}

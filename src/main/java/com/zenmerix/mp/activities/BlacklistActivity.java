/*
 * Shows the blocked patients in pages of 20 and loads the next page when the list settles with its
 * last row visible. It shows an empty view or an end footer as the data runs out. Handler message
 * 0, whose handler is also given to the adapter, carries a patient id. After confirmation, that
 * patient is removed on the server, local topic records are updated, page 1 is reloaded and
 * contacts listeners are told to refresh. The scroll listener and the result hooks share page and
 * loading, and a failed list request rolls page back.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.BlacklistAdapter;
import com.zenmerix.mp.models.Blacklist;
import com.zenmerix.mp.models.DoctorContactsModel;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.db.TopicManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ToastUtil;

public class BlacklistActivity extends BaseActivity {
    @BindView(R.id.img_back)
    public ImageButton imgBack;
    @BindView(R.id.lv_black)
    public ListView lvBlack;
    @BindView(R.id.layout_none)
    public RelativeLayout layoutNone;

    public Gson gson;
    public int page;
    public boolean loading = false;
    public Blacklist blacklist;
    public ArrayList<DoctorContactsModel.DataBean.PatientsBean> patients;
    public BlacklistAdapter adapter;
    private View footerView;
    public String patientId;
    /**
     * Message 0 carries a patient id in obj and asks the user to confirm removing that patient;
     * message 1 refreshes the empty view. patientId is kept in a field because the removal success
     * handler falls back to it when the reply has no related ids.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// 移出黑名单
                    patientId = (String) msg.obj;
                    new DialogUtil(BlacklistActivity.this,
                            getString(R.string.remove_blocklist),
                            "取消", "确定", new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            DoctorAPI.defriend(patientId, 0, okHttpCallback); // 0: 移出黑名单
                            showProgressDialog("");
                        }
                    }, new DialogUtil.NativeInterface() {
                        @Override
                        public void NativeTodo() {

                        }
                    }).showCustomDialog();
                    break;
                case 1:
                    updateEmptyView();
                    break;
            }
        }
    };

    @Override
    public
    void OnViewClick(View v) {
        super.OnViewClick(v);
    }

    private void initListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lvBlack.setAdapter(adapter);
        lvBlack.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More is requested only when the list is idle, its last row is visible and no
                // page is in flight. An empty list, or a footer (added once a page comes back
                // empty), means there is nothing more to load.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !loading && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (patients.size() == 0) {
                        return;
                    }
                    if (lvBlack.getFooterViewsCount() > 0) {
                        return;
                    }
                    // page is raised before the request and lowered again if it fails. loading is
                    // cleared when the list request finishes.
                    loadBlacklist(++page);
                    loading = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The first page loads without setting loading, so if that first load fails, page stays at
        // 1.
        loadBlacklist(page);
    }

    public final void loadBlacklist(int page) {
        // Asks for 20 rows per page. The result hooks treat ids containing
        // "v2/doctor/defriendList" as list replies.
        DoctorAPI.getBlacklist(page, 20, okHttpCallback);
    }

    public final void initData() {
        page = 1;
        patients = new ArrayList<>();
        // The adapter shares the patients list, so rows change by changing patients and calling
        // notifyDataSetChanged.
        adapter = new BlacklistAdapter(this, handler, patients);
    }

    public final void updateEmptyView() {
        if (patients.size() == 0) {
            lvBlack.setVisibility(View.GONE);
            layoutNone.setVisibility(View.VISIBLE);
        } else {
            lvBlack.setVisibility(View.VISIBLE);
            layoutNone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData runs before initListeners because the adapter it creates is attached to the
        // list there.
        initData();
        initListeners();
    }

    @Override
    public
    void onError(JSONObject response, String requestId) {
        // After the base message and code handling, a server-side error is handled like a failure,
        // so the page rollback applies to it too.
        super.onError(response, requestId);
        onFail(requestId);
    }

    @Override
    public void onFail(String requestId) {
        super.onFail(requestId);
        // Only a list request that was paging is rolled back. Example: scrolling from page 2 to 3
        // fails, so page returns to 2 and loading clears, and the next scroll asks for page 3
        // again.
        if (loading && requestId.contains("v2/doctor/defriendList")) {
            loading = false;
            page--;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String requestId) {
        super.onSuccess(response, requestId);
        // The list id is tested first because "v2/doctor/defriendList" also contains
        // "v2/doctor/defriend"; with the branches swapped, list replies would be handled as
        // removals.
        if (requestId.contains("v2/doctor/defriendList")) {
            loading = false;
            JSONObject data = response.optJSONObject("data");
            // A reply without data returns here: loading is already cleared, but the empty view is
            // not refreshed.
            if (data == null) {
                return;
            }
            if (gson == null) {
                gson = new Gson();
            }
            blacklist = gson.fromJson(data.toString(), Blacklist.class);
            // Page 1 replaces the list: the old rows and the end footer are cleared before new
            // rows are added.
            if (page == 1) {
                patients.clear();
                adapter.notifyDataSetChanged();
                if (footerView != null) {
                    lvBlack.removeFooterView(footerView);
                    footerView = null;
                }
            }
            // An empty page with no rows shown leaves only the empty view. With rows already
            // shown, the end footer is added once, and the scroll listener then stops paging.
            if (blacklist.getDefriends() == null || blacklist.getDefriends().size() == 0) {
                if (patients.size() == 0) {
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        View endFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer_end, null);
                        if (lvBlack.getFooterViewsCount() == 0) {
                            footerView = endFooter;
                            lvBlack.addFooterView(endFooter);
                        }
                    }
                }
            } else {
                patients.addAll(blacklist.getDefriends());
                adapter.notifyDataSetChanged();
            }
            // The empty view updates through message 1 after the list contents are settled for
            // this reply.
            handler.sendEmptyMessage(1);
        } else if (requestId.contains("v2/doctor/defriend")) {
            ToastUtil.showCenter(getApplicationContext(), "操作成功");
            JSONObject data = response.optJSONObject("data");
            // Every id in relatePatientIds is updated; without any, only the removed patientId.
            JSONArray relatePatientIds = data == null ? null : data.optJSONArray("relatePatientIds");
            if (relatePatientIds != null && relatePatientIds.length() > 0) {
                for (int i = 0; i < relatePatientIds.length(); i++) {
                    String id = relatePatientIds.optString(i);
                    TopicManager.getInstance(this).deFriendOption(id, false);
                }
            } else {
                TopicManager.getInstance(this).deFriendOption(patientId, false);
            }
            // After a removal the list restarts from page 1, and contacts listeners get
            // "UPDATE_CONTACTS".
            page = 1;
            loadBlacklist(page);
            MsgCenter.fireNull("UPDATE_CONTACTS");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_blacklist;
    }
}

/*
 * Lists a patient's pending prescriptions fetched with DoctorAPI.getWaitingList and opens the
 * detail for a tapped one. Every request shares okHttpCallback, so onSuccess tells the replies
 * apart by URL. The waiting-list reply fills items and switches between the list and the empty
 * view; a detail reply shows a dialog for cancelled or confirmed prescriptions, or routes on
 * through XLRouter. A MsgCenter listener for "refresh_undone_list" reloads the list and is removed
 * in onDestroy. currentItem keeps the tapped row so the detail reply can use its ids.
 */
package com.zenmerix.mp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.UndoneAdapter;
import com.zenmerix.mp.models.UndoneItem;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.XLRouter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import widgets.EmptyResultView;

/**
 * 待会诊列表页
 */
public class UndoneListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.img_back)
    public ImageButton imgBack;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.layout_result)
    public LinearLayout layoutResult;
    @BindView(R.id.empty_view)
    public EmptyResultView emptyView;

    /**
     * Taken from the "patientId" intent extra and passed unchanged to getWaitingList; it stays
     * null if the extra is absent.
     */
    public String patientId;
    /**
     * The adapter holds this same list; it is cleared and refilled in place and never replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    public List<UndoneItem> items;

    public UndoneAdapter adapter;
    public Gson gson;

    public UndoneItem currentItem;

    public MsgListener msgListener;

    public final void initData() {
        gson = new Gson();

        if (getIntent() != null) {
            patientId = getIntent().getStringExtra("patientId");
        }

        items = new ArrayList<>();
        adapter = new UndoneAdapter(this, items);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        // Registered for "refresh_undone_list", and it also checks the event name, so other events
        // delivered to it are ignored.
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String event, Object... args) {
                if (event.equals("refresh_undone_list")) {
                    refreshList();
                }
            }
        };
        MsgCenter.addListener(msgListener, "refresh_undone_list");
    }

    private void initPageViews() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        loadWaitingList();
    }

    /**
     * 加载未处理列表
     */
    public final void loadWaitingList() {
        DoctorAPI.getWaitingList(patientId, okHttpCallback);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_undone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before loadWaitingList, because the reply handler uses items, adapter
        // and gson, which are created there.
        initData();
        initPageViews();
        loadWaitingList();
        showProgressDialog();
    }

    @Override
    public void onDestroy() {
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // currentItem is set before the request so the reply can read prescId, patientId and
        // topicId; tapping another row before the reply arrives overwrites it.
        currentItem = items.get(position);

        // prescType "online" fetches the student diagnosis detail by prescription id; any other
        // type fetches the unfinished detail by prescription and patient id.
        if (currentItem.getPrescType().equals("online")) {//跳转接口判断 远程会诊 或者 模考
            DoctorAPI.getStudentDiagDetail(currentItem.getPrescId(), okHttpCallback);
        } else {
            DoctorAPI.getUnfinishedDetail(currentItem.getPrescId(), currentItem.getPatientId(), okHttpCallback);
        }

        showProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        super.onSuccess(response, url);
        // Replies are matched by a substring of the URL, so each branch is keyed by its endpoint
        // path.
        if (url.contains("v2/doctor/presc/waitingPhotoPrescList")) {
            // Clearing first makes a reload replace the rows instead of adding to them; a missing
            // or empty "data" array shows the empty view instead.
            items.clear();

            JSONArray jsonArray = response.optJSONArray("data");

            if (jsonArray != null && jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.opt(i).toString();
                    UndoneItem item = gson.fromJson(json, UndoneItem.class);
                    // Array entries that Gson turns into null are skipped, so items holds no null
                    // rows.
                    if (item != null) {
                        items.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
                layoutResult.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                layoutResult.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (url.contains("v2p7/doctor/presc/unfinishedPhotoPrescDetail")
                || url.contains("v2p7/doctor/presc/studentDiagnosisDetail")) {
            JSONObject data = response.optJSONObject("data");
            if (data == null) {
                // Without a "data" object the detail reply does nothing.
                return;
            }
            switch (data.optString("prescStatus")) {
                // A "Cancelled" or "Confirmed" prescription shows the server's msg, and pressing
                // the button reloads the list with a progress dialog; any other status goes to
                // XLRouter with the tapped row's ids and the reply data.
                case "Cancelled":
                case "Confirmed":
                    String msg = data.optString("msg");
                    new DialogUtil(this, msg, getString(R.string.i_get_it), new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            refreshList();
                            showProgressDialog();
                        }
                    }).showCustomDialog();
                    break;

                default:
                    XLRouter.goToUngenerated(currentItem.getPrescId(), currentItem.getPatientId(), data, currentItem.getTopicId(), this);
                    break;
            }
        }
    }
}

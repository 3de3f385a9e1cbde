/*
 * Fills a ListView from paged getNotices responses. pageNo, loading and hasMore keep one page
 * request running at a time and stop paging after an empty page. Scrolling to rest on the last row
 * asks for the next page. reload restarts at page 1 and runs on create, after a delete succeeds
 * and on every UpdateNotices message. NoticeAdapter reports row actions through noticeHandler,
 * which confirms deletes and opens EditNoticeActivity for edits.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.NoticeAdapter;
import com.zenmerix.mp.models.MyOrgan;
import com.zenmerix.mp.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * The doctor's notices to patients: the list (paged, newest first), delete, edit a text notice,
 * and write a new text or link notice. The list reloads on "UpdateNotices".
 */
public class HospitalInfoActivity extends BaseActivity {
    public ListView listviewNotice;
    public View layoutEmpty;
    public NoticeAdapter adapter;
    public List<MyOrgan.NoticeListBean> notices = new ArrayList<>();
    /**
     * The page of the latest request. onSuccess clears the list only when this is 1, and failures
     * step it back by one.
     */
    public int pageNo = 1;
    /**
     * True while a page request is out. loadPage refuses new requests until a response or failure
     * clears it.
     */
    public boolean loading;
    /**
     * An empty page sets this to false, which stops further pages until reload.
     */
    public boolean hasMore = true;
    public MsgListener msgListener;

    /** what 0: delete the notice in obj; what 1: edit it. */
    @SuppressLint("HandlerLeak")
    public Handler noticeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            final MyOrgan.NoticeListBean notice = (MyOrgan.NoticeListBean) msg.obj;
            if (msg.what == 0) {
                // The delete request is sent only from the dialog's callback, and its success then
                // reloads from page 1.
                new DialogUtil(HospitalInfoActivity.this, "确定删除该通知吗？", "取消", "删除", () -> {
                    DoctorAPI.deleteNotice(notice.getNoticeId(), okHttpCallback);
                    showProgressDialog();
                }).showCustomDialog();
            } else if (msg.what == 1) {
                Intent intent = new Intent(HospitalInfoActivity.this, EditNoticeActivity.class);
                intent.putExtra("type", "normal");
                // The notice object itself goes into the intent, so NoticeListBean must be
                // Serializable or Parcelable.
                intent.putExtra("notice", notice);
                startActivity(intent);
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_hospital_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的通知");
        listviewNotice = (ListView) findViewById(R.id.listview_notice);
        layoutEmpty = findViewById(R.id.layout_empty);
        adapter = new NoticeAdapter(this, noticeHandler, notices);
        listviewNotice.setAdapter(adapter);
        listviewNotice.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 20 notices loaded, coming to rest with row 19 visible asks for
                // pageNo + 1. A scroll that stops earlier does nothing.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == notices.size() - 1) {
                    loadPage(pageNo + 1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setViewClick(R.id.img_back);
        setViewClick(R.id.tv_add_normal);
        setViewClick(R.id.tv_add_url);

        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object target, String key, Object... objs) {
                // Any UpdateNotices message triggers a reload, whatever its arguments.
                reload();
            }
        };
        MsgCenter.addListener(msgListener, "UpdateNotices");
        reload();
    }

    public final void reload() {
        // Resets both flags so that page 1 is requested even while another page is loading.
        hasMore = true;
        loading = false;
        loadPage(1);
    }

    public final void loadPage(int page) {
        // Examples: a call while loading is dropped, and page 3 after an empty page is dropped.
        // Page 1 always goes out when nothing is loading.
        if (loading || (page > 1 && !hasMore)) {
            return;
        }
        loading = true;
        // Set before the response arrives so that onSuccess knows whether it is filling page 1.
        pageNo = page;
        DoctorAPI.getNotices(page, okHttpCallback);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add_normal:
                startActivity(new Intent(this, EditNoticeActivity.class).putExtra("type", "normal"));
                break;
            case R.id.tv_add_url:
                startActivity(new Intent(this, EditNoticeActivity.class).putExtra("type", "url"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        if (url.contains("v2/doctor/delNotice")) {
            ToastUtil.showCenter(getApplicationContext(), "删除成功");
            reload();
        } else if (url.contains("v2/doctor/notices")) {
            loading = false;
            MyOrgan page = new Gson().fromJson(response.toString(), MyOrgan.class);
            // A missing data list counts as empty, which also ends paging.
            List<MyOrgan.NoticeListBean> datas = page.getDatas() == null ? new ArrayList<>() : page.getDatas();
            if (pageNo == 1) {
                notices.clear();
            }
            notices.addAll(datas);
            // Any non-empty page is taken to mean more may follow, so the end is found by one
            // extra request that returns nothing.
            hasMore = !datas.isEmpty();
            adapter.notifyDataSetChanged();
            layoutEmpty.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(JSONObject response, String url) {
        super.onError(response, url);
        if (url.contains("v2/doctor/notices")) {
            loading = false;
            // Example: a failed page 3 moves pageNo back to 2, so the next scroll asks for page 3
            // again. Page 1 stays 1.
            pageNo = Math.max(1, pageNo - 1);
        }
    }

    @Override
    public void onFail(String url) {
        // Unlike onError, this does not call the base handler.
        if (url.contains("v2/doctor/notices")) {
            loading = false;
            pageNo = Math.max(1, pageNo - 1);
        }
    }

    @Override
    public void onDestroy() {
        MsgCenter.remove(msgListener);
        // Drops any queued delete or edit messages so that none runs after the activity is gone.
        noticeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

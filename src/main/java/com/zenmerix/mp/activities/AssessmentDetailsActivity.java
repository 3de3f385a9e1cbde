/*
 * Lists the doctor's comments in a pull-to-refresh list with paging, and can scroll to the comment
 * for an orderId taken from the launching Uri. onCreate reads the orderId, wires the adapter to
 * the shared comments list and asks for page 1. onRefresh and onLoadMore set page and isRefresh
 * before each request, and onSuccess uses isRefresh to either replace or append the comments.
 * onSuccess then toggles the empty placeholder and posts message 1, which ends the refresh as a
 * success. onFail posts message 2, which ends it as a failure.
 */
package com.zenmerix.mp.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.CommentAdapter;
import com.zenmerix.mp.models.CommentsModel;
import com.zenmerix.mp.widgets.PullToRefreshLayout;
import com.zenmerix.mp.widgets.PullableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AssessmentDetailsActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    public List<CommentsModel.DatasEntity.CommentsEntity> comments = new ArrayList<>();
    public CommentAdapter commentAdapter;
    public PullToRefreshLayout refreshLayout;
    public PullableListView listView;
    public RelativeLayout noCommentsLayout;
    /**
     * The last page requested: onRefresh resets it to 1 and onLoadMore adds one before asking, so
     * two load-mores after a refresh ask for page 3.
     */
    public int page = 1;
    /**
     * Starts true, so the first response replaces the list, which is still empty at that point.
     */
    public boolean isRefresh = true;
    public String orderId;
    /**
     * Set only when the activity was opened with Uri data, and cleared after the first match so
     * later loads do not move the list.
     */
    public boolean needScroll = false;

    @Override
    public int getLayout() {
        return R.layout.activity_assessment_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("评价详情");
        hideRight();
        setViewClick(R.id.img_back);
        parseOrderId();
        initCommentViews();
        requestComments(1);
    }

    /**
     * 解析上个页面的orderId
     * 用于滑动到指定item
     */
    public final void parseOrderId() {
        if (getIntent().getData() != null) {
            // A Uri with no orderId parameter leaves orderId null; needScroll is still set, but no
            // comment's order_id equals null, so no scroll happens.
            orderId = getIntent().getData().getQueryParameter("orderId");
            needScroll = true;
        }
    }

    private void initCommentViews() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (PullableListView) findViewById(R.id.list_vg);
        noCommentsLayout = (RelativeLayout) findViewById(R.id.layout_no_comments);
        refreshLayout.setOnRefreshListener(this);
        // The adapter gets the same list object, so the clear and add calls in onSuccess show up
        // after notifyDataSetChanged.
        commentAdapter = new CommentAdapter(this, comments);
        listView.setAdapter(commentAdapter);
    }

    public final void requestComments(int page) {
        // Uses the argument, not the page field; callers keep the field in step themselves.
        DoctorAPI.getComments(page, okHttpCallback);
    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        super.onSuccess(result, url);
        // There is no URL check, so every successful response that reaches this activity is parsed
        // as a comments page.
        CommentsModel comment = new Gson().fromJson(result.toString(), CommentsModel.class);
        if (isRefresh) {
            comments.clear();
            comments.addAll(comment.getData().getComments());
        } else {
            comments.addAll(comment.getData().getComments());
        }
        // An empty result, for example a refresh that returns zero comments, shows the placeholder
        // and hides the whole refresh layout.
        if (comments.size() == 0) {
            noCommentsLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            noCommentsLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // Message 1 ends the pull gesture with state 0 from the handler's queue and notifies the
        // adapter once more.
        handler.sendEmptyMessage(1);
        commentAdapter.notifyDataSetChanged();
        // The scan covers every loaded comment, including appended pages, and stops at the first
        // order_id equal to orderId.
        if (needScroll && comments.size() != 0) {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getOrder_id().equals(orderId)) {
                    final int position = i;
                    // The selection is posted 500 ms later instead of set at once, so it runs
                    // after the adapter change queued above.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(position);
                        }
                    }, 500);
                    // When no comment on this response matches, needScroll stays true, and the
                    // next load-more response searches again.
                    needScroll = false;
                    return;
                }
            }
        }
    }

    @Override
    public void onFail(String response) {
        super.onFail(response);
        // Message 2 calls refreshFinish(1), which ends the pull gesture in its failure state.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(JSONObject result, String url) {
        super.onError(result, url);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 1;
        isRefresh = true;
        requestComments(1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page = page + 1;
        isRefresh = false;
        requestComments(page);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * refreshFinish runs on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    commentAdapter.notifyDataSetChanged();
                    refreshLayout.refreshFinish(0);
                    break;
                case 2:
                    refreshLayout.refreshFinish(1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Appends each map entry to the URL's query and returns only the resulting query string, not
     * the full URL. For example, "/p?a=1" with {b=2} gives "a=1&b=2", and the parameters come in
     * the map's iteration order.
     */
    public String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(),
                    entry.getValue());
        }
        uri = builder.build();
        return uri.getQuery();
    }
}

/*
 * Pages through the pennant list with loadPage, which requests page pageNo and, on success,
 * appends that page to the shared pennants list the adapter reads. The loading flag lets only one
 * request run at a time, and hasNextPage stops requests after the last page. Both are checked
 * before every call, whether it comes from onCreate, from the scroll listener reaching the end, or
 * from a tap on the empty text. Failures clear loading without moving pageNo, so the next call
 * asks for the same page again.
 */
package com.zenmerix.mvp.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenmerix.mp.R;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.api.IAcquiredFlagApi;
import com.zenmerix.mvp.bean.setting.acquiredFlag.AcquiredFlagBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * "我的锦旗": pennants patients gave the doctor (v2/doctor/doctorPennant), loaded page by page as
 * the list is scrolled to its end.
 */
public class AcquiredFlagActivity extends ToolbarBaseActivity {
    public ListView listFlag;
    public TextView tvTotal;
    public TextView tvNoResult;
    /**
     * The page to request next, starting at 1 and raised only after a successful reply.
     */
    public int pageNo = 1;
    public boolean hasNextPage = true;
    public boolean loading;
    public final List<AcquiredFlagBean.PennantBean> pennants = new ArrayList<>();
    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return pennants.size();
        }

        @Override
        public Object getItem(int position) {
            return pennants.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acquired_flag, parent, false);
            AcquiredFlagBean.PennantBean pennant = pennants.get(position);
            ((TextView) view.findViewById(R.id.tv_content)).setText(pennant.getContent());
            ((TextView) view.findViewById(R.id.tv_patient)).setText(pennant.getPatientName());
            ((TextView) view.findViewById(R.id.tv_time)).setText(pennant.getTime());
            Glide.with(AcquiredFlagActivity.this).load(pennant.getImgUrl()).into((ImageView) view.findViewById(R.id.img_flag));
            return view;
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_acquired_flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listFlag = (ListView) findViewById(R.id.list_flag);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvNoResult = (TextView) findViewById(R.id.tv_no_result);
        listFlag.setAdapter(adapter);
        listFlag.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires repeatedly. Example: 20 rows with first visible 12 and 8 visible
                // gives 12 + 8 >= 20, so a load is asked for, and the loading flag turns the
                // repeats into one request. totalItemCount > 0 keeps an empty list from triggering
                // it.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
        tvNoResult.setOnClickListener(v -> loadPage());
        loadPage();
    }

    public final void loadPage() {
        if (loading || !hasNextPage) return;
        loading = true;
        // The observer is given true only for the first page request.
        RetrofitManager.getInstance().createService(IAcquiredFlagApi.class).getPennant(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AcquiredFlagBean>(this, pageNo == 1) {
                    @Override
                    public void onHandleSuccess(AcquiredFlagBean result) {
                        loading = false;
                        if (result != null) {
                            if (result.getPennants() != null) pennants.addAll(result.getPennants());
                            // An empty or missing page ends paging even when the server reports a
                            // next page, so reaching the end of the list stops asking for more.
                            hasNextPage = result.isHasNextPage() && result.getPennants() != null && !result.getPennants().isEmpty();
                            tvTotal.setText(result.getTotalLabel());
                            tvTotal.setVisibility(TextUtils.isEmpty(result.getTotalLabel()) ? View.GONE : View.VISIBLE);
                        } else {
                            // A null reply is treated as the last page.
                            hasNextPage = false;
                        }
                        pageNo++;
                        adapter.notifyDataSetChanged();
                        tvNoResult.setText("暂无锦旗");
                        // The no-pennant text shows only when no page has added anything; once
                        // hasNextPage is false, a tap on it requests nothing.
                        tvNoResult.setVisibility(pennants.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onHandleError(String code, String msg, AcquiredFlagBean data) {
                        // The base handling runs first, then the same recovery as a failed
                        // request; onHandleFail skips the base call.
                        super.onHandleError(code, msg, data);
                        loadFailed();
                    }

                    @Override
                    public void onHandleFail() {
                        loadFailed();
                    }
                });
    }

    public final void loadFailed() {
        loading = false;
        // The retry text appears only when the list is empty; with pennants already listed,
        // scrolling to the end again retries the same page.
        if (pennants.isEmpty()) {
            tvNoResult.setText("加载失败，点击重试");
            tvNoResult.setVisibility(View.VISIBLE);
        }
    }
}

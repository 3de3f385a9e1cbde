/*
 * Lets the user search the patient address book by typing, by tapping a saved history tag or by
 * tapping a group tag, and opens the chosen patient's info screen. Typed text starts a fuzzy
 * page-1 query and a group tag starts an exact one; scrolling to the list's end asks for the next
 * page of the same kind. Replies pass through addrBookCallback, which drops those of a superseded
 * search and records the page each one asked for, and onSuccess and onFail read that page to fill,
 * extend or roll back the list. Fuzzy patterns that led to a tapped patient are kept in shared
 * preferences as a numbered list and shown as tags.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.ContactItemAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.DoctorContactsModel;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

import utils.ToastUtil;

import widgets.SearchBar;

/**
 * The activity is also the item click listener of listview, set in initData.
 */
public class SearchContactsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.search_bar)
    public SearchBar searchBar;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.btn_clear)
    public TextView btnClear;
    @BindView(R.id.flow_layout)
    public FlowLayout flowLayout;
    @BindView(R.id.layout_search_history)
    public LinearLayout layoutSearchHistory;
    @BindView(R.id.activity_search_contacts)
    public LinearLayout activitySearchContacts;
    @BindView(R.id.layout_no_result)
    public LinearLayout layoutNoResult;
    @BindView(R.id.flow_group)
    public FlowLayout flowGroup;
    @BindView(R.id.layout_groups)
    public LinearLayout layoutGroups;

    public SharedPreferences preferences;
    /**
     * Prefix of the history keys: the count is stored under historyKey + "num" and entry i under
     * historyKey + i, so with "search" and two entries the keys are searchnum = 2, search0 and
     * search1.
     */
    public String historyKey;

    /**
     * Page of the most recent address-book request; each new search resets it to 1 and each
     * next-page request raises it by one.
     */
    public int page = 1;

    /**
     * 记录历史数量
     */
    public int historyCount = 0;
    /**
     * 搜历史合集
     */
    public List<String> searchHistory;

    /**
     * Created on the first clear-button click and reused after that.
     */
    public DialogUtil clearDialog;


    /**
     * 列表数据
     */
    public List<DoctorContactsModel.DataBean.PatientsBean> patients;

    //当前选择的数据对象
    public DoctorContactsModel.DataBean.PatientsBean selectedPatient;

    //列表适配器
    public ContactItemAdapter adapter;
    /**
     * The end-of-list footer last inflated by onSuccess, kept so a new page-1 reply can remove it.
     */
    public View footerView;
    /**
     * Group names from the starting intent; may be null, which initPageViews treats like an empty
     * list.
     */
    public List<String> groups;

    @Override
    public int getLayout() {
        return R.layout.activity_search_contacts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMsgListener();
        // initData fills searchHistory and groups, which initPageViews reads, so this order must
        // stay.
        initData();
        initPageViews();
    }

    /**
     * 初始化历史数据
     */
    public final void initData() {

        Intent intent = getIntent();
        boolean fromDirect = intent.getBooleanExtra("fromDirect", false);
        String type = getIntent().getStringExtra("type");
        groups = getIntent().getStringArrayListExtra("groups");

        preferences = SharedPreferencesUtil.getSharedPreferences(this);
        patients = new ArrayList<>();
        // The list's adapter shares the patients list, so onSuccess only changes patients and
        // notifies the adapter.
        listview.setOnItemClickListener(this);
        adapter = new ContactItemAdapter(this, patients);
        listview.setAdapter(adapter);


        historyKey = "search";
        // A stored count of zero, or no count at all, leaves the history empty and skips the
        // reads.
        historyCount = preferences.getInt(historyKey + "num", 0);

        searchHistory = new ArrayList<>();
        if (historyCount == 0) {
            return;
        }
        String history;

        // Empty slots are skipped, so searchHistory can be shorter than historyCount; saveHistory
        // still appends after historyCount, not after the list's size.
        for (int i = 0; i < historyCount; i++) {
            history = preferences.getString(historyKey + i, "");
            if (!TextUtils.isEmpty(history)) {
                searchHistory.add(history);
            }
        }
    }

    public MsgListener msgListener;

    public final void registerMsgListener() {
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String id, Object... args) {
                // Any sender that posts CLOSE_DIRECT to MsgCenter closes this screen.
                if (id.equals("CLOSE_DIRECT")) {
                    SearchContactsActivity.this.finish();
                }
            }
        };

        MsgCenter.addListener(msgListener, "CLOSE_DIRECT");
    }

    @Override
    public void onDestroy() {
        // Removing the listener here keeps a later CLOSE_DIRECT from reaching a destroyed
        // activity.
        MsgCenter.remove(msgListener);
        super.onDestroy();
    }

    /**
     * True while the list shows the results of an exact group query; it decides which API a next
     * page uses and whether a tapped patient's pattern is saved to history.
     */
    public boolean exactMatch;
    /**
     * Raised only around a group tag's setText, so the text watcher knows that change did not come
     * from typing.
     */
    private boolean settingGroupTag;

    private void initPageViews() {


        //历史数据UI初始化
        if (searchHistory.size() > 0) {
            for (String s : searchHistory) {
                addHistoryTag(s);
            }
            layoutSearchHistory.setVisibility(View.VISIBLE);
        } else {
            layoutSearchHistory.setVisibility(View.GONE);
        }

        //分组UI
        if (groups != null && groups.size() > 0) {
            for (String g : groups) {
                addGroupTag(g);
            }
            layoutGroups.setVisibility(View.VISIBLE);
        } else {

            layoutGroups.setVisibility(View.GONE);
        }


        // The activity itself is passed as the listener; OnViewClick below handles the btn_clear
        // id.
        btnClear.setOnClickListener(this);
        searchBar.setOnButton(new Runnable() {
            @Override
            public void run() {
                SearchContactsActivity.this.finish();
            }
        });
        searchBar.getEditTextSearch().setHint(getString(R.string.search_name));
        //查询按钮
        searchBar.getEditTextSearch().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key only hides the keyboard, because the query already
                // runs as the text changes; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputMethod();
                    return true;
                }
                return false;
            }
        });
        //关键字输入监听
        searchBar.getEditTextSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text brings back the history and group panels, but only those that
                // have entries, and hides the results.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    //检索历史和精准检索历史
                    if (searchHistory.size() > 0) {
                        layoutSearchHistory.setVisibility(View.VISIBLE);
                    }
                    if (groups != null && groups.size() > 0) {
                        layoutGroups.setVisibility(View.VISIBLE);
                    }
                    listview.setVisibility(View.GONE);
                    layoutNoResult.setVisibility(View.GONE);
                } else if (!settingGroupTag) {
                    // Every typed change restarts a fuzzy search at page 1; a group tag sets its
                    // text without one, as it asks for the exact page itself.
                    exactMatch = false;
                    searchFirstPage();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon inside the search bar shows only while there is text.
                if (editable.length() == 0) {
                    searchBar.getmInternalIvClear().setVisibility(View.GONE);
                    //清空时重置标志位
                    exactMatch = false;
                } else
                    searchBar.getmInternalIvClear().setVisibility(View.VISIBLE);
            }
        });
        //列表滚动监听
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //滑动到底
                if (i == SCROLL_STATE_IDLE && !loading) {
                    // A next page is asked for only when scrolling has stopped, no page is loading
                    // and the last row, the footer if there is one, is visible.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        if (patients.size() == 0) {
                            //还没有数据不请求
                            return;
                        }
                        // A footer is added only after the last page came back empty, so its
                        // presence means there is nothing more to load.
                        if (listview.getFooterViewsCount() > 0) {
                            return;
                        }
                        //刷新
                        String pattern = searchBar.getEditTextSearch().getText().toString();
                        if (exactMatch) {
                            // Java evaluates arguments left to right, so ++page runs before
                            // addrBookCallback(page) reads page: with page 1 the request asks for
                            // 2 and the callback records 2, which does not start a new search.
                            DoctorAPI.queryAddrbookExact(String.valueOf(++page), pattern, addrBookCallback(page));
                        } else {
                            DoctorAPI.queryAddrbook(String.valueOf(++page), pattern, addrBookCallback(page));
                        }

                        // Blocks further next-page requests until onSuccess or onFail clears it.
                        loading = true;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        EditText searchEditText = searchBar.getEditTextSearch();
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        // Focusing the field on open, together with the forced soft input mode below, lets typing
        // go straight into the search.
        searchEditText.requestFocus();

        //显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public final void addGroupTag(final String group) {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.text_search_group, flowGroup, false);
        tv.setText(group);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextView.setText calls the text watchers at once, so the flag is up exactly
                // while onTextChanged runs, and the fuzzy search there is skipped.
                settingGroupTag = true;
                searchBar.getEditTextSearch().setText(group);
                settingGroupTag = false;
                page = 1;
                if (!TextUtils.isEmpty(group)) {
                    // Set before the request so a later next page also uses the exact query.
                    exactMatch = true;
                    DoctorAPI.queryAddrbookExact(String.valueOf(page), group, addrBookCallback(page));
                    showProgressDialog();
                }
            }
        });
        flowGroup.addView(tv);
    }

    /**
     * True from a next-page request until its reply or failure is handled.
     */
    public boolean loading = false;

    /** Page-1 requests sent so far; the list shows the replies of the last one's search only. */
    private int searchCount;
    /** The page that the address-book reply being handled asked for. */
    private int replyPage;

    /**
     * A page-1 request starts a new search. Replies of an earlier search are dropped, and each
     * reply goes on to okHttpCallback with the page it asked for in replyPage.
     */
    private StringCallback addrBookCallback(final int requestPage) {
        // Example: typing "li" sends page 1 under search 1, then "lin" sends page 1 under search
        // 2; if the reply for "li" arrives later, 1 differs from 2 and it is dropped. A next page
        // captures the current count without raising it, so its reply is dropped as well once a
        // new search has begun.
        if (requestPage == 1) {
            searchCount++;
        }
        final int search = searchCount;
        return new StringCallback() {
            @Override
            public void onBefore(Request request) {
                // onBefore is forwarded for every request, whether its reply is later kept or not.
                okHttpCallback.onBefore(request);
            }

            @Override
            public void onErrorResponse(Call call, Exception e, String id) {
                if (search == searchCount) {
                    replyPage = requestPage;
                    okHttpCallback.onErrorResponse(call, e, id);
                }
            }

            @Override
            public void onResponse(String response, String id) {
                if (search == searchCount) {
                    // replyPage is set right before handing over, so the handlers see the page of
                    // this very reply.
                    replyPage = requestPage;
                    okHttpCallback.onResponse(response, id);
                }
            }
        };
    }

    public final void searchFirstPage() {
        page = 1;
        String pattern = searchBar.getEditTextSearch().getText().toString();
        // An empty pattern sends no request; the text watcher handles that case by showing the
        // history panels.
        if (!TextUtils.isEmpty(pattern)) {
            adapter.setPattern(pattern);
            DoctorAPI.queryAddrbook(String.valueOf(page), pattern, addrBookCallback(page));
            showProgressDialog();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The custom exit animation has to follow super.finish to replace the default one.
        overridePendingTransition(R.anim.fade_in, R.anim.bottom_out);
    }

    public final void addHistoryTag(final String tag) {
        // Inflating against flowLayout without attaching gives the tag the parent's layout params;
        // addView below attaches it.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.text_search_tag, flowLayout, false);
        tv.setText(tag);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.getEditTextSearch().setText(tag);
                page = 1;
                if (!TextUtils.isEmpty(tag)) {
                    DoctorAPI.queryAddrbook(String.valueOf(page), tag, addrBookCallback(page));
                    showProgressDialog();
                }
            }
        });
        flowLayout.addView(tv);
    }

    /**
     * 清空历史
     */
    public final void clearSearchHistory() {
        // The count is read from storage again so every stored slot is removed, including empty
        // ones that initData skipped.
        historyCount = preferences.getInt(historyKey + "num", 0);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < historyCount; i++) {
            editor.remove(historyKey + i);
        }
        // commit writes at once, so the cleared state is stored before the tags disappear from
        // view.
        editor.putInt(historyKey + "num", 0).commit();
        historyCount = 0;
        flowLayout.removeAllViews();
        searchHistory.clear();
        layoutSearchHistory.setVisibility(View.GONE);
    }

    /**
     * 点击回调
     */
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                // The dialog is built once; its confirm button clears the history and its cancel
                // button does nothing.
                if (clearDialog == null) {
                    clearDialog = new DialogUtil(this, "确认删除", "确认删除全部搜索历史?", "取消", "确认", new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            clearSearchHistory();
                        }
                    }, new DialogUtil.NativeInterface() {
                        @Override
                        public void NativeTodo() {
                        }
                    });
                }
                clearDialog.showCustomDialog();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A position at or past the list size is the end footer, which has no patient.
        if (i >= patients.size()) return;
        selectedPatient = patients.get(i);
        // When the doctor is not a reservist and has a verification status other than
        // verifyPassed, only patients whose topic id contains the guide string can be opened; an
        // empty status skips this check.
        if (!BaseConfigration.reservist && !TextUtils.isEmpty(BaseConfigration.verifyStatus) && !BaseConfigration.verifyStatus.equals("verifyPassed")) {
            if (TextUtils.isEmpty(selectedPatient.getTopicId())) {
                // A null or empty topic id becomes empty, so contains below cannot fail on null.
                selectedPatient.setTopicId("");
            }
            if (!selectedPatient.getTopicId().contains(getString(R.string.guide))) {
                ToastUtil.showCenter(getApplicationContext(), getString(R.string.cant_chat));
                return;
            }
        }
        // The NEW mark is cleared on the local row only and redrawn at once.
        if (selectedPatient.getIsNewPatient() == 1) {
            //去掉NEW标识
            selectedPatient.setIsNewPatient(0);
            adapter.notifyDataSetChanged();
        }

        //模糊查询的情况保存一下历史
        if (!exactMatch) {
            String pattern = searchBar.getEditTextSearch().getText().toString();
            // A pattern already in the history is not stored twice, and exact group searches are
            // never stored.
            if (!searchHistory.contains(pattern)) {
                searchHistory.add(pattern);
                saveHistory(pattern);
                addHistoryTag(pattern);
            }
        }

        Intent intent = new Intent(this, PatientInfoActivity.class);
        intent.putExtra("patientId", selectedPatient.getPatientId());
        intent.putExtra("topicId", selectedPatient.getTopicId());
        startActivity(intent);
    }

    /**
     * 保存搜索历史
     */
    public final void saveHistory(String title) {
        SharedPreferences.Editor editor = preferences.edit();
        // Example: with historyCount 2 this stores searchnum = 3 and search2 = title; apply writes
        // in the background.
        editor.putInt(historyKey + "num", ++historyCount);
        editor.putString(historyKey + (historyCount - 1), title);
        editor.apply();
    }


    @Override
    public void onError(JSONObject res, String url) {
        super.onError(res, url);
        // Error replies go on to onFail, so both paths share its page rollback.
        onFail(url);
    }

    @Override
    public void onFail(String url) {
        super.onFail(url);
        // A failed next page is stepped back, so the next scroll to the end asks for it again.
        if (loading && url.contains("doctor/new/info/addrBook") && replyPage > 1) {
            loading = false;
            page--;
        }
    }

    @Override
    public void onSuccess(JSONObject res, String url) {
        super.onSuccess(res, url);
        if (url.contains("doctor/new/info/addrBook")) {

            loading = false;
            DoctorContactsModel doctorContactsModel = new Gson().fromJson(res.toString(), DoctorContactsModel.class);
            List<DoctorContactsModel.DataBean.PatientsBean> list = doctorContactsModel.getData().getPatients();
            // A page-1 reply starts a fresh list, so the old rows and the end footer of the
            // previous search are removed.
            if (replyPage == 1) {
                patients.clear();
                if (footerView != null) {
                    listview.removeFooterView(footerView);
                }
            }
            // An empty page after rows are already shown means the end was reached; an empty first
            // page leaves patients empty and leads to the no-result panel below.
            if (list == null || list.size() == 0) {

                if (patients.size() != 0) {
                    //到最后一页了，提示
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer_end, null);
                        if (listview.getFooterViewsCount() == 0) {//去重
                            listview.addFooterView(footerView);
                        }
                    }

                }
            } else {
                patients.addAll(list);
                adapter.notifyDataSetChanged();
            }


            //隐藏无结果
            if (patients.size() > 0) {
                listview.setVisibility(View.VISIBLE);
                layoutSearchHistory.setVisibility(View.GONE);
                layoutGroups.setVisibility(View.GONE);
                layoutNoResult.setVisibility(View.GONE);

            } else {
                listview.setVisibility(View.GONE);
                layoutSearchHistory.setVisibility(View.GONE);
                layoutGroups.setVisibility(View.GONE);
                layoutNoResult.setVisibility(View.VISIBLE);
            }


        }
    }
}

/*
 * Lets the user search prescription templates by name, with tags for the common categories passed
 * in and for past searches stored in shared preferences. initData loads the history and the intent
 * extras, and initPageViews turns them into tags and wires up the search box, the list and scroll
 * paging. Typing or tapping a tag starts a page-1 request, and scrolling to the bottom requests
 * the next page. onSuccess merges each page into templates and switches between the result list,
 * the empty view and the tag sections. Picking a result records the query, sends the template out
 * through MsgCenter and closes the page.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.CommonUsedAdapter;
import com.zenmerix.mp.models.CommonTpl;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import widgets.SearchBar;

/**
 * 搜索模板的页面
 */
public class SearchClassicTplActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.btn_clear)
    public TextView btnClear;
    @BindView(R.id.flow_history)
    public FlowLayout flowHistory;
    @BindView(R.id.layout_common_tpl)
    public LinearLayout layoutCommonTpl;
    @BindView(R.id.layout_search_history)
    public LinearLayout layoutSearchHistory;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.search_bar)
    public SearchBar searchBar;
    @BindView(R.id.layout_no_result)
    public LinearLayout layoutNoResult;
    @BindView(R.id.flow_common)
    public FlowLayout flowCommon;

    /**
     * Wraps the same templates list object, so changes to templates appear once
     * notifyDataSetChanged is called.
     */
    public CommonUsedAdapter adapter;

    // 历史搜索记录
    public SharedPreferences preferences;
    /**
     * History uses key prefix+"num" for the count and prefix+index for each entry, for example
     * searchTpl0 and searchTpl1.
     */
    public String historyKeyPrefix;
    /**
     * Number of index slots written, including slots whose value is empty; a new entry goes to
     * index historyCount-1 after the increment.
     */
    public int historyCount = 0;
    public List<String> searchHistory;
    /**
     * Page of the latest request; reset to 1 for a new search and pre-incremented for each
     * next-page load.
     */
    public int pageNum = 1;
    /**
     * Intent extra key for the string list of common categories.
     */
    public static final String PARAM_CATEGORIES = "categories";
    // 常用类别
    public ArrayList<String> categories;
    public DialogUtil confirmDialog;
    public String prescType;
    public String pharmacyId;

    public Gson gson = new Gson();
    public List<CommonTpl.TemplatesBean> templates = new ArrayList();

    /**
     * True while a next-page request is in flight, which blocks further scroll-triggered loads;
     * onSuccess for the search URL clears it.
     */
    public boolean loading = false;

    /**
     * End-of-list footer currently attached, or null; tracked so a page-1 response can remove it.
     */
    private View endFooterView;

    /**
     * categories may be null, in which case no common tags are built.
     */
    public static void JumpIntent(Context context, String prescType, ArrayList<String> categories, String pharmacyId) {
        Intent intent = new Intent(context, SearchClassicTplActivity.class);
        intent.putExtra("prescType", prescType);
        intent.putExtra(PARAM_CATEGORIES, categories);
        intent.putExtra("pharmacyId", pharmacyId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_search_tpl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData must come first because initPageViews reads categories and searchHistory.
        initData();
        initPageViews();
    }

    private void initPageViews() {
        // 常用
        if (categories != null) {
            for (String category : categories) {
                addHistoryTag(category, flowCommon);
            }
        }
        // 历史搜索
        if (searchHistory.size() > 0) {
            for (String history : searchHistory) {
                addHistoryTag(history, flowHistory);
            }
        }
        // 根据常用类别和历史记录是否为空显示对应的布局
        updateVisibility();
        // OnViewClick handles btn_clear by asking for confirmation before clearing the history.
        btnClear.setOnClickListener(this);
        // search bar settings
        searchBar.getmInternalIvClear().setVisibility(View.GONE);
        // The clear icon is hidden first because the box starts empty, and afterTextChanged
        // toggles it later. The bar's button closes the page.
        searchBar.setOnButton(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        searchBar.getEditTextSearch().setHint(getString(R.string.search_tpl_name));
        searchBar.getEditTextSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box brings the tag sections back, while every change that leaves
                // text starts a fresh page-1 search.
                if (s.length() == 0) {
                    searchBar.getmInternalIvClear().setVisibility(View.GONE);
                    updateVisibility();
                } else {
                    searchBar.getmInternalIvClear().setVisibility(View.VISIBLE);
                    searchFromFirstPage();
                }
            }
        });

        listview.setOnItemClickListener(this);
        adapter = new CommonUsedAdapter(this, templates);
        listview.setAdapter(adapter);
        // 滚动到底部，调接口获取数据
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑到底部后自动加载，判断listview已经停止滚动并且最后可视的条目等于列表的条目
                if (scrollState == SCROLL_STATE_IDLE && !loading && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // 加载列表
                    if(templates.size() == 0){
                        // No paging until a first page has returned results.
                        return;
                    }

                    // A footer is only added after an empty page, so its presence means there is
                    // nothing more to load.
                    if(listview.getFooterViewsCount() > 0){
                        // 避免滚动到底部连续的多次访问接口
                        return;
                    }
                    // pageNum is incremented before the call, so after page 1 the request asks for
                    // page 2. loading then blocks repeat requests until the response.
                    DoctorAPI.getTemplateSearch(searchBar.getEditTextSearch().getText().toString(), ++pageNum,prescType,pharmacyId, okHttpCallback);
                    loading = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // 弹出输入法
        EditText editSearchText = searchBar.getEditTextSearch();
        editSearchText.setFocusable(true);
        editSearchText.setFocusableInTouchMode(true);
        editSearchText.requestFocus();
        // With focus already in the search box, this asks for the keyboard to show when the window
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    /**
     * 根据常用类别和历史记录是否为空，显示对应的布局
     */
    public final void updateVisibility() {
        // Only turns sections on; hideCommonLayouts and clearSearchHistory do the hiding.
        if (categories != null) {
            if (categories.size() > 0) {
                layoutCommonTpl.setVisibility(View.VISIBLE);
            }
        }
        if (searchHistory != null) {
            if (searchHistory.size() > 0) {
                layoutSearchHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initData() {
        // 历史搜索记录
        preferences = SharedPreferencesUtil.getSharedPreferences(this);
        historyKeyPrefix = "searchTpl";
        // Reads the stored count and then each indexed entry, skipping empty or missing ones, so
        // searchHistory can be shorter than historyCount.
        historyCount = preferences.getInt(historyKeyPrefix + "num", 0);
        searchHistory = new ArrayList<>();
        if (historyCount != 0) {
            for (int i = 0; i < historyCount; i++) {
                String history = preferences.getString(historyKeyPrefix + i, "");
                if (!TextUtils.isEmpty(history)) {
                    searchHistory.add(history);
                }
            }
        }
        // Null when the extra was not supplied; initPageViews and updateVisibility both allow for
        // that.
        categories = getIntent().getStringArrayListExtra(PARAM_CATEGORIES);
        prescType = getIntent().getStringExtra("prescType");
        pharmacyId = getIntent().getStringExtra("pharmacyId");
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                // Built once and reused on later taps.
                if (confirmDialog == null) {
                    // Clearing runs from the NativeInterface callback; the SureInterface callback
                    // does nothing.
                    confirmDialog = new DialogUtil(this,
                            "确认删除全部搜索历史?",
                            "删除",
                            "不删除",
                            new DialogUtil.SureInterface() {
                                @Override
                                public void sureTodo() {

                                }
                            },
                            new DialogUtil.NativeInterface() {
                                @Override
                                public void NativeTodo() {
                                    //dialog触发的方法
                                    // 清空历史搜索记录
                                    clearSearchHistory();
                                }
                            });
                }
                confirmDialog.showCustomDialog();
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject json, String url) {
        super.onSuccess(json, url);
        if (url.contains("doctor/suggestion/templateSearch")) {
            loading = false;
            // A page-1 response replaces the list: old results and any end footer are removed
            // before the new page is added.
            if (pageNum == 1) {
                templates.clear();
                if (endFooterView != null) {
                    listview.removeFooterView(endFooterView);
                    endFooterView = null;
                }
            }
            JSONObject data = json.optJSONObject("data");
            // The response must carry a data object, which is turned back into text and parsed
            // into CommonTpl with Gson.
            CommonTpl commonTpl = gson.fromJson(data.toString(), CommonTpl.class);
            // categories is replaced with the response's list; the tag views built from the
            // earlier list stay as they are.
            categories = commonTpl.getCategories();
            // An empty or missing page marks the end of the results.
            if (commonTpl.getTemplates() == null || commonTpl.getTemplates().size() == 0) {
                // If earlier results exist, a non-selectable end footer is added once. On page 1
                // with no results, templates stays empty, so the empty view shows instead of a
                // footer.
                if (templates.size() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer_end, null);
                    if(listview.getFooterViewsCount() == 0){
                        endFooterView = footerView;
                        listview.addFooterView(footerView, null, false);
                    }
                }
            } else {
                templates.addAll(commonTpl.getTemplates());
                adapter.notifyDataSetChanged();
            }
            if (templates.size() == 0) {
                layoutNoResult.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            } else if (templates.size() > 0) {
                layoutNoResult.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }
            // Every search response hides both tag sections; they reappear only when the box is
            // emptied.
            hideCommonLayouts();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String search = searchBar.getEditTextSearch().getText().toString();
        if (!TextUtils.isEmpty(search)) {
            // The current query, not the chosen template's name, is added to history in memory, in
            // preferences and as a tag.
            searchHistory.add(search);
            saveHistoryItem(search);
            addHistoryTag(search, flowHistory);
        }
        // No header views are added to the list, so position indexes templates directly.
        CommonTpl.TemplatesBean tpl = templates.get(position);

        // 回到上一个页面传回模板数据 更新页面
        MsgCenter.fireNull("close_common_tpl");
        MsgCenter.fireNull("common_tpl_code",tpl,tpl.getType());
        finish();
    }

    /**
     * Example: with historyCount 2 the count becomes 3 and the query is written to searchTpl2;
     * apply writes in the background.
     */
    public final void saveHistoryItem(String search) {
        SharedPreferences.Editor editor = preferences.edit();
        historyCount++;
        editor.putInt(historyKeyPrefix + "num", historyCount);
        editor.putString(historyKeyPrefix + (historyCount - 1), search);
        editor.apply();
    }

    public final void clearSearchHistory() {
        // Re-reads the stored count so every written slot is removed, including empty ones that
        // loading skipped.
        historyCount = preferences.getInt(historyKeyPrefix + "num", 0);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < historyCount; i++) {
            editor.remove(historyKeyPrefix + i);
        }
        // commit writes synchronously, unlike apply in saveHistoryItem.
        editor.putInt(historyKeyPrefix + "num", 0).commit();
        historyCount = 0;
        flowHistory.removeAllViews();
        searchHistory.clear();
        layoutSearchHistory.setVisibility(View.GONE);
    }

    /**
     * Builds one tag for either the common or the history layout. The tag is inflated with
     * flowHistory only for layout parameters and is added to the layout passed in. Tapping a tag
     * puts its text in the search box and requests page 1 for that text.
     */
    public final void addHistoryTag(final String text, FlowLayout layout) {
        // 动态添加TextView
        TextView historyTag = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_search_tpl, flowHistory, false);
        historyTag.setText(text);
        historyTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBar.getEditTextSearch().setText(text);
                pageNum = 1;
                if (!TextUtils.isEmpty(text)) {
                    DoctorAPI.getTemplateSearch(text, pageNum, prescType, pharmacyId, okHttpCallback);
                    showProgressDialog();
                }
            }
        });
        layout.addView(historyTag);
    }

    /**
     * Restarts paging at page 1 for the current box text and shows the progress dialog.
     */
    public final void searchFromFirstPage() {
        pageNum = 1;
        DoctorAPI.getTemplateSearch(searchBar.getEditTextSearch().getText().toString(), pageNum, prescType, pharmacyId, okHttpCallback);
        showProgressDialog();
    }

    /**
     * Hides both tag sections once a search response has arrived.
     */
    public final void hideCommonLayouts() {
        layoutCommonTpl.setVisibility(View.GONE);
        layoutSearchHistory.setVisibility(View.GONE);
    }
}

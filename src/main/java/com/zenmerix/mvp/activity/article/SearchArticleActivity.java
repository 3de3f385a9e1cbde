/*
 * Searches the article library by keyword. Until a search runs it shows hot keywords and a stored
 * search history; afterwards it shows a paged result list or an empty-state layout. History lives
 * in SharedPreferences under TAG-prefixed keys: a count at TAG + "num" and one entry per index at
 * TAG + i. The same entries are kept in historyKeywords and as chips in flowSearchHistory.
 * startSearch and history chips go through searchKeyword, which asks SearchArticlePresenter for a
 * page. successSearchArticle appends the results and recomputes hasMore, and scrolling to the last
 * row requests the next page for the same keyword. Clearing the search text brings back the
 * keyword panel.
 */
package com.zenmerix.mvp.activity.article;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.article.ArticleLibAdapter;
import com.zenmerix.mvp.adapter.article.SearchHotAdapter;
import com.zenmerix.mvp.bean.article.ArticleLibBean;
import com.zenmerix.mvp.bean.article.LibListBean;
import com.zenmerix.mvp.function.article.searchArticle.ISearchArticleView;
import com.zenmerix.mvp.function.article.searchArticle.SearchArticlePresenter;

import java.util.ArrayList;
import java.util.List;

import widgets.SearchBar;

public class SearchArticleActivity extends ToolbarBaseActivity implements ISearchArticleView {

    /**
     * Used as the prefix of every history preference key, so a change to the class name changes
     * the keys and the stored history is no longer found.
     */
    public static final String TAG = SearchArticleActivity.class.getName();
    @BindView(R.id.flow_search_history)
    public FlowLayout flowSearchHistory;
    @BindView(R.id.img_clear_history)
    public ImageView imgClearHistory;
    @BindView(R.id.grid_search)
    public GridViewForScrollview gridSearch;
    @BindView(R.id.scroll_search)
    public ScrollView scrollSearch;
    @BindView(com.zenmerix.im.R.id.search_bar)
    public SearchBar searchBar;
    @BindView(R.id.tv_no_history)
    public TextView tvNoHistory;
    @BindView(R.id.recycler_article)
    public RecyclerView recyclerArticle;
    @BindView(com.zenmerix.im.R.id.tv_no_result)
    public TextView tvNoResult;
    @BindString(R.string.contentEmpty)
    public String strEmpty;
    @BindView(com.zenmerix.im.R.id.layout)
    public ConstraintLayout layoutEmpty;

    public ArticleLibAdapter libAdapter;
    public SearchArticlePresenter presenter;
    public EditText editSearch;

    public List<String> hotKeywords = new ArrayList<>();
    public List<String> historyKeywords = new ArrayList<>();
    public List<ArticleLibBean> libraries = new ArrayList<>();
    /**
     * Last keyword sent to the presenter, reused by the scroll listener when it requests later
     * pages.
     */
    public String keyword;
    /**
     * historyCount is the number of stored history slots and also the index the next entry is
     * written to.
     */
    public int historyCount, page = 1;
    public boolean hasMore = true;

    @Override
    public int getLayout() {
        return R.layout.activity_search_article;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchArticlePresenter(this, this);
        // Requested before init runs; successArticleHotList later fills gridSearch with the
        // result.
        presenter.articleHotList();
        init();
    }

    public final void init() {
        tvNoResult.setText(strEmpty);
        editSearch = searchBar.getEditTextSearch();
        historyCount = (Integer) SharedPreferencesUtil.get(this, TAG + "num", Integer.valueOf(0));
        if (historyCount != 0) {
            for (int i = 0; i < historyCount; i++) {
                String history = (String) SharedPreferencesUtil.get(this, TAG + i, "");
                // Empty slots are skipped, but the clear button is still shown whenever the stored
                // count is nonzero.
                if (!TextUtils.isEmpty(history)) {
                    historyKeywords.add(history);
                    addHistoryView(history);
                }
            }
            imgClearHistory.setVisibility(View.VISIBLE);
        } else {
            tvNoHistory.setVisibility(View.VISIBLE);
        }

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other editor actions return
                // false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    hideInputMethod();
                    return true;
                }
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied field restores the keyword panel; typing text does not start a
                // search.
                if (TextUtils.isEmpty(s.toString())) {
                    scrollSearch.setVisibility(View.VISIBLE);
                    recyclerArticle.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerArticle.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Paging reuses keyword, so later pages always match the last search that was
                    // sent, even if the field has been edited since.
                    if (hasMore && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == libAdapter.getItemCount() - 1) {
                        page++;
                        presenter.searchArticle(keyword, page);
                    }
                }
            }
        });

        // The search bar's button closes the screen.
        searchBar.setOnButton(this::finish);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerArticle.setLayoutManager(manager);
        libAdapter = new ArticleLibAdapter(this, libraries);
        recyclerArticle.setAdapter(libAdapter);
    }

    @OnClick(R.id.img_clear_history)
    public void clearHistoryClick() {
        clearHistory();
    }

    @OnItemClick(R.id.grid_search)
    public void onItemClick(AdapterView<?> parent, int position) {
        switch (parent.getId()) {
            case R.id.grid_search:
                // position indexes hotKeywords, which holds the same list that was given to the
                // grid's SearchHotAdapter.
                String pattern = hotKeywords.get(position);
                editSearch.setText(pattern);
                editSearch.setSelection(pattern.length());
                startSearch();
                break;
        }
    }

    public final void addHistoryView(String history) {
        tvNoHistory.setVisibility(View.GONE);
        // Inflated with attachToRoot false so that it takes flowSearchHistory's layout params; it
        // is added explicitly below.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_cg14_bg2wt, flowSearchHistory, false);
        textView.setText(history);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearch.setText(history);
                editSearch.setSelection(editSearch.getText().toString().length());
                // A chip click searches directly through searchKeyword, so it does not add the
                // keyword to history again.
                page = 1;
                if (!TextUtils.isEmpty(history)) {
                    searchKeyword(history);
                }
            }
        });
        flowSearchHistory.addView(textView);
        if (flowSearchHistory.getVisibility() == View.GONE) {
            flowSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    public final void clearHistory() {
        SharedPreferences sharedPreferences = SharedPreferencesUtil.getSharedPreferences(this);
        // The count is read back from preferences rather than taken from the field, so that every
        // stored slot is removed.
        historyCount = sharedPreferences.getInt(TAG + "num", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (int i = 0; i < historyCount; i++) {
            editor.remove(TAG + i);
        }
        // apply() writes asynchronously; the in-memory state below is reset straight away.
        editor.putInt(TAG + "num", 0).apply();
        historyCount = 0;
        historyKeywords.clear();
        flowSearchHistory.removeAllViews();
        imgClearHistory.setVisibility(View.GONE);
        flowSearchHistory.setVisibility(View.GONE);
        tvNoHistory.setVisibility(View.VISIBLE);
    }

    public final void startSearch() {
        page = 1;
        hasMore = true;
        // Trimmed before both the search and the history check, so "  news " is searched and
        // stored as "news".
        String pattern = editSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(pattern)) {
            searchKeyword(pattern);

            // Exact, case-sensitive matching: a keyword already in history is searched again but
            // not stored twice.
            if (!historyKeywords.contains(pattern)) {
                historyKeywords.add(pattern);
                saveHistory(pattern);
                addHistoryView(pattern);
                imgClearHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void saveHistory(String history) {
        // For example, with entries stored at indexes 0 and 1, historyCount goes from 2 to 3,
        // "num" becomes 3 and the new entry is written at index 2.
        historyCount++;
        SharedPreferencesUtil.editSharedPreference(this, TAG + "num", Integer.valueOf(historyCount));
        SharedPreferencesUtil.editSharedPreference(this, TAG + (historyCount - 1), history);
    }

    public final void searchKeyword(String pattern) {
        // The pattern goes to the adapter before the request, so results for this keyword are
        // shown with it.
        libAdapter.setPattern(pattern);
        keyword = pattern;
        presenter.searchArticle(pattern, page);
    }

    @Override
    public void successSearchArticle(LibListBean data) {
        int total = data.getArticleLibraryCount();
        scrollSearch.setVisibility(View.GONE);
        // Page 1 replaces the results; any later page is appended to them.
        if (page == 1) {
            libraries.clear();
        }

        libraries.addAll(data.getLibraries());
        libAdapter.notifyDataSetChanged();

        int size = libraries.size();

        // For example, a total of 30 with 20 results loaded leaves hasMore true; once all 30 are
        // loaded it turns false.
        hasMore = size != total;

        // An empty result shows the empty-state layout instead of the list.
        if (libraries.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            recyclerArticle.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            recyclerArticle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successArticleHotList(List<String> data) {
        // Appended rather than replaced, and the grid is given this response's list.
        hotKeywords.addAll(data);
        gridSearch.setAdapter(new SearchHotAdapter(this, data));
    }
}

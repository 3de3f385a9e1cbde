/*
 * Shows one tab of a paged recruitment list, choosing the tab from an integer argument and loading
 * pages through JDViewModel, whose LiveData results return to handleJDListState and
 * handleInterestState. Paging state lives in pageNo, firstPage, hasNextPage and loading: a first
 * page replaces the adapter contents, later pages append, and a scroll listener asks for the next
 * page near the list end. Tapping a row's star sends a toggle through the view model, and its
 * result, or an EventBus "jdInterested" event, runs handleInterestResult, which changes this list
 * and asks MultiPointActivity to refresh or update sibling tabs. onCreateView must call
 * initViewModel before initRecyclerView and loading, because loading uses viewModel and results
 * use the adapter.
 */
package com.zenmerix.mvp.fragment.multiPoint;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.fragments.BaseFragment;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mvp.interfaces.RecyclerOnItemAndOnClickListener;
import com.zenmerix.mvvm.activity.multiPoint.MultiPointActivity;
import com.zenmerix.mvvm.adapter.multipoint.JDAdapter;
import com.zenmerix.mvvm.base.StateBean;
import com.zenmerix.mvvm.bean.multiPoint.JDBean;
import com.zenmerix.mvvm.bean.multiPoint.JDInterestedBean;
import com.zenmerix.mvvm.bean.multiPoint.MultiOrganBean;
import com.zenmerix.mvvm.enumBean.OrganRecruitTabType;
import com.zenmerix.mvvm.multipoint.JDViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ToastUtil;

import widgets.EmptyResultView;

public class JDFragment extends BaseFragment implements RecyclerOnItemAndOnClickListener {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    public static final String PARAM_TYPE = "type";
    @BindString(R.string.emptyRecommend)
    public String emptyRecommend;
    @BindString(R.string.emptyDistance)
    public String emptyDistance;
    @BindString(R.string.emptyFocused)
    public String emptyFocused;
    @BindString(R.string.emptyStationed)
    public String emptyStationed;
    @BindString(R.string.toastFocus)
    public String toastFocus;
    /**
     * 招聘标签类型 (OrganRecruitTabType.type)
     */
    public int recruitTabType;
    /**
     * Set in onAttach and cleared in onDetach, so it is null while detached; used for the layout
     * manager, divider, toasts, dialog and navigation.
     */
    public Context context;
    @BindView(R.id.recycler_jd)
    public RecyclerView recyclerJd;
    @BindView(R.id.empty_view)
    public EmptyResultView emptyView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public JDAdapter adapter;
    /**
     * Handed to the adapter constructor; later pages reach the adapter through refresh and
     * addItems, not through this field.
     */
    public ArrayList<JDBean> jdList = new ArrayList<>();
    /**
     * Next page to request: starts at 1, goes up by one after each successful load and is reset to
     * 1 by refreshData.
     */
    public int pageNo = 1;
    /**
     * While true, the next successful page replaces the adapter contents instead of being
     * appended.
     */
    public boolean firstPage = true;
    /**
     * Copied from the last successful response; the scroll listener loads more only while it is
     * true.
     */
    public boolean hasNextPage;
    /**
     * Stops loadCurrentPage from sending overlapping requests; set there and cleared when any list
     * state arrives.
     */
    private boolean loading;
    public JDViewModel viewModel;
    public Unbinder unbinder;
    public DialogUtil dialog;
    /**
     * Row whose star was tapped last; handleInterestState reads its recruitId when the result
     * arrives.
     */
    public JDBean selectedBean;

    /**
     * Keeps the tab type in the arguments Bundle, which the framework restores when it re-creates
     * the fragment.
     */
    public static JDFragment newInstance(int recruitTabType) {
        JDFragment fragment = new JDFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, recruitTabType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every state clears loading and the refresh spinner. An error on page 1 shows the empty view
     * with retry enabled, while an error on a later page leaves the list as it is. Example:
     * refreshData sets pageNo 1 and firstPage true; a success with 10 rows replaces the list and
     * pageNo becomes 2, so the next scroll load appends page 2.
     */
    private void handleJDListState(StateBean stateBean) {
        loading = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (stateBean instanceof StateBean.ErrorState) {
            if (pageNo == 1) {
                showEmptyState(true, true);
            }
        } else if (stateBean instanceof StateBean.SuccessState) {
            MultiOrganBean multiOrganBean = (MultiOrganBean) ((StateBean.SuccessState) stateBean).t;
            if (getActivity() != null) {
                ((MultiPointActivity) getActivity()).setRemindContent(multiOrganBean.titleReminder);
            }
            // An empty recruit list hides the list and shows this tab's empty text without the
            // retry click.
            if (multiOrganBean.recruitList.size() > 0) {
                showEmptyState(false, false);

                if (firstPage) {
                    adapter.refresh(multiOrganBean.recruitList);
                    firstPage = false;
                } else {
                    adapter.addItems(multiOrganBean.recruitList);
                }

            } else {
                showEmptyState(true, false);
            }
            // Updated only on success, so after a failed page the same page number is requested
            // again.
            hasNextPage = multiOrganBean.hasNextPage;
            pageNo++;
        }
    }

    /**
     * Error code "1073" opens the call dialog with the server message, and other error codes are
     * ignored. Success reads selectedBean, so it relies on onViewClick having set it before the
     * request.
     */
    private void handleInterestState(StateBean stateBean) {
        if (stateBean instanceof StateBean.ErrorState) {
            StateBean.ErrorState errorState = (StateBean.ErrorState) stateBean;
            if (errorState.code.equals("1073")) {
                showCallDialog(errorState.msg);
            }
        } else if (stateBean instanceof StateBean.SuccessState) {
            JDInterestedBean interestedBean = (JDInterestedBean) ((StateBean.SuccessState) stateBean).t;
            handleInterestResult(selectedBean.recruitId, interestedBean.toast, interestedBean.interested);
        }
    }

    /**
     * Dialing is left to the hosting MultiPointActivity; nothing happens while detached.
     */
    private void callPhone() {
        if (getActivity() != null) {
            ((MultiPointActivity) getActivity()).getCall();
        }
    }

    /**
     * Clicking the empty view reloads from page 1, which is the retry path after a first-page
     * error.
     */
    @OnClick(R.id.empty_view)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.empty_view:
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Acts according to this fragment's tab. On Focused, un-starring removes the row and starring
     * reloads page 1, then Recommend and Distance are told to update the row. On Recommend or
     * Distance, a starred result with a message shows a toast, the Focused tab is refreshed, the
     * other tab and this list update the row. Any other tab type, or a detached fragment, does
     * nothing.
     */
    public final void handleInterestResult(String recruitId, String msg, boolean interested) {
        if (getActivity() != null) {
            if (recruitTabType == OrganRecruitTabType.Focused.type) {
                if (!interested) {
                    adapter.remove(recruitId);
                } else {
                    refreshData();
                }

                ((MultiPointActivity) getActivity()).updateItem(recruitId, interested,
                        OrganRecruitTabType.Recommend.type, OrganRecruitTabType.Distance.type);
                // showEmptyState touches bound views, so it is skipped when no view exists.
                if (getView() != null) {
                    showEmptyState(adapter.getItemCount() == 0, false);
                }
            } else if (recruitTabType == OrganRecruitTabType.Recommend.type) {
                if (interested && !TextUtils.isEmpty(msg)) {
                    ToastUtil.showCenter(context, msg);
                }
                ((MultiPointActivity) getActivity()).refreshFragment(OrganRecruitTabType.Focused.type);
                ((MultiPointActivity) getActivity()).updateItem(recruitId, interested,
                        OrganRecruitTabType.Distance.type);
                updateItem(recruitId, interested);
            } else if (recruitTabType == OrganRecruitTabType.Distance.type) {
                if (!TextUtils.isEmpty(msg) & interested) {
                    ToastUtil.showCenter(context, msg);
                }
                ((MultiPointActivity) getActivity()).refreshFragment(OrganRecruitTabType.Focused.type);
                ((MultiPointActivity) getActivity()).updateItem(recruitId, interested, OrganRecruitTabType.Recommend.type);
                updateItem(recruitId, interested);
            } else {
                return;
            }
        }
    }

    /**
     * Asks for the opposite of the row's current flag: a bean with interested false sends
     * interested true.
     */
    public final Map<String, Object> buildInterestParams(JDBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("recruitId", bean.recruitId);
        params.put("interested", !bean.interested);
        return params;
    }

    /**
     * The page number comes from the caller and the tab type from the field.
     */
    public final Map<String, Object> buildJDListParams(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("recruitTabType", recruitTabType);
        return params;
    }

    /**
     * Stationed tabs use a different divider drawable, and requireNonNull throws if the drawable
     * cannot be loaded.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context,
                recruitTabType == OrganRecruitTabType.Stationed.type
                        ? com.zenmerix.im.R.drawable.decoraction_dialog : R.drawable.decoraction_10)));
        recyclerJd.addItemDecoration(decoration);
        recyclerJd.setLayoutManager(layoutManager);
        adapter = new JDAdapter(recruitTabType, jdList, this);
        recyclerJd.setAdapter(adapter);
        // One-element array so the anonymous listener can write the flag from a captured final
        // local.
        final boolean[] scrollDown = {false};
        recyclerJd.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && hasNextPage) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findLastVisibleItemPosition();
                    // Loads when scrolling stops, more pages exist, the last motion was downward,
                    // and fewer than 5 items lie past the last visible one. Example: 20 items with
                    // last visible position 16 gives 4, below 5, so loadCurrentPage runs.
                    if ((adapter.getItemCount() - lastVisibleItemPosition) < 5) {
                        if (scrollDown[0]) {
                            loadCurrentPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps only the direction of the latest scroll step.
                scrollDown[0] = dy > 0;
            }
        });
    }

    public final void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(com.zenmerix.im.R.color.main_color_orange);
        // Pull-to-refresh reloads from page 1.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
    }

    /**
     * Expects args of tab type as a numeric String, recruitId and a Boolean interested flag; a
     * non-numeric first element makes Integer.valueOf throw. Only the fragment whose tab type
     * matches reacts, and with no message, so no toast appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jdInterested(MessageEvent<Object[]> event) {
        switch (event.getAction()) {
            case "jdInterested":
                Object[] args = event.getT();
                int position = Integer.valueOf((String) args[0]);
                if (position == recruitTabType) {
                    handleInterestResult((String) args[1], null, (Boolean) args[2]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns early if already created, so a re-created view does not add a second pair of
     * observers; observers follow the fragment's lifecycle, not the view's.
     */
    public final void initViewModel() {
        if (viewModel != null) {
            return;
        }
        viewModel = ViewModelProviders.of(this).get(JDViewModel.class);
        viewModel.getJDLiveData().observe(this, bean -> handleJDListState(bean));
        viewModel.getInterestData().observe(this, bean -> handleInterestState(bean));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments recruitTabType stays 0.
        if (getArguments() != null) {
            recruitTabType = getArguments().getInt(PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jd, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (recruitTabType == OrganRecruitTabType.Focused.type) {
            Log.d("lollipop-onCreateView", hashCode() + "");
        }
        initViewModel();
        initRecyclerView();
        initSwipeRefresh();
        // Loads only when no saved state is passed; after restoration no page is requested here.
        if (savedInstanceState == null) {
            loadCurrentPage();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Registration from onStart lasts until onDestroy, so events arrive while the fragment is
        // stopped too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stationed rows do not open a detail page.
        if (recruitTabType == OrganRecruitTabType.Stationed.type) {
            return;
        }
        JDBean jdBean = (JDBean) view.getTag();
        // Builds the job description URL from HOSTWEB, the row's recruitId taken from the view
        // tag, the tab type and the shared query fields.
        BaseWebViewActivity.Jump(context, BaseConfigration.HOSTWEB
                .concat("/multi-site/job-description.html")
                .concat("?recruitId=").concat(jdBean.recruitId)
                .concat("&type=").concat(String.valueOf(recruitTabType))
                .concat(ZhongYiBangUtil.getCommonField2()));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_star) {

            // Stored before the request so the result handler can find the row by its recruitId.
            selectedBean = (JDBean) view.getTag();
            viewModel.interest(buildInterestParams(selectedBean));
        }
    }

    /**
     * Requests page 1 without checking or setting loading.
     */
    public void refreshData() {
        // 刷新时用第一页数据替换列表
        firstPage = true;
        pageNo = 1;
        Map<String, Object> params = buildJDListParams(1);
        viewModel.getJDList(params);
    }

    /**
     * Sends pageNo without changing it; handleJDListState advances it after a success.
     */
    public final void loadCurrentPage() {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, Object> params = buildJDListParams(pageNo);
        viewModel.getJDList(params);
    }

    /**
     * A clickable view means retry after an error and shows empty text; otherwise the text matches
     * the tab, with any tab other than Recommend, Distance or Focused getting the Stationed text.
     */
    public final void updateEmptyView(boolean clickable) {
        emptyView.setClickable(clickable);
        String emptyString = "";
        if (!clickable) {
            if (recruitTabType == OrganRecruitTabType.Recommend.type) {
                emptyString = emptyRecommend;
            } else if (recruitTabType == OrganRecruitTabType.Distance.type) {
                emptyString = emptyDistance;
            } else if (recruitTabType == OrganRecruitTabType.Focused.type) {
                emptyString = emptyFocused;
            } else {
                emptyString = emptyStationed;
            }
        }
        emptyView.setNoResultStr(emptyString);
    }

    /**
     * Built on the first call and reused, so it keeps the message from that first call.
     */
    public final void showCallDialog(String msg) {
        if (dialog == null) {
            dialog = new DialogUtil(context, msg, "我再想想", "立即拨打", 0, true,
                    () -> callPhone(), () -> {
            });
        }
        dialog.showCustomDialog();
    }

    public void updateItem(String targetId, boolean interested) {
        adapter.updateItem(targetId, interested);
    }

    /**
     * refreshEnd becomes the empty view's clickable flag through updateEmptyView.
     */
    public final void showEmptyState(boolean empty, boolean refreshEnd) {
        recyclerJd.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        updateEmptyView(refreshEnd);
    }
}

/*
 * Shows a paged list of organizations from DoctorAPI.getOrganBlackList and lets the user cancel
 * the block on one of them. Pages of 20 rows are appended to defriends, a list that
 * BlockHosAdapter also holds, and the next page is requested when scrolling stops on the last row.
 * The adapter sends a message with an organ id to the handler, which asks for confirmation and
 * then calls cancelDefriendOrgan. A successful cancel reloads from page 1. The page, loading and
 * endFooterView fields together decide when another page may be requested.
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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.BlockHosAdapter;
import com.zenmerix.mp.models.BlockHos;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.ToastUtil;

import widgets.EmptyResultView;

/**
 * 功能：对医馆不可见的名单
 */
public class BlockHosActivity extends ToolbarBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated BlockHosActivity_ViewBinding.
     */
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.empty_view)
    public EmptyResultView emptyView;
    /**
     * Set true only after a scroll-triggered page request and cleared when the list reply succeeds
     * or fails, so at most one paging request is in flight.
     */
    public boolean loading=false;

    /**
     * One-based page number of the last list request; advanced before a paging request and stepped
     * back in onFail if that request fails.
     */
    public int page;
    public BlockHos blockHos;
    public BlockHosAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    public ArrayList<BlockHos.DefriendsBean> defriends;
    public Gson gson;
    /**
     * Footer marking the end of the list, kept so a later cancel can remove it; while any footer
     * is attached, the scroll listener requests no more pages.
     */
    private View endFooterView;

    @SuppressLint("HandlerLeak")
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 0://取消不可见

                    // msg.obj must be the organ id as a String, or the cast throws.
                    final String organId=(String)msg.obj;

                    // Confirming sends the cancel request and shows a progress dialog; the
                    // negative button does nothing.
                    DialogUtil dialogUtil=new DialogUtil(BlockHosActivity.this, "确定对该医馆取消不可见？取消后医馆可在招名医找到您。", "取消", "确定", new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            //取消医馆不可见
                            DoctorAPI.cancelDefriendOrgan(organId,okHttpCallback);
                            showProgressDialog();
                        }
                    }, new DialogUtil.NativeInterface() {
                        @Override
                        public void NativeTodo() {

                        }
                    });
                    dialogUtil.showCustomDialog();
                    break;
            }
        }
    };

    private void initListView(){
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only once scrolling stops.
                if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    if(isLoading()){
                        return;
                    }
                    // getCount includes footer views, so once the end footer is attached the last
                    // position is the footer row.
                    if(view.getLastVisiblePosition()==view.getCount()-1){
                        // An empty list means the first page returned nothing, so there is nothing
                        // to page after.
                        if(getDefriendList().size()==0){
                            return;
                        }
                        //列表尾部没有view时才请求下一页
                        if(listview.getFooterViewsCount()<=0){
                            // The page is advanced before the request. The loading flag blocks
                            // duplicate requests until the reply; a failed page is stepped back.
                            BlockHosActivity.this.requestBlackList(BlockHosActivity.this.nextPage());
                            BlockHosActivity.this.setLoading(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Pre-increment, so with page 2 this sets page to 3 and returns 3.
     */
    int nextPage(){
        return ++page;
    }

    void requestBlackList(int page){
        loadBlackList(page);
    }

    private boolean isLoading() {
        return  loading;
    }
    private boolean setLoading(boolean flag) {
        return  loading=flag;
    }
    ArrayList getDefriendList(){

        return defriends;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_block_hos;
    }

    /**
     * The reply is picked out in onSuccess and onFail by the organBlackList path in method.
     */
    public final void loadBlackList(int page){
        DoctorAPI.getOrganBlackList(page,20,okHttpCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initListView touches listview, and defriends must exist
        // before the adapter is built on it.
        ButterKnife.bind(this);
        gson=new Gson();
        defriends=new ArrayList<>();
        adapter=new BlockHosAdapter(this,handler, defriends);
        initListView();

        // The first load bypasses nextPage and leaves loading false, so if it fails, onFail leaves
        // page at 1.
        page=1;
        loadBlackList(page);
    }

    @Override
    public void onError(JSONObject response, String method) {
        super.onError(response, method);
        // Errors take the same rollback path as failures.
        onFail(method);
    }

    @Override
    public void onFail(String method) {
        super.onFail(method);
        // Example: a scroll request for page 3 fails, page drops back to 2, and the next idle
        // scroll asks for page 3 again.
        if (loading && method.contains("v2p7/his/organ/organBlackList")) {
            loading=false;
            page--;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String method) {
        super.onSuccess(response, method);
        if (method.contains("v2p7/his/organ/organBlackList")) {  //获取拉黑列表
            // Cleared before any early return, so a reply with no data still allows the next
            // request.
            loading=false;
            JSONObject data=response.optJSONObject("data");
            if(data==null){
                return;
            }
           blockHos=gson.fromJson(data.toString(),BlockHos.class);

            if(blockHos==null){
                return;
            }
            // Emptiness follows the total count in the reply, not the size of this page.
            if(blockHos.getDefriendNum()==0){
                emptyView.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }

            // Page 1 replaces the rows, which covers both the first load and the reload after a
            // cancel.
            if(page==1){
                defriends.clear();
                adapter.notifyDataSetChanged();
            }

            if(blockHos.getDefriends()==null || blockHos.getDefriends().size()==0){
                //defriends.size()!=0代表滑动到最低且请求的结果为空
                if(defriends.size()!=0 && Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                    View footerView = LayoutInflater.from(BlockHosActivity.this).inflate(R.layout.listview_footer_end, null);
                    if (listview.getFooterViewsCount() == 0) { //getFooterViewsCount()==0代表这是第一次滑到最低，没有添加end视图
                        endFooterView = footerView;
                        listview.addFooterView(footerView);//加一个listview_footer_end在最下方
                    }
                }
            }else{

                defriends.addAll(blockHos.getDefriends());
                adapter.notifyDataSetChanged();
            }
        } else if(method.contains("v2p7/his/organ/cancelDefriendOrgan")){ //取消对某医馆的拉黑
            JSONObject data=response.optJSONObject("data");
            if(data!=null){
                data.optString("topicId");
            }

            // Removing the footer lets paging work again, because the scroll check needs zero
            // footers.
            if(endFooterView!=null){
                listview.removeFooterView(endFooterView);
                endFooterView=null;
            }
            // Reloads from the start so the cancelled organization drops out of the list.
            page=1;
            loadBlackList(page);

            ToastUtil.showCenter(getApplicationContext(),"取消成功");
        }
    }
}

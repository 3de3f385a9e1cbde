/*
 * Shows a paged list of appointment records for one appointment type, optionally for a given
 * organization. onCreateView binds the views, reads the arguments set by newInstance, builds the
 * adapter and loads the first page; further pages are fetched when scrolling stops at the last
 * item. Each successful page is appended to appointmentList, which the adapter shares, while
 * pageOffset, hasMore and the end footer record where paging stands. The adapter receives the
 * handler, through which an overdue appointment opens a dialog; confirming it sends an update
 * whose success clears the list and reloads from the first page.
 */
package com.zenmerix.mp.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.MPApi;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.AppointSectionedAdapter;
import com.zenmerix.mp.models.BookingModel;
import com.zenmerix.mp.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.SpannableStringUtils;

public class BookingListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.listView_booking)
    public ListView listViewBooking;//列表
    @BindView(R.id.noresults)
    public RelativeLayout noResult;
    @BindView(R.id.tv_no_msg)
    public TextView tvNoMsg;

    @BindColor(R.color.slate_grey)
    public int slateGrey;
    @BindColor(R.color.main_color_orange)
    public int mainOrange;

    public Unbinder unbinder;
    public AppointSectionedAdapter adapter;//adapter
    public String organId;//机构id
    public String appointmentType;//预约类型(已服务|待服务)
    /**
     * Passed only to DoctorAPI.getRecordList; the MPApi request does not take it.
     */
    public boolean customerOrgan;
    /**
     * An empty offset asks for the first page; later values come from each response.
     */
    public String pageOffset = "";//列表偏移量
    public Gson gson = new Gson();
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<BookingModel.AppointmentListBean> appointmentList = new ArrayList<>();//预约列表
    public View footerView;
    public boolean loading = false;//是否正在加载
    /**
     * False once the server reports that no more pages follow.
     */
    private boolean hasMore = true;//是否还有更多

    /**
     * The arguments go in a Bundle so the framework can restore them when it recreates the
     * fragment; readArguments reads the same keys.
     */
    public static BookingListFragment newInstance(String organId, boolean customerOrgan, String appointmentType) {
        Bundle args = new Bundle();
        args.putString("organId", organId);
        args.putBoolean("customerOrgan", customerOrgan);
        args.putString("appointmentType", appointmentType);
        BookingListFragment fragment = new BookingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: setupViews needs appointmentType from readArguments, and fetchRecordList
        // needs the adapter and views in place.
        readArguments();//处理传进来的参数
        setupViews();//初始化控件
        fetchRecordList();//取数据
        return view;
    }

    /**
     * 从arguments里读取机构id、预约类型和customerOrgan
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            // Without arguments the fields keep their defaults.
            return;
        }
        organId = arguments.getString("organId");
        appointmentType = arguments.getString("appointmentType");
        customerOrgan = arguments.getBoolean("customerOrgan");
    }

    public final void setupViews() {
        // An appointmentType of "1" picks the to-be-served empty text; any other value picks the
        // served one.
        tvNoMsg.setText(appointmentType.equals("1") ? getResources().getString(R.string.no_to_serve) : getResources().getString(R.string.no_served));//当没有结果时的UI
        adapter = new AppointSectionedAdapter(appointmentList, mContext, handler);
        listViewBooking.setAdapter(adapter);
        listViewBooking.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//停止滑动
                    if (loading) {//判断正在加载中
                        return;
                    }
                    // Continues only when the last visible position is the adapter's last row,
                    // which after a footer is added is the footer itself.
                    if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {//判断是否是最后一个item
                        if (appointmentList.size() == 0) {//列表为空时不加载
                            return;
                        }
                        if (listViewBooking.getFooterViewsCount() > 0 || !hasMore) {//已有footer或没有更多就不再加载
                            return;
                        }
                        // loading is set after the request is sent and cleared in onSuccess, so a
                        // second idle scroll does not request the same offset again.
                        fetchRecordList();
                        loading = true;//加载为true
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the three view fields are null
        // afterwards.
        unbinder.unbind();
    }

    public final void fetchRecordList() {
        // An empty organId selects the MPApi request without an organization; otherwise DoctorAPI
        // is called with the organization and customerOrgan. Both report to stringCallback.
        if (TextUtils.isEmpty(organId)) {
            MPApi.getRecordList(pageOffset, appointmentType, stringCallback);
        } else {
            DoctorAPI.getRecordList(organId, pageOffset, customerOrgan, appointmentType, stringCallback);
        }
        // stringCallback hides this dialog again when the response or error arrives.
        showProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String type) {
        super.onSuccess(jsonObject, type);
        // The type string identifies the request; either of the two record list paths counts as a
        // page result.
        if (type.contains("v2p7/doctor/appointment/getAppointmentRecordList") || type.contains("v2p7/doctor/getAppointmentRecordList")) {//获取预约记录
            loading = false;
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return;
            }
            BookingModel model = gson.fromJson(data.toString(), BookingModel.class);
            if (model == null) {//为空就return
                return;
            }
            // Pages are appended, not replaced, so the list grows with each offset.
            appointmentList.addAll(model.getAppointmentList());
            adapter.notifyDataSetChanged();
            if (appointmentList.size() == 0) {//全部预约为空
                noResult.setVisibility(View.VISIBLE);
            } else {
                noResult.setVisibility(View.GONE);
            }
            // With more pages, the next offset is kept for the scroll listener. On the last page
            // of a non-empty list a single end footer is added, and the footer also blocks further
            // scroll loads.
            hasMore = model.isHasMore();
            if (model.isHasMore()) {//还有更多
                pageOffset = model.getPageOffset();
            } else if (appointmentList.size() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (listViewBooking.getFooterViewsCount() == 0) {
                    footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_end, null);
                    listViewBooking.addFooterView(footerView);
                }
            }
        } else if (type.contains("v2p7/doctor/appointment/updateAppointmentOverdue")) {//更新逾期预约后重新加载
            // After an overdue update, paging is reset to a first-page load: the list is emptied,
            // the offset cleared, hasMore restored and the footer removed so the scroll listener
            // can load again.
            appointmentList.clear();
            pageOffset = "";
            hasMore = true;
            listViewBooking.removeFooterView(footerView);
            fetchRecordList();
        }
    }

    //弹出逾期预约的提示对话框
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 0 are handled; obj must be the patient bean whose overdue
            // text and order id are used below.
            if (msg.what == 0) {
                BookingModel.AppointmentListBean.PatientListBean bean = (BookingModel.AppointmentListBean.PatientListBean) msg.obj;
                if (bean == null) {
                    return;
                }
                final DialogUtil dialog = new DialogUtil(mContext, R.layout.dialog_onebtn_title_tv);
                View layout = dialog.getLayout();
                TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);//dialog的内容文字
                SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("");
                // The overdue text is styled by the builder's regular using the bound slate grey
                // and orange colors.
                tvContent.setText(builder.regular
                        (bean.getOverduePopInfo(), slateGrey, mainOrange).create());

                ImageView imgBack = (ImageView) layout.findViewById(R.id.img_back);//dialog退出按钮
                imgBack.setOnClickListener(v -> {
                    if (dialog != null)
                        dialog.dismiss();
                });

                TextView tvBtnOk = (TextView) layout.findViewById(R.id.btn_ok);//dialog确定按钮
                tvBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null)
                            dialog.dismiss();
                        // The update result returns through stringCallback to onSuccess, which
                        // then reloads the list.
                        DoctorAPI.updateAppointmentOverdue(bean.getOrderId(), stringCallback);
                        showProgressDialog();
                    }
                });
                dialog.showCustomDialog(0.9);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}

/*
 * Shows one or more paid orders from the fragment arguments, one order at a time. onCreateView
 * binds the views, then initData reads the order type, withdraw flag, unpaid order and paid orders
 * from the arguments and builds a selectable grid with the first entry selected. After that,
 * updateOrderView fills the detail views from the first order. Tapping a grid cell narrows
 * selectedFlags to that position, rebinds the details through bindOrder and passes the new order's
 * prescribed status to MsgCenter. The logistics and prescription links open web pages built from
 * the bound order's relative URLs.
 */
package com.zenmerix.mp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.adapter.LogisticsAdapter;
import com.zenmerix.mp.adapter.PaidAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.OrderCommon;
import com.zenmerix.mp.models.PaidOrders;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import utils.SpannableUtil;
import utils.ToastUtil;

public class OrderPaidFragment extends ScrollableFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.grid_view)
    public GridViewForScrollview gridView;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.tv_pharmacy_name)
    public TextView tvPharmacyName;
    @BindView(R.id.tv_doctor_paid)
    public TextView tvDoctorPaid;
    @BindView(R.id.tv_receiver)
    public TextView tvReceiver;
    @BindView(R.id.tv_open_express)
    public TextView tvOpenExpress;
    @BindView(R.id.flow_layout)
    public TextView flowLayout;
    @BindView(R.id.layout_all_fee)
    public LinearLayout layoutAllFee;
    @BindView(R.id.tv_open_presc)
    public TextView tvOpenPresc;
    @BindView(R.id.tv_code_msg)
    public TextView tvCodeMsg;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.list_view)
    public ListViewForScrollView listView;
    @BindColor(R.color.main_color_orange)
    public int orange;

    public Unbinder unbinder;
    public PaidOrders paidOrders;
    public PaidAdapter paidAdapter;
    /**
     * One flag per order, parallel to paidOrders.getOrders(). After initData and after every grid
     * tap exactly one entry is true. paidAdapter holds this same list, so changes show once
     * notifyDataSetChanged runs.
     */
    public List<Boolean> selectedFlags;
    public Bundle arguments;
    public String orderType;
    /**
     * Read from the "unPay" argument; openHerbDetail takes the patient id from it.
     */
    public OrderCommon unPayOrder;
    /**
     * Read from the "withdraw" argument, false when absent, and passed on when the prescription
     * page opens.
     */
    public boolean withdraw;
    public LogisticsAdapter logisticsAdapter;
    @BindString(R.string.clinicFee)
    public String strClinicFee;
    @BindString(R.string.clinicTips)
    public String strClinicTips;

    /**
     * Writes the type into the caller's own bundle under "type" and attaches that same bundle as
     * the arguments, so bundle must not be null. initData also reads "paidOrders", "unPay" and
     * "withdraw" from it.
     */
    public static OrderPaidFragment newInstance(String type, Bundle bundle) {
        OrderPaidFragment fragment = new OrderPaidFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds one name/fee row to layout. The row is inflated with no parent, so its root layout
     * parameters from XML are not applied and addView supplies default ones.
     */
    public final void addFeeItem(LayoutInflater layoutInflater, String name, String fee, LinearLayout layout) {
        View feeRow = layoutInflater.inflate(R.layout.layout_fee_item, null);
        ((TextView) feeRow.findViewById(R.id.tv_fee_name)).setText(SpannableUtil.getArrayBuilder().regular(name));
        ((TextView) feeRow.findViewById(R.id.tv_fee)).setText(SpannableUtil.getArrayBuilder().regular(fee));
        layout.addView(feeRow);
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    public final void initData() {
        // Arguments are null when the fragment was created without newInstance; then orderType
        // stays null and the early return below leaves every order field unset.
        arguments = getArguments();
        if (arguments != null) {
            orderType = arguments.getString("type");
            withdraw = arguments.getBoolean("withdraw");
        }
        // An empty or missing type stops here, before the grid gets an adapter, so updateOrderView
        // later finds paidOrders null and hides the grid.
        if (TextUtils.isEmpty(orderType)) {
            return;
        }
        selectedFlags = new ArrayList<>();
        unPayOrder = (OrderCommon) arguments.getSerializable("unPay");
        paidOrders = (PaidOrders) arguments.getSerializable("paidOrders");
        if (paidOrders.getOrders() != null) {
            for (int i = 0; i < paidOrders.getOrders().size(); i++) {
                // Only the first order starts selected: for 3 orders the flags are [true, false,
                // false], matching the order updateOrderView binds.
                selectedFlags.add(i == 0 ? true : false);
            }
        }
        // The adapter gets the same flag list and order list, so later edits to selectedFlags need
        // only notifyDataSetChanged.
        paidAdapter = new PaidAdapter(selectedFlags, paidOrders.getOrders(), mContext);
        gridView.setAdapter(paidAdapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Null or empty text hides the view with GONE so it takes no space; otherwise the view is made
     * visible again in case an earlier bind hid it.
     */
    public final void setTextOrHide(String text, TextView textView) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Binds the first order that initData loaded into paidOrders. With no orders loaded, it only
     * hides the grid.
     */
    public final void updateOrderView() {
        if (paidOrders == null || paidOrders.getOrders() == null) {
            gridView.setVisibility(View.GONE);
            return;
        }
        // The grid only switches between orders, so it is shown for 2 or more orders and hidden
        // for exactly 1.
        if (paidOrders.getOrders().size() > 1) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
        // With an empty list nothing is bound and the detail views keep their layout contents.
        if (paidOrders.getOrders().size() > 0) {
            bindOrder(paidOrders.getOrders().get(0));
        }
    }

    /**
     * Fills every detail view from one order. It runs for the first order on creation and again
     * for each tapped grid cell, so each step replaces what an earlier bind set.
     */
    public final void bindOrder(PaidOrders.OrdersBean ordersBean) {
        tvPharmacyName.setText(ordersBean.getPharmacyName() + "－" + ordersBean.getHerbType());
        // Only the exact string "0" hides the doctor-paid marker; any other value shows it.
        int doctorPaidVisibility = ordersBean.getIsDoctorPay().equals("0") ? View.GONE : View.VISIBLE;
        tvDoctorPaid.setVisibility(doctorPaidVisibility);
        // Receiver and address, and below that order number and remark, are each joined with a
        // newline into a single labelled TextView.
        String receiverText = "收货人：" + ordersBean.getReceiver() + "\n地址：" + ordersBean.getAddr();
        tvReceiver.setText(receiverText);
        String orderCodeText = "订单编号：" + ordersBean.getOrderId() + "\n" + "留言：" + ordersBean.getOrderRemark();
        tvCodeMsg.setText(orderCodeText);
        tvPhone.setText(ordersBean.getCustomerService());

        // A fresh adapter per bind, so the list shows only this order's logistics entries.
        logisticsAdapter = new LogisticsAdapter(mContext, ordersBean.getLogistics());
        listView.setAdapter(logisticsAdapter);
        // The herb info line is hidden when the cost detail has none.
        setTextOrHide(ordersBean.getCostDetail().getHerbInfos(), flowLayout);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Fee rows left by a previous bind are cleared first; without this, tapping another order
        // would append its fees below the old ones.
        layoutAllFee.removeAllViews();
        for (PaidOrders.OrdersBean.CostDetailBean.ItemsBean itemsBean : ordersBean.getCostDetail().getItems()) {
            addFeeItem(layoutInflater, itemsBean.getLeft(), itemsBean.getRight(), layoutAllFee);
        }
        // Both listeners are set again on each bind, replacing the earlier ones, so their lambdas
        // capture the order now shown.
        tvOpenExpress.setOnClickListener((View view) -> {
            openLogistics(ordersBean, view);
        });

        tvOpenPresc.setOnClickListener((View view) -> {
            openHerbDetail(ordersBean, view);
        });
    }

    /**
     * Opens the prescription page at HOST + "/" + the order's relative URL + the common query
     * part. It passes the patient id of the unpaid order and the withdraw flag. An empty URL only
     * shows a toast.
     */
    private void openHerbDetail(PaidOrders.OrdersBean ordersBean, View view) {
        if (!TextUtils.isEmpty(ordersBean.getHerbDetailUrl())) {
            BaseWebViewActivity.jumpIntentOpenDiagnosis(mContext,
                    BaseConfigration.HOST + "/" + ordersBean.getHerbDetailUrl() + ZhongYiBangUtil.getCommonField2(),
                    unPayOrder.getPatientInfo().getPatientId(),
                    withdraw, 5003);
        } else {
            ToastUtil.showCenter(mContext.getApplicationContext(), "链接为空");
        }
    }

    /**
     * Same pattern against HOSTWECHAT for the logistics page, handed to openUrl.
     */
    private void openLogistics(PaidOrders.OrdersBean ordersBean, View view) {
        if (!TextUtils.isEmpty(ordersBean.getLogisticsUrl())) {
            openUrl(BaseConfigration.HOSTWECHAT + "/" + ordersBean.getLogisticsUrl() + ZhongYiBangUtil.getCommonField2());
        } else {
            ToastUtil.showCenter(mContext.getApplicationContext(), "链接为空");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_order_paid, container, false);
        // Binding comes first because initData and updateOrderView use the bound grid and detail
        // views. initData must run before updateOrderView, which reads the paidOrders it sets.
        unbinder = ButterKnife.bind(this, view);
        initData();
        updateOrderView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind on the same binding throws, so this runs
        // once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single selection: clear every flag, then set the tapped one; for 3 orders a tap on
        // position 2 leaves [false, false, true].
        for (int i = 0; i < selectedFlags.size(); i++) {
            selectedFlags.set(i, false);
        }
        selectedFlags.set(position, true);
        paidAdapter.notifyDataSetChanged();

        // position indexes the same list the adapter was built from, so it maps straight to the
        // order.
        PaidOrders.OrdersBean ordersBean = paidOrders.getOrders().get(position);
        bindOrder(ordersBean);
        // Hands the tapped order's prescribed status to MsgCenter.fireNull under the
        // "update_order_status" key.
        MsgCenter.fireNull("update_order_status", ordersBean.getPrescribedStatus());
    }
}

/*
 * Shows in-person consultation details and a calendar, parsed from a JSON string passed as the
 * "json" argument, and offers a confirm dialog that shares the duty information. onCreateView
 * binds the views and keeps the Unbinder, parseData builds the bean, and initViews runs only when
 * parsing succeeded. Confirming the dialog starts a network request through the base class
 * callback, and onSuccess shows a toast when the share reply arrives.
 */
package com.zenmerix.mp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.ClinicLeftAdapter;
import com.zenmerix.mp.adapter.ClinicRightAdapter;
import com.zenmerix.mp.models.Booking;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;

import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * <p>
 * 面诊 fragment
 */
public class ClinicFragment extends BaseFragment {

    @BindView(R.id.tv_clinic_detail)
    public TextView tvClinicDetail;
    @BindView(R.id.listview_clinic_left)
    public ListViewForScrollView listviewClinicLeft;
    @BindView(R.id.gridview_clinic_right)
    public GridViewForScrollview gridviewClinicRight;
    @BindView(R.id.tv_share_clinic)
    public TextView tvShareClinic;

    public Booking.FaceConsultBean faceConsult;

    public Gson gson;

    public ClinicLeftAdapter leftAdapter;

    public ClinicRightAdapter rightAdapter;

    public DialogUtil dialog;

    /**
     * Released in onDestroyView, so the bound views are not held after the fragment's view is
     * gone.
     */
    public Unbinder unbinder;

    public static ClinicFragment newInstance(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        ClinicFragment fragment = new ClinicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void parseData() {
        // 获取传过来的数据
        String json = getArguments().getString("json");
        gson = new Gson();
        // A null or empty string yields null; the activity is then asked to finish and
        // onCreateView skips initViews.
        faceConsult = gson.fromJson(json, Booking.FaceConsultBean.class);
        if (faceConsult == null) {
            mContext.finish();
        }
    }

    public final void initViews() {
        // Cancel does nothing; confirm sends the share request with argument 1 and shows a
        // progress dialog.
        dialog = new DialogUtil(mContext, "分享坐诊信息", "确认将您的坐诊信息分享给所有的问诊患者?", "取消", "确定",
                new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        DoctorAPI.shareDutyInfo(1, stringCallback);
                        showProgressDialog();
                    }
                }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {

            }
        });
        // 设置面诊详情
        List<Booking.FaceConsultBean.ConsultDescBean> cdbs = faceConsult.getConsultDesc();
        // Only the first description entry is shown, so this list must not be empty. The text has
        // three lines, for place, fee and address, each after its label.
        Booking.FaceConsultBean.ConsultDescBean cdb = cdbs.get(0);
        String faceDetail = "出诊地点：" + cdb.getOrganName() + "\n出诊费用：" + cdb.getConsultPrice() + "\n诊所地址：" + cdb.getOrganAddr();

        tvClinicDetail.setText(faceDetail);

        // Both adapters receive the same calendar list from the bean.
        leftAdapter = new ClinicLeftAdapter(mContext, faceConsult.getCalendar());
        rightAdapter = new ClinicRightAdapter(mContext, faceConsult.getCalendar());
        listviewClinicLeft.setAdapter(leftAdapter);
        gridviewClinicRight.setAdapter(rightAdapter);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_clinics, container, false);
        unbinder = ButterKnife.bind(this, view);
        parseData();
        if (faceConsult != null) {
            initViews();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; unbind may run only once, since a second call throws.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(JSONObject jo, String url) {
        super.onSuccess(jo, url);
        // Other replies are handled only by the superclass.
        if (url.contains("doctor/new/info/shareDutyInfo")) {
            ToastUtil.showCenter(mContext.getApplicationContext(),"分享成功");
        }
    }

    @OnClick({R.id.tv_share_clinic})
    public void onViewClicked() {
        // The dialog exists only when initViews ran, that is, when parsing succeeded.
        dialog.showCustomDialog();
    }
}

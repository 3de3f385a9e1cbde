/*
 * Shows one list of account entries for a given type and time group, with a summary header above
 * it. newInstance stores the two values as arguments, and onCreateView reads them back, builds a
 * RecyclerView whose adapter is wrapped to carry the header, and requests the account detail.
 * onSuccess refills the shared contents list from the parsed response, switches between the list
 * and an empty-state view, and writes totals into whichever header views the type selected.
 * onDestroyView cancels requests tagged with the account-detail path before unbinding the views.
 */
package com.zenmerix.mp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.DoctorInComeDetailAdapter;
import com.zenmerix.mp.models.IncomeDetail;
import com.zenmerix.mp.widgets.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IncomeDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * These are the type values the switches handle. Income, consult income and medical income
     * share one header layout and one empty message; herb has its own.
     */
    public static final String TYPE_INCOME = "income";
    public static final String TYPE_HERB = "herb";
    public static final String TYPE_CONSULT_INCOME = "consultIncome";
    public static final String TYPE_MEDICAL_INCOME = "medicalIncome";

    @BindView(R.id.list_income)
    public RecyclerView listIncome;
    @BindView(R.id.layout_none)
    public RelativeLayout layoutNone;
    @BindView(R.id.img_no_msg)
    public ImageView imgNoMsg;
    @BindView(R.id.tv_none)
    public TextView tvNone;
    public String incomeType;
    /**
     * Handed to the adapter when it is created and refilled in place rather than replaced, so the
     * adapter always sees the current entries.
     */
    public List<IncomeDetail.ContentBean> contents;
    public Unbinder unbinder;
    public HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * tvNumber and tvBeforeTax are set only for the three income types and tvTotalMoney only for
     * herb; the views for the other group stay null.
     */
    public TextView tvBeforeTax;
    public TextView tvNumber;
    public TextView tvTotalMoney;

    public IncomeDetailFragment() {
        // Required empty public constructor
    }


    /**
     * Values go into the arguments Bundle, which the framework restores when it recreates the
     * fragment. For example, newInstance(TYPE_HERB, g) later yields incomeType "herb" and the herb
     * header.
     */
    public static IncomeDetailFragment newInstance(String type, String timeGroup) {
        IncomeDetailFragment fragment = new IncomeDetailFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("timeGroup", timeGroup);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the header for incomeType and adds it to the wrapper, so headerAndFooterWrapper
     * must already exist. The header is inflated with no parent, so its root layout parameters are
     * not taken from any container.
     */
    public final void addDetailHeader() {
        View viewHeader = null;
        switch (incomeType) {
            case TYPE_INCOME:
            case TYPE_CONSULT_INCOME:
            case TYPE_MEDICAL_INCOME:
                viewHeader = LayoutInflater.from(mContext).inflate(R.layout.income_detail_header, null);
                tvNumber = viewHeader.findViewById(R.id.tv_number);
                tvBeforeTax = viewHeader.findViewById(R.id.tv_before);
                break;
            case TYPE_HERB:
                viewHeader = LayoutInflater.from(mContext).inflate(R.layout.herb_detail_header, null);
                tvTotalMoney = viewHeader.findViewById(R.id.tv_total_money);
                break;
        }
        headerAndFooterWrapper.addHeaderView(viewHeader);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the type is read here; the time group is read in onCreateView, where the request is
        // made.
        if (getArguments() != null) {
            incomeType = getArguments().getString("type");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_income_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // The type is read from the arguments again here, so this code does not depend on onCreate
        // having set it.
        incomeType = args.getString("type");
        String timeGroup = args.getString("timeGroup");
        contents = new ArrayList<>();
        listIncome.setLayoutManager(new LinearLayoutManager(mContext));
        DoctorInComeDetailAdapter incomeAdapter = new DoctorInComeDetailAdapter(mContext, R.layout.income_detail, contents);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(incomeAdapter);
        // The header is added before the wrapper is attached, so it is already in place when the
        // RecyclerView first lays out its items.
        addDetailHeader();
        listIncome.setAdapter(headerAndFooterWrapper);
        // The response is handled in onSuccess below, which recognises it by the getAccountDetail
        // path in its URL.
        DoctorAPI.getAccountDetail(incomeType, timeGroup, stringCallback);


        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onError(JSONObject s, String message) {
        super.onError(s, message);
    }

    @Override
    public void onSuccess(JSONObject s, String url) {
        super.onSuccess(s, url);

        // Only responses whose URL contains the account-detail path are processed here; other
        // responses get only the base class handling above.
        if (url.contains("v2/doctor/getAccountDetail")) {
            JSONObject jsonObject = s.optJSONObject("data");
            IncomeDetail incomeDetail = new Gson().fromJson(jsonObject.toString(), IncomeDetail.class);
            if (incomeDetail == null) return;
            // The list is cleared and refilled, then the wrapper rather than the inner adapter is
            // notified, so the header stays counted in the item positions.
            contents.clear();
            contents.addAll(incomeDetail.getContent());
            headerAndFooterWrapper.notifyDataSetChanged();
            // When the response has no entries, the list is hidden and the empty state shows a
            // message chosen by type; any other type value gets empty text.
            if (contents.size() <= 0) {
                listIncome.setVisibility(View.GONE);
                layoutNone.setVisibility(View.VISIBLE);
                switch (incomeType) {
                    case TYPE_INCOME:
                    case TYPE_CONSULT_INCOME:
                    case TYPE_MEDICAL_INCOME:
                        tvNone.setText("您暂时没有其他收入");
                        break;
                    case TYPE_HERB:
                        tvNone.setText("您暂时没有患者支付流水");
                        break;
                    default:
                        tvNone.setText("");
                        break;
                }
            } else {
                listIncome.setVisibility(View.VISIBLE);
                layoutNone.setVisibility(View.GONE);
            }
            // The totals are written whether or not the list is empty. The herb branch skips an
            // empty total or a missing view, while the income branches rely on addDetailHeader
            // having set both of their views.
            switch (incomeType) {
                case TYPE_INCOME:
                case TYPE_MEDICAL_INCOME:
                case TYPE_CONSULT_INCOME:
                    // For example, a total of "120.00" is shown as "¥ 120.00".
                    tvNumber.setText("¥ " + incomeDetail.getTotalMoney());
                    tvBeforeTax.setText("税前 ¥ " + incomeDetail.getTotalMoneyBeforeTax());
                    break;
                case TYPE_HERB:
                    if (!TextUtils.isEmpty(incomeDetail.getTotalMoney()) && tvTotalMoney != null) tvTotalMoney.setText("¥ " + incomeDetail.getTotalMoney());
                    break;

            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with the same path that onSuccess matches, before unbind clears
        // the bound view fields.
        OkHttpUtils.getInstance().cancelTag("v2/doctor/getAccountDetail");
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onFail(String url) {
        super.onFail(url);
    }
}

/*
 * Lists consultation-income or medicine-purchase detail entries for one time group, with a header
 * that shows the total. jumpIntent passes requestType and timeGroup as extras, and onCreate reads
 * them back. onCreate then wraps the RecyclerView adapter over contentList in
 * HeaderAndFooterWrapper, adds the header that matches requestType, and sends the request.
 * onSuccess refills contentList, notifies the wrapper, switches between the list and the empty
 * view, and writes the total into the header. Only "medPartnerIncome" and "herb" get a header,
 * empty text and a total.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.MpAccDetailAdapter;
import com.zenmerix.mp.models.MpAccDetailModel;
import com.zenmerix.mp.widgets.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 问诊/购药明细
 */
public class MpAccDetailActivity extends BaseActivity {

  @BindView(R.id.back)
  public ImageButton back;
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.list_income)
  public RecyclerView listIncome;
  @BindView(R.id.tv_none)
  public TextView tvNone;
  @BindView(R.id.layout_none)
  public RelativeLayout layoutNone;

  /**
   * Both are read once from the intent; requestType then decides the header, the screen title, the
   * empty text and how the total is written.
   */
  public String requestType,timeGroup;
  /**
   * The adapter holds this same list, so it is refilled in place and never reassigned.
   */
  public List<MpAccDetailModel.ContentBean> contentList;
  public HeaderAndFooterWrapper headerWrapper;
  /**
   * Set only in initHeader from the inflated header; they stay null when requestType matches
   * neither case.
   */
  public TextView totalMoneyView,leftTitleView;

  public Gson gson = new Gson();

  /**
   * These extra keys must match the ones onCreate reads.
   */
  public static void jumpIntent(Context context, String requestType,String timeGroup) {
    Intent intent = new Intent(context, MpAccDetailActivity.class);
    intent.putExtra("requestType",requestType);
    intent.putExtra("timeGroup",timeGroup);
    context.startActivity(intent);
  }

  @Override
  public int getLayout() {
    return R.layout.layout_mp_acc_detail;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    requestType = getIntent().getStringExtra("requestType");
    timeGroup = getIntent().getStringExtra("timeGroup");
    back.setOnClickListener(v -> onBackClick(v));
    contentList = new ArrayList<>();
    listIncome.setLayoutManager(new LinearLayoutManager(this));
    MpAccDetailAdapter adapter = new MpAccDetailAdapter(this, R.layout.income_detail, contentList);
    // The RecyclerView gets the wrapper, and onSuccess notifies the wrapper rather than the inner
    // adapter. initHeader needs headerWrapper to exist, so the wrapper is built before initHeader
    // is called.
    headerWrapper = new HeaderAndFooterWrapper(adapter);
    initHeader();
    listIncome.setAdapter(headerWrapper);
    DoctorAPI.getMedPartnerAccount(requestType,timeGroup,okHttpCallback);
    showProgressDialog();
  }

  /**
   * Both cases inflate the same header layout and differ only in the label text and the screen
   * title. For any other requestType, header is still null when it reaches addHeaderView.
   */
  public final void initHeader() {
    View header = null;
    switch (requestType) {
      case "medPartnerIncome":
        header = LayoutInflater.from(this).inflate(R.layout.herb_detail_header, null);
        totalMoneyView = header.findViewById(R.id.tv_total_money);
        leftTitleView = header.findViewById(R.id.tv_left_title);
        leftTitleView.setText("本月问诊收入");
        title.setText("问诊明细");
        break;
      case "herb":
        header = LayoutInflater.from(this).inflate(R.layout.herb_detail_header, null);
        totalMoneyView = header.findViewById(R.id.tv_total_money);
        leftTitleView = header.findViewById(R.id.tv_left_title);
        leftTitleView.setText("本月购药流水");
        title.setText("购药明细");
        break;
    }
    headerWrapper.addHeaderView(header);
  }

  private void onBackClick(View v) {
    finish();
  }

  /**
   * A null parse result returns before the list is touched, so the previous contents stay. Empty
   * content shows the empty view with text chosen by requestType, or blank text for any other
   * type. For "herb" the total is written only when it is non-empty and the header view exists.
   * For example, a total of "12.50" becomes "¥ 12.50".
   */
  @Override
  public void onSuccess(JSONObject jsonObject ,String url) {
    super.onSuccess(jsonObject, url);
    if (url.contains("v2/doctor/getMedPartnerAccountDetail")) {
      JSONObject data = jsonObject.optJSONObject("data");
      MpAccDetailModel mpAccDetailModel = gson.fromJson(data.toString(), MpAccDetailModel.class);
      if (mpAccDetailModel == null) {
        return;
      }
      contentList.clear();
      contentList.addAll(mpAccDetailModel.getContent());
      headerWrapper.notifyDataSetChanged();
      if (contentList.size() > 0) {
        listIncome.setVisibility(View.VISIBLE);
        layoutNone.setVisibility(View.GONE);
      } else {
        listIncome.setVisibility(View.GONE);
        layoutNone.setVisibility(View.VISIBLE);
        switch (requestType) {
          case "medPartnerIncome":
            tvNone.setText("您暂时没有其他收入");
            break;
          case "herb":
            tvNone.setText("您暂时没有患者支付流水");
            break;
          default:
            tvNone.setText("");
            break;
        }
      }
      switch (requestType){
        case "medPartnerIncome":
          totalMoneyView.setText("¥ " + mpAccDetailModel.getTotalMoney());
          break;
        case "herb":
          // Returning here skips only the total, because writing the total is the last step of
          // onSuccess.
          if(TextUtils.isEmpty(mpAccDetailModel.getTotalMoney())){
            return;
          }
          if(totalMoneyView == null){
            return;
          }
          totalMoneyView.setText("¥ " + mpAccDetailModel.getTotalMoney());
          break;
      }
    }
  }
}

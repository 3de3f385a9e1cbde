/*
 * Shows a doctor's income screen from a JSON string passed in the launching intent. onCreate binds
 * views, reads the intent extras and the saved hide flag, and builds the list with a header.
 * parseIncome then turns the payload into an Income model and fills the balance, totals, rank,
 * bank card header and detail rows. The hidden flag is shared by the balance header, the summary
 * amounts and IncomeAdapter; one click area toggles it, and finish saves it per user. Bank card
 * changes come from the card editor's result and from a REMOVE_CARD message, and both repaint
 * through updateBankCard.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.IncomeAdapter;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.Income;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.recyclerview.DividerItemDecoration;
import com.zenmerix.mp.widgets.recyclerview.wrapper.HeaderAndFooterWrapper;

import config.BaseConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorIncomeActivity extends BaseActivity {
  /**
   * Wraps incomeAdapter so the inflated list header sits above the detail rows; toggling the hide
   * flag refreshes through this wrapper.
   */
  public HeaderAndFooterWrapper headerWrapper;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.img_back)
  public ImageButton imgBack;
  @BindDrawable(R.drawable.ic_left)
  public Drawable icLeft;
  @BindDrawable(R.drawable.ic_left_white)
  public Drawable icLeftWhite;
  @BindDrawable(R.drawable.hide)
  public Drawable drawableHide;
  @BindDrawable(R.drawable.show_money)
  public Drawable drawableShow;
  @BindString(R.string.hide_num)
  public String strHideNum;
  @BindColor(R.color.white)
  public int colorWhite;
  @BindColor(R.color.slate_grey)
  public int slateGrey;
  @BindView(R.id.tv_title_right)
  public TextView tvTitleRight;
  @BindView(R.id.income_list)
  public RecyclerView mIncomeEntryList;
  @BindView(R.id.tv_total_m)
  public TextView tvTotalM;
  @BindView(R.id.tv_hide_money)
  public TextView tvHideMoney;
  @BindView(R.id.img_hide)
  public ImageView imgHide;
  @BindView(R.id.layout_title)
  public RelativeLayout layoutTitle;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.layout_top)
  public RelativeLayout layoutTop;
  @BindView(R.id.applayout)
  public AppBarLayout applayout;
  @BindView(R.id.tv_income_rank)
  public TextView tvIncomeRank;
  /**
   * Loaded in initData from preferences under the UID plus "hided" key, and written back in
   * finish.
   */
  public boolean hidden = false;
  /**
   * Numeric balance parsed from the account info string, kept so unmaskAmounts can reformat it
   * without parsing again.
   */
  public double balance = 0;
  public IncomeAdapter incomeAdapter;
  /**
   * The same list object is handed to IncomeAdapter; parseIncome clears and refills it in place
   * instead of replacing it.
   */
  public ArrayList<Income.AccountInfoBean.DetailBean> details;
  /**
   * Measured in onWindowFocusChanged; both stay 0 until the window first gains focus.
   */
  public int appBarHeight;
  public int toolbarHeight;
  public Income income;
  /**
   * The fields from here to tvSum3 belong to the inflated list header, not the activity layout, so
   * they are looked up in setupHeaderAdapter and are null before it runs.
   */
  public RelativeLayout layoutHasCard;
  public RelativeLayout layoutCard;
  public TextView tvCardNumber;
  public TextView tvBankTip;
  public TextView tvIncomeNum;
  public TextView tvSum1;
  public TextView tvGrantNum;
  public TextView tvSum2;
  public TextView tvWithdraw;
  public TextView tvSum3;
  public String doctorName;
  /**
   * Raw JSON from the "data" intent extra; parseIncome reads the nested "data" object inside it.
   */
  public String dataJson;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views and resources must be bound before setupViews touches them.
    ButterKnife.bind(this);
    // Must run before setupViews, because the adapter is built with the details list and the
    // hidden flag that initData sets.
    initData();
    setupViews();
    // Kept in msgListener so onDestroy can unregister it.
    MsgCenter.addListener(msgListener = new MsgListener() {
      @Override
      public void onMsg(Object sender, String msg, Object... args) {
        switch (msg) {
          case "REMOVE_CARD":
            // A removal that arrives before parsing is ignored; otherwise the card is marked
            // absent with an empty number, and the header switches back to the add-card layout.
            if (income == null) return;
            income.getBankInfo().setHasBankInfo(false);
            income.getBankInfo().setAccountNum("");
            updateBankCard();
            break;
        }
      }
    });
    // Parsing comes last because it writes into header views and notifies the adapter, and
    // setupViews creates both.
    parseIncome(dataJson);
  }

  public final void initData() {
    doctorName = getIntent().getStringExtra("name");
    dataJson = getIntent().getStringExtra("data");
    details = new ArrayList<>();
    hidden = ZhongYiBangApplication.preferences.getBoolean(BaseConfig.UID + "hided", false);
  }

  @Override
  public int getLayout() {
    return R.layout.activity_doctor_income;
  }

  private void setupViews() {
    mIncomeEntryList.setLayoutManager(new LinearLayoutManager(this));
    mIncomeEntryList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));
    // The adapter receives the hidden flag as it is now; later changes reach it only through
    // setHide.
    incomeAdapter = new IncomeAdapter(DoctorIncomeActivity.this, R.layout.income_entry, details, handler, hidden);
    setupHeaderAdapter(incomeAdapter);
    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Clicks on these three IDs are routed to OnViewClick.
    setViewClick(R.id.layout_hide_money);
    setViewClick(R.id.tv_title_right);
    setViewClick(R.id.tv_withdraw);

    // Each offset change builds a new Runnable and posts it to the app bar; only the latest is
    // kept in offsetRunnable, which is the one onDestroy removes.
    offsetListener = new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                // Example: an app bar of 600 px and a toolbar of 150 px give a threshold of (600 -
                // 150) * 0.5 = 225, so an offset of -230 selects the dark look and -200 keeps
                // white. Before the heights are measured the threshold is 0, so every offset
                // selects the dark look.
                offsetRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Dark title and back icon once the app bar is at least half collapsed
                        if (Math.abs(verticalOffset) >= (appBarHeight - toolbarHeight) * 0.5) {
                            tvTitle.setTextColor(slateGrey);
                            tvTitleRight.setTextColor(slateGrey);
                            imgBack.setImageDrawable(icLeft);
                        } else {
                            tvTitle.setTextColor(colorWhite);
                            tvTitleRight.setTextColor(colorWhite);
                            imgBack.setImageDrawable(icLeftWhite);
                        }

                    }
                };
                appBarLayout.post(offsetRunnable);
      }
    };
    applayout.addOnOffsetChangedListener(offsetListener);

  }

  public MsgListener msgListener;
  public AppBarLayout.OnOffsetChangedListener offsetListener;
    public Runnable offsetRunnable;
  @SuppressLint("HandlerLeak")
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0:
          Income.AccountInfoBean.DetailBean detailBean = (Income.AccountInfoBean.DetailBean) msg.obj;
          if (detailBean == null) return;
          DoctorIncomeTabActivity.jumpIntent(DoctorIncomeActivity.this, false, String.valueOf(detailBean.getTimeGroup()), detailBean.getDetailTabNameList());
          break;
        case 1:
          detailBean = (Income.AccountInfoBean.DetailBean) msg.obj;
          if (detailBean == null) return;
          DoctorIncomeTabActivity.jumpIntent(DoctorIncomeActivity.this, true, String.valueOf(detailBean.getTimeGroup()), detailBean.getDetailTabNameList());
          break;
        case 101:
          Income.AccountInfoBean.DetailBean.GradientUpgradeBean gradientUpgradeBean = (Income.AccountInfoBean.DetailBean.GradientUpgradeBean) msg.obj;
          if (gradientUpgradeBean == null) return;
                    // Final so the close button's listener can dismiss this dialog.
                    final DialogUtil dialog = new DialogUtil(DoctorIncomeActivity.this, R.layout.dialog_gradient_upgrade);
          View customView = dialog.getLayout();
          ImageView imgClose = customView.findViewById(R.id.img_close);
          imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (dialog != null) dialog.dismiss();
            }
          });
          TextView tvLeftOne = customView.findViewById(R.id.tv_currentLevel);
          TextView tvRightOne = customView.findViewById(R.id.tv_nextLevel);
          TextView tvLeftTwo = customView.findViewById(R.id.tv_currentTaxRate);
          TextView tvRightTwo = customView.findViewById(R.id.tv_nextTaxRate);
          TextView tvLeftThree = customView.findViewById(R.id.tv_currentPreferential);
          TextView tvRightThree = customView.findViewById(R.id.tv_nextPreferential);
                    tvLeftOne.setText(gradientUpgradeBean.getCurrentLevel());
                    tvRightOne.setText(gradientUpgradeBean.getNextLevel());
                    tvLeftTwo.setText(gradientUpgradeBean.getCurrentTaxRate());
                    tvRightTwo.setText(gradientUpgradeBean.getNextTaxRate());
                    tvLeftThree.setText(gradientUpgradeBean.getCurrentPreferential());
                    tvRightThree.setText(gradientUpgradeBean.getNextPreferential());
          dialog.showCustomDialog(0.9);
          break;
      }
    }
  };

  @Override
  public void OnViewClick(View v) {
    switch (v.getId()) {
      case R.id.layout_hide_money:
        // The views are updated from the old flag before it flips: when hidden is true the amounts
        // are revealed and the flag becomes false.
        if (hidden) {
          unmaskAmounts();
        } else {
          maskAmounts();
        }
        hidden = !hidden;
        // The adapter gets the new flag, and notifying the wrapper redraws the header and rows
        // together.
        incomeAdapter.setHide(hidden);
        headerWrapper.notifyDataSetChanged();
        break;
      case R.id.tv_title_right:
        // Does nothing until parseIncome has set income.
        if (income == null) break;
        openUrl(BaseConfigration.HOST + income.getAccountInfo().getHelpUrl());
        break;
      case R.id.tv_withdraw:
        openUrl(BaseConfigration.HOSTWEB + "/how-to-withdraw.html");
        break;
    }
  }

  /**
   * Puts the hide placeholder in the balance and the three summary amounts, and swaps the icon to
   * the show drawable; the labels are left unchanged.
   */
  public final void maskAmounts() {
    tvTotalM.setText(strHideNum);
    imgHide.setImageDrawable(drawableShow);
    tvHideMoney.setText("显示金额");
    maskSummaryAmounts();
  }

  public final void maskSummaryAmounts() {
    tvIncomeNum.setText(strHideNum);
    tvGrantNum.setText(strHideNum);
    tvWithdraw.setText(strHideNum);
  }

  /**
   * Inflates the list header with no parent, caches its views in fields, and installs the wrapper
   * as the RecyclerView adapter; parseIncome and updateBankCard depend on these fields.
   */
  public final void setupHeaderAdapter(RecyclerView.Adapter adapter) {
    headerWrapper = new HeaderAndFooterWrapper(adapter);
    View listHeader = LayoutInflater.from(this).inflate(R.layout.income_list_header, null);
    layoutHasCard = listHeader.findViewById(R.id.layout_has_card);
    tvBankTip = listHeader.findViewById(R.id.tv_bank_tip);
    tvCardNumber = listHeader.findViewById(R.id.tv_card_number);
    layoutCard = listHeader.findViewById(R.id.layout_card);
    tvIncomeNum = listHeader.findViewById(R.id.tv_income_num);
    tvSum1 = listHeader.findViewById(R.id.tv_sum_1);
    tvGrantNum = listHeader.findViewById(R.id.tv_grant_num);
    tvSum2 = listHeader.findViewById(R.id.tv_sum_2);
    tvWithdraw = listHeader.findViewById(R.id.tv_withdraw);
    tvSum3 = listHeader.findViewById(R.id.tv_sum_3);
    // Both card layouts open the card editor with request code 100, which onActivityResult
    // matches.
    View.OnClickListener clickCard = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(DoctorIncomeActivity.this, DoctorEditBankCardActivity.class);
        intent.putExtra("doctorname", doctorName);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
      }
    };
    layoutCard.setOnClickListener(clickCard);
    layoutHasCard.setOnClickListener(clickCard);
    headerWrapper.addHeaderView(listHeader);
    mIncomeEntryList.setAdapter(headerWrapper);
  }

  /**
   * Reads the "data" object of the payload into an Income via Gson, then repaints every part of
   * the screen in one pass. Only the JSONObject constructor throws the caught JSONException here;
   * the exception is printed, and income and the screen stay as they were.
   */
  public final void parseIncome(String data) {
    try {
      JSONObject json = new JSONObject(data);
      JSONObject dataObject = json.optJSONObject("data");
      income = new Gson().fromJson(dataObject.toString(), Income.class);
      if (income == null) return;
      // Parsed before the mask branch, because unmaskAmounts formats balance.
      balance = Double.parseDouble(income.getAccountInfo().getBalance());
      if (hidden) {
        maskAmounts();
      } else {
        unmaskAmounts();
      }
      // Without a total block, the title and summary labels keep their layout values.
      if (income.getAccountInfo().getTotal() != null) {
        bindTotalLabels(income.getAccountInfo().getTotal());
      }
      tvIncomeRank.setText(income.getAccountInfo().getInHeadOfOtherDoctor());
      updateBankCard();
      details.clear();
      details.addAll(income.getAccountInfo().getDetail());
      incomeAdapter.notifyDataSetChanged();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Expects income to be set, since it reads the total block; it reverses maskAmounts for the
   * balance and the summary values.
   */
  public final void unmaskAmounts() {
    tvTotalM.setText(formatTosepara(balance));
    imgHide.setImageDrawable(drawableHide);
    tvHideMoney.setText("隐藏金额");
    if (income.getAccountInfo().getTotal() != null) {
      bindTotalAmounts(income.getAccountInfo().getTotal());
    }
  }

  /**
   * Expects income to be set. With no bank info, the add-card layout shows; otherwise the card
   * layout shows the prompt, and an empty account number leaves the previous text in tvCardNumber.
   */
  public final void updateBankCard() {
    if (!income.getBankInfo().isHasBankInfo()) {
      layoutCard.setVisibility(View.VISIBLE);
      layoutHasCard.setVisibility(View.GONE);
    } else {
      String accountNum = income.getBankInfo().getAccountNum();
      if (!TextUtils.isEmpty(accountNum)) {
        tvCardNumber.setText(accountNum);
      }
      tvBankTip.setText(income.getBankInfo().getBankPrompt());
      layoutCard.setVisibility(View.GONE);
      layoutHasCard.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Labels are always written; the amounts follow the hidden flag, so a reload keeps masked values
   * masked.
   */
  public final void bindTotalLabels(Income.AccountInfoBean.TotalBean bean) {
    tvTitle.setText(bean.getTitle());
    tvSum1.setText(bean.getTotalGrantLabel());
    tvSum2.setText(bean.getTotalIncomeLabel());
    tvSum3.setText(bean.getTotalWithDrawLabel());
    if (hidden) {
      maskSummaryAmounts();
    } else {
      bindTotalAmounts(bean);
    }
  }

  /**
   * Only totalIncome is parsed and reformatted; the grant and withdraw values are shown as
   * received. tvIncomeNum gets totalGrant and tvGrantNum gets the formatted totalIncome.
   */
  public final void bindTotalAmounts(Income.AccountInfoBean.TotalBean bean) {
    Double totalIncome = Double.parseDouble(bean.getTotalIncome());
    tvIncomeNum.setText(bean.getTotalGrant());
    tvGrantNum.setText(formatTosepara(totalIncome));
    tvWithdraw.setText(bean.getTotalWithDraw());
  }

  /**
   * Groups thousands and always prints two decimals, using the default locale's symbols; in an
   * English locale 1234567.5 becomes "1,234,567.50" and 0 becomes "0.00".
   */
  public static String formatTosepara(double data) {
    DecimalFormat df = new DecimalFormat();
    String style = "#,##0.00";
    df.applyPattern(style);
    return df.format(data);
  }

  @Override
  public void finish() {
    // The hide choice is saved before super.finish, so the next launch restores it in initData.
    SharedPreferences.Editor editor = ZhongYiBangApplication.preferences.edit();
    editor.putBoolean(BaseConfig.UID + "hided", hidden);
    editor.apply();
    super.finish();
    overridePendingTransition(R.anim.left_in, R.anim.right_out);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Matches request 100 from the card click. A result before parsing is ignored, and a missing
    // or empty number is stored as "".
    if (requestCode == 100 && resultCode == RESULT_OK) {
      if (income == null) return;
      String accountNum = data.getStringExtra("accountNum");
      income.getBankInfo().setHasBankInfo(true);
      income.getBankInfo().setAccountNum(TextUtils.isEmpty(accountNum) ? "" : accountNum);
      updateBankCard();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Heights are read only when focus is gained, once layout has sized the app bar and toolbar.
    if (hasFocus) {
      appBarHeight = applayout.getHeight();
      toolbarHeight = toolbar.getHeight();
    }
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  public void onFail(String requestId) {
    super.onFail(requestId);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    // The pending runnable is removed and the listener detached, so no offset callback touches
    // views after destruction.
    if (offsetListener != null) {
      applayout.removeCallbacks(offsetRunnable);
      applayout.removeOnOffsetChangedListener(offsetListener);
      offsetListener = null;
      offsetRunnable = null;
    }
    // Unregisters from MsgCenter so REMOVE_CARD no longer reaches this activity.
    if (msgListener != null) {
      MsgCenter.remove(msgListener);
      msgListener = null;
    }
    super.onDestroy();
  }
}

/*
 * Loads one prescription's detail with prescribedDetail, and showDetail turns the data object into
 * an OrderCommon and a Prescribed, then builds the body from them. The Prescribed goes to
 * OrderMenuUtil and to the tags of the menu, recall and diagnose-again views. Those actions
 * therefore have something to work on only after the first detail arrives. Menu actions such as
 * the QR code and recall send their own requests, and onSuccess and onError route the replies by
 * URL substring. A successful recall reloads the detail. MsgCenter events move to the UI thread
 * before handleMsg reads order and withdraw.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.scrollablelayout.ScrollableLayout;
import com.zenmerix.im.model.HerbMenuBean;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.ScrollableAdapter;
import com.zenmerix.mp.fragments.OrderItemFragment;
import com.zenmerix.mp.fragments.OrderPaidFragment;
import com.zenmerix.mp.fragments.ScrollableFragment;
import com.zenmerix.mp.models.CutCentra;
import com.zenmerix.mp.models.CutExternal;
import com.zenmerix.mp.models.CutHerbPaste;
import com.zenmerix.mp.models.CutHerbPresc;
import com.zenmerix.mp.models.CutParent;
import com.zenmerix.mp.models.CutPill;
import com.zenmerix.mp.models.CutPowder;
import com.zenmerix.mp.models.CutTcmpp;
import com.zenmerix.mp.models.OrderCommon;
import com.zenmerix.mp.models.PaidOrders;
import com.zenmerix.mp.models.Prescribed;
import com.zenmerix.mp.utils.HerbMenuUtil;
import com.zenmerix.mp.utils.OrderMenuUtil;
import com.zenmerix.mp.utils.ShareUtil;
import com.zenmerix.mp.widgets.XLOrderStatus;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of one sent prescription (order). Extras: type (NOPATIENT / "emptyPatient" right after
 * sending, "" from the lists), patientId, photoPrescId, diagnosisId.
 *
 * The detail comes from v2p7/doctor/presc/prescribedDetail: data = OrderCommon fields
 * (diagnosisId, prescStatus, patientInfo, doctorBuyUrl, sendToWxUrl, ...), topicId, prescInfos[]
 * (each with prescType, parsed like the preview), paidOrders {orders[]}. Unpaid prescriptions are
 * shown as pages (OrderItemFragment) under the status bar; once paid, the paid orders
 * (OrderPaidFragment) take the body. Views are bound by OrderDetailActivity_ViewBinding.
 */
public class OrderDetailActivity extends BaseActivity implements HerbMenuUtil.HerbMenuInterface {
    /**
     * Matched as a substring of response URLs, and used as the OkHttp tag that onDestroy cancels.
     */
    public static final String URL_DETAIL = "v2p7/doctor/presc/prescribedDetail";

    public FrameLayout fragmentsContainer;
    public ScrollableLayout scrollView;
    public ViewPager viewPager;
    public XLOrderStatus xlOrderStatus;
    public LinearLayout layoutBtns;
    public ImageView imgOption;
    public TextView tvFurtherConsult;
    public TextView tvRecall;
    public TextView tvDiagAgain;

    public String type;
    public String patientId;
    public String photoPrescId;
    public String diagnosisId;
    /**
     * Null until the first detail arrives. handleMsg checks it before any buy action.
     */
    public OrderCommon order;
    public Prescribed prescribed;
    /**
     * True when the status contains Withdraw or the patient info says the prescription is
     * withdrawn. It blocks buy actions, hides recall and is passed to every page.
     */
    public boolean withdraw;
    public OrderMenuUtil menuUtil;
    public MsgListener msgListener;
    /**
     * The same list instance that the pager adapter and the page listener read, so its order
     * matches the pager positions.
     */
    public final List<ScrollableFragment> pages = new ArrayList<>();
    public final Gson gson = new Gson();

    /**
     * Outside an activity the intent needs FLAG_ACTIVITY_NEW_TASK, because startActivity from a
     * plain context requires a new task.
     */
    public static void jumpIntent(String type, Context context, String patientId, String photoPrescId, String diagnosisId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("patientId", patientId);
        intent.putExtra("photoPrescId", photoPrescId);
        intent.putExtra("diagnosisId", diagnosisId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        patientId = getIntent().getStringExtra("patientId");
        photoPrescId = getIntent().getStringExtra("photoPrescId");
        diagnosisId = getIntent().getStringExtra("diagnosisId");
        // Fields not assigned in this method, such as the viewPager used below, must already be
        // set by the time onCreate reaches them.
        tvTitle.setText("处方详情");
        tvFurtherConsult = (TextView) findViewById(R.id.tv_further_consult);
        tvRecall = (TextView) findViewById(R.id.tv_recall);
        tvDiagAgain = (TextView) findViewById(R.id.tv_diag_again);
        menuUtil = new OrderMenuUtil(this);
        // These views carry the Prescribed as their tag, and only showDetail sets that tag, so
        // clicks before the first detail find no tag.
        tvRecall.setOnClickListener(v -> menuUtil.recallDialog(v, okHttpCallback));
        tvDiagAgain.setOnClickListener(v -> menuUtil.goDiagAgain(v));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the ScrollableLayout scrolling the page that is on screen. position
                // indexes pages directly.
                scrollView.getHelper().setCurrentScrollableContainer(pages.get(position));
            }
        });
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object target, String key, Object... objs) {
                // Handled on the UI thread because handleMsg changes views and reads state that
                // showDetail sets.
                runOnUiThread(() -> handleMsg(key, objs));
            }
        };
        MsgCenter.addListener(msgListener, "BUY_FOR_PATIENT", "move_to_top", "update_order_status");
        loadDetail();
    }

    public final void handleMsg(String key, Object... objs) {
        switch (key) {
            case "move_to_top":
                scrollView.scrollTo(0, 0);
                break;
            case "update_order_status":
                // Example: objs[0] "Delivery" sets step 3. A message without arguments leaves the
                // bar as it is.
                if (objs.length > 0 && objs[0] != null) {
                    xlOrderStatus.setStatus(statusStep(objs[0].toString()));
                }
                break;
            case "BUY_FOR_PATIENT":
                // Withdrawn prescriptions cannot be sent or bought.
                if (order == null || withdraw || objs.length == 0) return;
                // objs[0] must be an Integer. 0 shares the WeChat link, 1 buys for the patient and
                // 2 sends the QR code. Any other value does nothing.
                int way = (Integer) objs[0];
                if (way == 0) {
                    // Without a send-to-WeChat URL, way 0 does nothing at all.
                    if (!TextUtils.isEmpty(order.getSendToWxUrl())) {
                        String name = order.getPatientInfo() == null ? "" : order.getPatientInfo().getPatientName();
                        ShareUtil.share(this, "您的处方已开好", name + "，请点击查看并购药", order.getSendToWxUrl(), ShareUtil.WECHATTYPE);
                    }
                } else if (way == 1) {
                    menuUtil.buyForPatient();
                } else if (way == 2) {
                    menuUtil.sendQRCode(okHttpCallback);
                }
                break;
        }
    }

    public final void loadDetail() {
        // Missing ids are sent as empty strings rather than null.
        DoctorAPI.prescribedDetail(patientId == null ? "" : patientId, photoPrescId == null ? "" : photoPrescId,
                diagnosisId == null ? "" : diagnosisId, okHttpCallback);
        showProgressDialog();
    }

    /**
     * Order steps shown by xl_order_status: 0 prescribed, 1 waiting for the patient, 2 paid,
     * 3 shipped, 4 received.
     */
    public static int statusStep(String status) {
        // Examples: "Refunding" gives 2, "Withdraw" gives 1, and an unknown or empty status gives
        // 0. A null status would throw, so callers pass "" or a string.
        switch (status) {
            case "ToBuy":
            case "Withdraw":
            case "Cancelled":
                return 1;
            case "Paid":
            case "Refund":
            case "Refunding":
                return 2;
            case "Delivery":
                return 3;
            case "Received":
                return 4;
            default:
                return 0;
        }
    }

    public final void showDetail(JSONObject data) throws JSONException {
        order = gson.fromJson(data.toString(), OrderCommon.class);
        String status = order.getPrescStatus() == null ? "" : order.getPrescStatus();
        // Uses contains rather than equals, so any status that holds the word Withdraw counts.
        withdraw = status.contains("Withdraw") || (order.getPatientInfo() != null && order.getPatientInfo().isWithdraw());
        // The row model the order menu works on (same keys as a list row).
        if (!data.has("patientId")) data.put("patientId", patientId);
        if (!data.has("diagnosisId")) data.put("diagnosisId", diagnosisId);
        prescribed = gson.fromJson(data.toString(), Prescribed.class);
        menuUtil.select(prescribed);
        imgOption.setTag(prescribed);
        tvRecall.setTag(prescribed);
        tvDiagAgain.setTag(prescribed);
        tvDiagAgain.setSelected(true);
        xlOrderStatus.setStatus(statusStep(status));
        String further = data.optString("furtherConsultTimeInfo");
        tvFurtherConsult.setText(further);
        tvFurtherConsult.setVisibility(TextUtils.isEmpty(further) ? View.GONE : View.VISIBLE);

        // Fragments of an earlier load are dropped, or the pager would reuse them.
        FragmentTransaction clear = getSupportFragmentManager().beginTransaction();
        // commitNow runs the removal at once, so the old fragments are gone before new ones are
        // added or the new adapter is set.
        for (Fragment f : getSupportFragmentManager().getFragments()) clear.remove(f);
        clear.commitNowAllowingStateLoss();
        pages.clear();

        PaidOrders paidOrders = null;
        JSONObject paidJson = data.optJSONObject("paidOrders");
        if (paidJson != null) paidOrders = gson.fromJson(paidJson.toString(), PaidOrders.class);
        // Paid orders take precedence. When the list holds at least one order, no prescription
        // pages are built and pages stays empty.
        if (paidOrders != null && paidOrders.getOrders() != null && !paidOrders.getOrders().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("unPay", order);
            bundle.putSerializable("paidOrders", paidOrders);
            bundle.putBoolean("withdraw", withdraw);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragments_container, OrderPaidFragment.newInstance(status, bundle))
                    .commitAllowingStateLoss();
            fragmentsContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            JSONArray prescInfos = data.optJSONArray("prescInfos");
            for (int i = 0; prescInfos != null && i < prescInfos.length(); i++) {
                JSONObject info = prescInfos.optJSONObject(i);
                String prescType = info.optString("prescType");
                Class<? extends CutParent> cls = cutClass(prescType);
                // A prescription type with no matching class gets no page, so pages can be shorter
                // than prescInfos.
                if (cls == null) continue;
                Bundle bundle = new Bundle();
                bundle.putSerializable("unPay", order);
                bundle.putBoolean("withdraw", withdraw);
                // Each page's bundle stores its parsed model under the prescType itself; for
                // example, the key herbPresc holds a CutHerbPresc.
                bundle.putSerializable(prescType, gson.fromJson(info.toString(), cls));
                pages.add(OrderItemFragment.newInstance(prescType, bundle));
            }
            fragmentsContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
        // An adapter is set in both branches, with an empty list in the paid one, so a reload that
        // turns paid leaves no stale pages.
        viewPager.setAdapter(new ScrollableAdapter(getSupportFragmentManager(), pages));
        if (!pages.isEmpty()) {
            // Sets the first page as scroll target directly, because ViewPager does not call
            // onPageSelected for the page shown when an adapter is set.
            scrollView.getHelper().setCurrentScrollableContainer(pages.get(0));
        }
        // Recall only while the patient has not paid and it was not withdrawn already.
        boolean canRecall = !withdraw && statusStep(status) < 2 && !"Cancelled".equals(status);
        tvRecall.setVisibility(canRecall ? View.VISIBLE : View.GONE);
        // The buttons are shown once a detail has been parsed.
        layoutBtns.setVisibility(View.VISIBLE);
    }

    /**
     * The three pill types share CutPill. optString gives "" for a missing prescType, which falls
     * to default and returns null.
     */
    public static Class<? extends CutParent> cutClass(String prescType) {
        switch (prescType) {
            case "herbPresc":
                return CutHerbPresc.class;
            case "herbalPastePresc":
                return CutHerbPaste.class;
            case "concentratedPresc":
                return CutCentra.class;
            case "powderPresc":
                return CutPowder.class;
            case "externalPresc":
                return CutExternal.class;
            case "waterPresc":
            case "littleHoneyPresc":
            case "honeyedPresc":
                return CutPill.class;
            case "tcmppPresc":
                return CutTcmpp.class;
            default:
                return null;
        }
    }

    /** img_option: the order menu (scan to buy, buy for patient, view chat). */
    public void onViewClicked() {
        // Does nothing until a detail has loaded.
        if (prescribed != null) {
            menuUtil.menuClickPage(imgOption, this);
        }
    }

    public void close() {
        finish();
    }

    @Override
    public void herbMenuClick(View view) {
        // Each menu row carries its HerbMenuBean as its tag. Option ids not listed here are
        // ignored.
        HerbMenuBean item = (HerbMenuBean) view.getTag();
        switch (item.getOptionId()) {
            case "scanToBuy":
                menuUtil.sendQRCode(okHttpCallback);
                break;
            case "buyForPatient":
                menuUtil.buyForPatient();
                break;
            case "viewChat":
                menuUtil.viewChat();
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String requestId) {
        // The base handler runs first, and then this class routes the reply by URL.
        super.onSuccess(response, requestId);
        if (requestId.contains(URL_DETAIL)) {
            JSONObject data = response.optJSONObject("data");
            if (data == null) return;
            try {
                showDetail(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId.contains("v2p7/doctor/presc/prescDetailQR")) {
            menuUtil.showQrDialog(response.optJSONObject("data"));
        } else if (requestId.contains("v2/doctor/presc/recallDiagnosis")) {
            // After a successful recall, the detail is reloaded so that the new status and buttons
            // show.
            menuUtil.recallOK();
            loadDetail();
        }
    }

    @Override
    public void onError(JSONObject response, String requestId) {
        super.onError(response, requestId);
        if (requestId.contains("v2p7/doctor/presc/prescDetailQR") || requestId.contains("v2/doctor/presc/recallDiagnosis")) {
            // Tells the menu that its QR or recall request failed.
            menuUtil.error();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5003: the prescription page was recalled from the web page.
        if (requestCode == 5003 && resultCode == RESULT_OK) {
            // Screens holding order lists are told to refresh before this one reloads.
            MsgCenter.fireNull("UPDATE_ORDER_LIST");
            loadDetail();
        }
    }

    @Override
    public void onDestroy() {
        if (msgListener != null) {
            // Removing the listener stops MsgCenter from calling handleMsg on a destroyed
            // activity.
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        // Cancels any OkHttp call still tagged URL_DETAIL.
        OkHttpUtils.getInstance().cancelTag(URL_DETAIL);
        super.onDestroy();
    }
}

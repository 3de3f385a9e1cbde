/*
 * Lists patients page by page so that one can be picked to receive an inquiry whose id came in
 * through the intent. The search text and the scroll position drive loadPatients, which sends a
 * request through the group presenter. Replies come back to successGetPatientList or
 * errorGetPatientList, which replace or append rows and keep pageNo and hasNext in step. Tapping a
 * row sends the inquiry through the send presenter, and the screen closes on success or on certain
 * error codes.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mvp.adapter.inquiry.SearchPatientAdapter;
import com.zenmerix.mvp.bean.group.GroupPatientBean;
import com.zenmerix.mvp.bean.group.ListPatientBean;
import com.zenmerix.mvp.function.grouping.editGroup.EditGroupPresenter;
import com.zenmerix.mvp.function.grouping.editGroup.ISearchPatientView;
import com.zenmerix.mvp.function.inquiry.sendInquiry.InquirySendPresenter;
import com.zenmerix.mvp.function.inquiry.sendInquiry.inquirySendView;
import com.zenmerix.mvp.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ToastUtil;

public class SendInquiryActivity extends BaseActivity implements ISearchPatientView, ClearEditText.EditRightClickListener,
    inquirySendView {

  @BindView(R.id.layout_search) public LinearLayout layoutSearch;
  @BindView(R.id.img_back) public ImageView imgBack;
  @BindView(R.id.tv_title_search) public TextView tvTitleSearch;
  @BindView(R.id.edit_search) public ClearEditText editSearch;
  @BindView(R.id.list_all_patient) public ListView listAllPatient;
  @BindString(R.string.titleAllPatient) public String strAllPatient;
  @BindString(R.string.titleSearch) public String strTitleSearch;
  @BindString(R.string.sendSuccess) public String strSendSuccess;
  public EditGroupPresenter groupPresenter;
  /**
   * One-based page of the last request. Each new search resets it to 1, scrolling to the end
   * raises it, and a failed load lowers it again.
   */
  public int pageNo = 1;
  public boolean hasNext = false;
  public SearchPatientAdapter patientAdapter;
  /**
   * Handed to the adapter at creation; later data reaches the adapter through setData and addData.
   */
  public List<GroupPatientBean> patients = new ArrayList<>();
  public InquirySendPresenter sendPresenter;
  public String inquiryId;

  public static void jumpIntent(Context activity, String inquiryId) {
    Intent intent = new Intent(activity, SendInquiryActivity.class);
    intent.putExtra("intentInquiryId", inquiryId);
    activity.startActivity(intent);
  }

  @Override public int getLayout() {
    return R.layout.activity_send_inquiry;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    parseIntent();
    init();
    // The first load has an empty query, so the title shows the all-patients label.
    loadPatients("");
  }

  public final void init() {
    editSearch.setRightListener(this);
    // Both presenters take this activity both as the context and as the view that receives their
    // callbacks.
    groupPresenter = new EditGroupPresenter(this, this);
    sendPresenter = new InquirySendPresenter(this, this);
    patientAdapter = new SearchPatientAdapter(this, patients);
    listAllPatient.setAdapter(patientAdapter);
    listAllPatient.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only when the server reported more and the last row is
        // visible, once per gesture: when it comes to rest (a second request would cancel the first).
        if (hasNext && scrollState == SCROLL_STATE_IDLE) {
          if (view.getLastVisiblePosition() == view.getCount() - 1) {
            pageNo++;
            loadPatients(editSearch.getText().toString());
          }
        }
      }

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
      }
    });
    editSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke restarts from page 1 and reloads, so the results follow the text as it
        // is typed.
        pageNo = 1;
        loadPatients(s.toString());
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  public final void loadPatients(String search) {
    Map<String, String> requestParam = new HashMap<>();
    requestParam.put("groupId", "");
    requestParam.put("query", search);
    requestParam.put("pageNo", String.valueOf(pageNo));
    requestParam.put("action", "removePhone");
    groupPresenter.getPatientList(requestParam);
    // The title follows the field's current text rather than the search argument. For a field
    // holding "li", it shows the search title formatted with "li".
    String title = editSearch.getText().toString().trim();
    if (TextUtils.isEmpty(title)) {
      tvTitleSearch.setText(strAllPatient);
    } else {
      tvTitleSearch.setText(String.format(strTitleSearch, title));
    }
  }

  @Override public void hideInputMethod() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null && imm.isActive() && getCurrentFocus() != null) {
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
  }

  @Override public void successGetPatientList(ListPatientBean listPatientBean) {
    listAllPatient.setVisibility(View.VISIBLE);
    tvTitleSearch.setVisibility(View.VISIBLE);
    // This local list shadows the field of the same name. Page 1 replaces the adapter's rows, and
    // later pages are appended.
    List<GroupPatientBean> patients = listPatientBean.getPatientList();
    hasNext = listPatientBean.isHasNext();
    if (pageNo == 1) {
      patientAdapter.setData(patients);
    } else {
      patientAdapter.addData(patients);
    }
  }

  @Override public void errorGetPatientList() {
    // Undoes the increment made by the scroll listener so that the next scroll asks for the same
    // page again. For a failed page 3, pageNo returns to 2 and the next scroll requests 3. Page 1
    // is never lowered.
    if (pageNo > 1) {
      pageNo--;
    }
  }

  @Override public void rightClickListener() {
    // Both views are shown again by the next successful load.
    listAllPatient.setVisibility(View.GONE);
    tvTitleSearch.setVisibility(View.GONE);
  }

  @OnClick(R.id.img_back) public void onViewClicked() {
    finish();
  }

  @OnEditorAction(R.id.edit_search) public boolean search(TextView v, KeyEvent keyEvent) {
    // Only key-down events start a search; a null key event and other actions are ignored.
    // Returning false in every case leaves the editor's default handling in place.
    if (keyEvent == null) {
      return false;
    }
    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }
    pageNo = 1;
    loadPatients(v.getText().toString());
    hideInputMethod();
    return false;
  }

  @OnItemClick(R.id.list_all_patient) public void onItemClick(int position) {
    hideInputMethod();
    GroupPatientBean patient = (GroupPatientBean) patientAdapter.getItem(position);
    // The clicked position maps straight to the adapter item, and the inquiry id is the one read
    // in parseIntent.
    sendPresenter.sendInquiry(inquiryId, patient.getPatientId());
  }

  public final void parseIntent() {
    Intent intent = getIntent();
    inquiryId = intent.getStringExtra("intentInquiryId");
  }

  @Override public void errorSendInquiry(String code, String tips) {
    ToastUtil.showCenter(getApplicationContext(), tips);
    // Codes "1004" and "1018" close the screen after the toast. Any other code leaves it open so
    // another patient can be picked.
    switch (code) {
      case "1004":
      case "1018":
        finish();
        break;
    }
  }

  @Override public void successSendInquiry() {
    ToastUtil.showCenter(getApplicationContext(), strSendSuccess);
    finish();
  }
}

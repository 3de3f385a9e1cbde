/*
 * Picks patients, usually for a group. The launch extras seed a LinkedHashMap of already-selected
 * patients keyed by patient id. The presenter fetches pages of patients matching the search text,
 * and the adapter shows them with selected rows marked. Typing, the keyboard action and scrolling
 * to the last row all go through loadPatientList; pageNo, hasNext and loadingMore decide whether a
 * response replaces or extends the list. Complete returns the selection with RESULT_OK. When the
 * screen was launched from "SendToGroup" with a selection, Complete first offers to create a
 * group.
 */
package com.zenmerix.mvp.activity.group;

import android.app.Activity;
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
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.adapter.group.AddPatientAdapter;
import com.zenmerix.mvp.bean.group.GroupPatientBean;
import com.zenmerix.mvp.bean.group.ListPatientBean;
import com.zenmerix.mvp.function.grouping.editGroup.EditGroupPresenter;
import com.zenmerix.mvp.function.grouping.editGroup.ISearchPatientView;
import com.zenmerix.mvp.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddPatientActivity extends BaseActivity implements ISearchPatientView, ClearEditText.EditRightClickListener {

    @BindView(R.id.layout_search)
    public LinearLayout layoutSearch;
    @BindView(R.id.tv_title_patient)
    public TextView tvTitlePatient;
    @BindView(R.id.tv_selected_patient)
    public TextView tvSelectedPatient;
    @BindView(R.id.tv_title_search)
    public TextView tvTitleSearch;
    @BindView(R.id.list_all_patient)
    public ListView listAllPatient;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.edit_search)
    public ClearEditText editSearch;
    @BindView(R.id.img_back)
    public ImageView imgBack;

    /**
     * Keyed by patient id, so each patient is held once. The insertion order sets the order of
     * names in the summary line and in the returned list.
     */
    public Map<String, GroupPatientBean> selectedPatients = new LinkedHashMap<>();
    /**
     * pageNo is the page last requested, starting at 1. hasNext comes from the latest response.
     * loadingMore blocks further scroll loads until that response or its error arrives.
     */
    public int pageNo = 1;
    public boolean hasNext = false;
    private boolean loadingMore = false;
    public EditGroupPresenter presenter;
    public AddPatientAdapter adapter;
    public String groupId;
    public ArrayList<GroupPatientBean> deleteMetaPatients;
    public String fromSource;

    @BindString(R.string.titleAllPatient)
    public String strAllPatient;
    @BindString(R.string.titleSearch)
    public String strTitleSearch;


    /**
     * Both launchers cast context to Activity to call startActivityForResult with request code
     * 1011. This one also passes the patients handed to the adapter.
     */
    public static void JumpIntent(Context context, String groupId, String from, ArrayList<GroupPatientBean> selectedPatient, ArrayList<GroupPatientBean> metaPatients) {
        Intent intent = new Intent(context, AddPatientActivity.class);
        intent.putExtra("selectedPatient", selectedPatient);
        intent.putExtra("from", from);
        intent.putExtra("groupId", groupId);
        intent.putExtra("deleteMetaPatient", metaPatients);
        ((Activity) context).startActivityForResult(intent, 1011);
    }

    public boolean removePhone;

    /**
     * This variant passes removePhone instead. When it is true, every list request carries
     * action=removePhone.
     */
    public static void JumpIntent(Context context, String groupId, String from, ArrayList<GroupPatientBean> selectedPatient, boolean isRemovePhone) {
        Intent intent = new Intent(context, AddPatientActivity.class);
        intent.putExtra("selectedPatient", selectedPatient);
        intent.putExtra("from", from);
        intent.putExtra("groupId", groupId);
        intent.putExtra("removePhone", isRemovePhone);
        ((Activity) context).startActivityForResult(intent, 1011);
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        // This local list has the same name as the map field. Its entries are copied into the map,
        // and a later entry with a duplicate id replaces an earlier one.
        ArrayList<GroupPatientBean> selectedPatients = (ArrayList<GroupPatientBean>) intent.getSerializableExtra("selectedPatient");
        deleteMetaPatients = (ArrayList<GroupPatientBean>) intent.getSerializableExtra("deleteMetaPatient");
        groupId = intent.getStringExtra("groupId");
        removePhone = intent.getBooleanExtra("removePhone", false);
        fromSource = getIntent().getStringExtra("from");
        if (selectedPatients != null)
            for (GroupPatientBean bean : selectedPatients)
                this.selectedPatients.put(bean.getPatientId(), bean);
        // Runs before init, so preselected names show before any list has loaded.
        refreshSelectedText();

    }

    /**
     * Registered on editSearch in init. It hides the result list and its heading; both reappear on
     * the next successful load.
     */
    @Override
    public void rightClickListener() {
        listAllPatient.setVisibility(View.GONE);
        tvTitleSearch.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_patient;
    }

    @Override
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so the keyboard is hidden only when a view
        // has focus and the manager is active.
        if (imm != null && imm.isActive() && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public final void init() {
        editSearch.setRightListener(this);
        tvComplete.setEnabled(true);
        // loadPatientList calls this presenter, so init must run before the first load in
        // onCreate.
        presenter = new EditGroupPresenter(this, this);
        adapter = new AddPatientAdapter(this, deleteMetaPatients);
        listAllPatient.setAdapter(adapter);
        listAllPatient.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Requests the next page when the scroll state changes with the last row visible,
                // more pages remaining and no load pending. For example, with 20 rows and last
                // visible position 19 (count minus 1), page 2 is requested using the current
                // search text.
                if (!loadingMore && hasNext && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    loadingMore = true;
                    pageNo++;
                    String query = editSearch.getText().toString();
                    loadPatientList(query);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change restarts at page 1, so its response replaces the list instead
                // of appending to it.
                pageNo = 1;
                loadPatientList(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the selection and extras come first, then the views and presenter, then
        // the first unfiltered load.
        parseIntent();
        init();
        loadPatientList("");
    }

    public final void loadPatientList(String query) {
        Map<String, String> params = new HashMap<>();
        // A missing group id is sent as an empty value rather than left out.
        params.put("groupId", TextUtils.isEmpty(groupId) ? "" : groupId);
        params.put("query", query);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("all", String.valueOf(true));
        if (removePhone) {
            params.put("action", "removePhone");
        }

        presenter.getPatientList(params);

        // The heading uses the trimmed field text, not the query argument. For field text "  ann",
        // it shows strTitleSearch formatted with "ann".
        String searchKey = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            tvTitleSearch.setText(strAllPatient);
        } else {
            tvTitleSearch.setText(String.format(strTitleSearch, searchKey));
        }

    }

    @OnEditorAction(R.id.edit_search)
    public boolean search(TextView v, KeyEvent event) {
        // Acts only on a key-down event; with a null event nothing happens. Returning false leaves
        // the action unconsumed.
        if (null != event && event.getAction() == KeyEvent.ACTION_DOWN) {
            pageNo = 1;
            String query = v.getText().toString();
            loadPatientList(query);
            hideInputMethod();
        }

        return false;
    }

    @OnItemClick(R.id.list_all_patient)
    public void onItemClick(int position) {

        // TYPE_TWO rows are not patient rows and ignore taps.
        if (adapter.getItemViewType(position) == AddPatientAdapter.TYPE_TWO) {
            return;
        }

        GroupPatientBean patientBean = (GroupPatientBean) adapter.getItem(position);
        // The old state drives the toggle. It is flipped on the bean for the adapter, and
        // toggleSelection removes the patient if it was selected or adds it if not.
        boolean isSelected = patientBean.isSelected();
        patientBean.setSelected(!isSelected);
        adapter.notifyDataSetChanged();

        toggleSelection(patientBean, isSelected);

    }

    public final void toggleSelection(GroupPatientBean bean, boolean isSelect) {
        if (isSelect) {
            selectedPatients.remove(bean.getPatientId());
        } else {
            selectedPatients.put(bean.getPatientId(), bean);
        }
        refreshSelectedText();
    }

    public final void refreshSelectedText() {
        // Joins names with a full-width comma and drops the trailing one, so two patients A and B
        // give "A，B". An empty map hides both the label and the name line.
        StringBuilder sb = new StringBuilder();
        for (GroupPatientBean bean : selectedPatients.values()) {
            sb.append(bean.getPatientName());
            sb.append("，");
        }

        if (sb.toString().length() > 0)
            sb.deleteCharAt(sb.toString().length() - 1);

        if (sb.toString().length() > 0) {
            tvSelectedPatient.setText(sb.toString());
            tvTitlePatient.setVisibility(View.VISIBLE);
            tvSelectedPatient.setVisibility(View.VISIBLE);
        } else {
            tvTitlePatient.setVisibility(View.GONE);
            tvSelectedPatient.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void successGetPatientList(ListPatientBean listPatientBean) {
        loadingMore = false;
        listAllPatient.setVisibility(View.VISIBLE);
        tvTitleSearch.setVisibility(View.VISIBLE);

        List<GroupPatientBean> patientList = listPatientBean.getPatientList();
        // Marks returned patients that are already in the map, so selections survive new searches
        // and pages. The map, not the beans, holds the selection.
        for (GroupPatientBean bean : patientList)
            if (selectedPatients.containsKey(bean.getPatientId())) {
                bean.setSelected(true);
            }
        hasNext = listPatientBean.isHasNext();

        // Page 1 replaces the adapter data, and later pages append to it.
        if (pageNo == 1) {
            adapter.setData(patientList);
        } else {
            adapter.addData(patientList);
        }
    }

    @Override
    public void errorGetPatientList() {
        loadingMore = false;
        // Undoes the increment for a failed next-page request so the next scroll retries that
        // page. Page 1 is never decremented.
        if (pageNo > 1) pageNo--;
    }

    public final void finishWithSelection() {
        ArrayList<GroupPatientBean> arrayList = new ArrayList<>();
        // Returns the map's values in insertion order under "selectedPatient", the same key the
        // launchers use for the input.
        arrayList.addAll(selectedPatients.values());
        Intent intent = new Intent();
        intent.putExtra("selectedPatient", arrayList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 为这些患者创建组
     */
    private void createGroupWithSelected() {
        List<GroupPatientBean> groupPatients = new ArrayList<>();
        groupPatients.addAll(selectedPatients.values());
        // Unlike finishWithSelection, this leaves the screen open.
        EditGroupActivity.jumpIntent(this, "newGroupWithData", groupPatients);
    }

    @OnClick(R.id.tv_complete)
    public void click() {
        // The dialog appears only for source "SendToGroup" with at least one selection. Its two
        // callbacks either start group creation or return the selection. equals is called on
        // fromSource, so that extra has to be present.
        if (fromSource.equals("SendToGroup") && selectedPatients.values().size() > 0) {
            new DialogUtil(this, "是否为这些患者建立分组，下次可直接使用?", "不建分组", "建立分组", this::createGroupWithSelected, this::finishWithSelection).showCustomDialog();
        } else {
            finishWithSelection();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request 1012 is passed straight back to this screen's caller with the
        // same data, and the screen closes.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}

/*
 * Lets the user pick a medical institution within the province and city handed in through the
 * starting intent, querying the server as the search text changes. Each edit or search key press
 * cancels any request tagged with the findOrgan path and sends a new one. onSuccess refills the
 * parallel names and ids lists and shows either the result list or the add-institution option. A
 * picked row returns its name and id, the add option returns only the typed text, and every exit
 * goes through finish with the same transition.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.SelectedInstitutionAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import widgets.SearchBar;

public class SelectedInstitutionActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.search_bar)
    public SearchBar searchBar;
    @BindView(R.id.list_medical)
    public ListView listMedical;
    @BindView(R.id.tv_addInstitution)
    public TextView tvAddInstitution;
    public SelectedInstitutionAdapter adapter;
    /**
     * names and ids are cleared and filled together in onSuccess, so index i in one always matches
     * index i in the other.
     */
    public List<String> names = new ArrayList<>();
    public List<String> ids=new ArrayList<>();

    public String province;
    public String city;
    @Override
    public int getLayout() {
        return R.layout.activity_selected_institution;
    }
    @Override
    public void OnViewClick(View view) {

    }

    @Override
    public void finish() {
        super.finish();
        // Covers every exit path (search bar button, row pick, add option), giving them all this
        // fade-in/bottom-out animation.
        overridePendingTransition(R.anim.fade_in,R.anim.bottom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        // Either extra is null if the caller did not set it; both are passed to findOrgan as they
        // are.
        province=intent.getStringExtra("province");
        city=intent.getStringExtra("city");
        initSearchBar();
    }
    @Override
    public void onDestroy() {
        // Drops any search still in flight before the activity goes away, using the same tag
        // string that searchOrgans cancels and onSuccess matches on.
        OkHttpUtils.getInstance().cancelTag("/xiaoluwebserver/patient/doctor/new/findOrgan");
        super.onDestroy();
    }

    private void initSearchBar() {
        searchBar.getEditTextSearch().setHint(getString(R.string.hintMedicalName));
        searchBar.setOnButton(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        searchBar.getEditTextSearch().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    triggerSearch(SelectedInstitutionActivity.this);
                    return true;
                }
                return false;
            }
        });

        searchBar.getEditTextSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, including when the field becomes empty, which then
                // sends an empty query; the cancel in searchOrgans leaves only the newest request
                // pending.
                triggerSearch(SelectedInstitutionActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listMedical.setOnItemClickListener(this);
        // The adapter is built with the names list object itself, so rows change by editing names
        // and then calling notifyDataSetChanged, not by swapping the list.
        adapter=new SelectedInstitutionAdapter(this,names);
        listMedical.setAdapter(adapter);

        tvAddInstitution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the raw typed text with no selectOrganId extra, so the caller can tell a
                // typed name from a picked one by that missing extra.
                String name= searchBar.getEditTextSearch().getText().toString();
                Intent intent=new Intent();
                intent.putExtra("medicalName",name);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    public static void triggerSearch(SelectedInstitutionActivity act) {
        act.searchOrgans();
    }

    public final void searchOrgans(){
        String content= searchBar.getEditTextSearch().getText().toString();
        // Drop any earlier search still in flight so only the latest text fills the lists.
        OkHttpUtils.getInstance().cancelTag("/xiaoluwebserver/patient/doctor/new/findOrgan");
        // The request is sent with okHttpCallback, which comes from the base class.
        DoctorAPI.findOrgan(province,city,content,okHttpCallback);
    }

    @Override
    public void onError(JSONObject record, String tag) {
        super.onError(record, tag);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // position indexes both lists, relying on them having the same length and order.
        intent.putExtra("medicalName",names.get(position));
        intent.putExtra("selectOrganId",ids.get(position));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onSuccess(JSONObject record, String tag) {
        super.onSuccess(record, tag);
        // Uses contains rather than equals, so any tag that includes this path is handled here.
        if (tag.contains("/xiaoluwebserver/patient/doctor/new/findOrgan")) {
            names.clear();
            ids.clear();
            JSONArray array=record.optJSONArray("data");
            // A missing or empty data array hides the list and shows the add option in its place.
            if(array==null||array.length()==0){
                tvAddInstitution.setVisibility(View.VISIBLE);
                listMedical.setVisibility(View.GONE);
            }
            else{
                listMedical.setVisibility(View.VISIBLE);
                tvAddInstitution.setVisibility(View.GONE);
                for(int i=0;i<array.length();i++){
                    JSONObject organ=array.optJSONObject(i);
                    // optString gives an empty string, not null, for an absent key, so each entry
                    // still adds one item to both lists and keeps them aligned.
                    String name=organ.optString("name");
                    String id=organ.optString("id");
                    names.add(name);
                    ids.add(id);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}

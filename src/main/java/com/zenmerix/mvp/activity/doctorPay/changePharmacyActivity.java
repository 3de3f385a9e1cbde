/*
 * Lets the user pick a different pharmacy. setupViews reads the candidate list and the current
 * pharmacy from the intent, fills the list through ChangePharmacyAdapter, and titles the screen
 * with the current pharmacy's herb type. Tapping an entry whose getShouldShow() is 1 only shows a
 * toast. Any other entry is returned to the caller under "changePharmacyEditHerb" with RESULT_OK.
 * The back icon closes the screen without setting a result.
 */
package com.zenmerix.mvp.activity.doctorPay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PharmacyInfoModel;
import com.zenmerix.mvp.adapter.prescribe.ChangePharmacyAdapter;

import java.util.List;

import utils.ToastUtil;

public class changePharmacyActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.list_choose_pharmacy)
    public ListView listChoosePharmacy;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindString(R.string.titleChangePharmacy)
    public String strChoosePharmacy;

    /**
     * Kept as a field because onItemClick indexes into the same list that the adapter was built
     * from.
     */
    public List<PharmacyInfoModel> pharmacyList;
    @BindString(R.string.pharmacyTypeGranule)
    public String strPharmacyTypeGranule;
    @BindString(R.string.pharmacyTypeHerb)
    public String strPharmacyTypeHerb;
    @BindString(R.string.alreadyInTheList)
    public String strAlreadyInTheList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pharmacy);
        // setContentView must come first so ButterKnife can find the views and strings that
        // setupViews uses.
        ButterKnife.bind(this);

        setupViews();


    }

    public final void setupViews() {

        tvTitle.setText(strChoosePharmacy);

        PharmacyInfoModel selectedPharmacy;
        // The caller must send both extras under these keys. The unchecked casts assume a List of
        // PharmacyInfoModel and a single PharmacyInfoModel.
        pharmacyList = (List<PharmacyInfoModel>) getIntent().getSerializableExtra("changePharmacyList");
        selectedPharmacy = (PharmacyInfoModel) getIntent().getSerializableExtra("selectedPharmacy");

        ChangePharmacyAdapter adapter = new ChangePharmacyAdapter(this, pharmacyList, selectedPharmacy);
        listChoosePharmacy.setAdapter(adapter);
        listChoosePharmacy.setOnItemClickListener(this);

        // Picks a type label: "granule" and "herb" select their strings, and any other value
        // leaves the label empty.
        String herbType = "";
        switch (selectedPharmacy.getHerbType2()) {
            case "granule":
                herbType = strPharmacyTypeGranule;
                break;
            case "herb":
                herbType = strPharmacyTypeHerb;
                break;
            default:
                break;
        }

        // strChoosePharmacy is a format pattern. This replaces the plain title set at the top with
        // one that contains the type label.
        tvTitle.setText(String.format(strChoosePharmacy, herbType));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position i indexes pharmacyList directly, so the adapter must show entries in list
        // order.
        PharmacyInfoModel pharmacy = pharmacyList.get(i);
        // A value of 1 marks a pharmacy that is already in the list. The toast explains this and
        // the screen stays open.
        if (pharmacy.getShouldShow() == 1) {
            ToastUtil.showCenter(getApplicationContext(), strAlreadyInTheList);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("changePharmacyEditHerb", pharmacy);
        setResult(RESULT_OK, intent);
        finish();

    }

    @OnClick(R.id.img_back)
    public void onclick() {
        finish();
    }
}

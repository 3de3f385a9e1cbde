/*
 * Loads the partner list through a PartnerPresenter and shows it in a ListView. The presenter
 * reports back through successGetPartner or errorGetPartner, which refill the shared partners
 * list, redraw the adapter and switch the tip and empty text. The adapter reads partners directly,
 * so every change to that list is followed by notifyDataSetChanged.
 */
package com.zenmerix.mvp.activity.parent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.partner.PartnerInfo;
import com.zenmerix.mvp.function.partner.PartnerPresenter;
import com.zenmerix.mvp.function.partner.getPartnerView;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的合伙医生": the doctor's partner doctors (v2p7/doctor/elitePartnerInfo) with the server's
 * note above the list; a failed load can be retried by tapping the empty text.
 */
public class PartnerDoctorActivity extends ToolbarBaseActivity implements getPartnerView {
    public ListView listPartner;
    public TextView tvTip;
    public TextView tvNoResult;
    public PartnerPresenter presenter;
    public final List<PartnerInfo.PartnerDoctor> partners = new ArrayList<>();
    /**
     * Rows show the name, a title-and-organization line and the head image loaded by Glide; a
     * recycled convertView is reused instead of inflating again.
     */
    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return partners.size();
        }

        @Override
        public Object getItem(int position) {
            return partners.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_doctor, parent, false);
            PartnerInfo.PartnerDoctor doctor = partners.get(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(doctor.getName());
            // A null title or organization is left out: title "A" with organization null gives "A
            // ", and title null with organization "B" gives "B".
            String desc = (doctor.getTitle() == null ? "" : doctor.getTitle() + "  ")
                    + (doctor.getOrganName() == null ? "" : doctor.getOrganName());
            ((TextView) view.findViewById(R.id.tv_desc)).setText(desc);
            Glide.with(PartnerDoctorActivity.this).load(doctor.getHeadUrl()).into((ImageView) view.findViewById(R.id.img_head));
            return view;
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_partner_doctor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPartner = (ListView) findViewById(R.id.list_partner);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvNoResult = (TextView) findViewById(R.id.tv_no_result);
        listPartner.setAdapter(adapter);
        presenter = new PartnerPresenter(this, this);
        // The empty text doubles as a retry button; after a success it shows the no-partner
        // message but still reloads on tap.
        tvNoResult.setOnClickListener(v -> presenter.getPartnerInfo());
        presenter.getPartnerInfo();
    }

    @Override
    public void successGetPartner(PartnerInfo data) {
        // Each success replaces the whole list rather than appending to it, so a reload does not
        // duplicate rows.
        partners.clear();
        if (data != null && data.getPartners() != null) partners.addAll(data.getPartners());
        adapter.notifyDataSetChanged();
        String tip = data == null ? null : data.getTip();
        tvTip.setText(tip);
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        tvNoResult.setText("暂无合伙医生");
        tvNoResult.setVisibility(partners.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void errorGetPartner() {
        // A failure keeps whatever was loaded before; the retry text shows only when nothing is
        // listed.
        tvNoResult.setText("加载失败，点击重试");
        tvNoResult.setVisibility(partners.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.destroy();
        super.onDestroy();
    }
}

/*
 * Loads the appointment settings for the ids passed in the intent and shows one read-only card per
 * organization. onCreate sends the request. onSuccess turns the "data" object into an
 * OrganAppointment with Gson, replaces the appointments list and calls renderAppointments.
 * renderAppointments rebuilds every child of layoutList from that list. Each card shows a public
 * or non-public tag, the name, the address and a grid of days filled by AppointAdapter, with the
 * button row and check list hidden.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.AppointAdapter;
import com.zenmerix.mp.models.OrganAppointment;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppointInfoListActivity extends ToolbarBaseActivity {

    /**
     * Assigned by AppointInfoListActivity_ViewBinding during ButterKnife.bind in onCreate; it must
     * be bound before any response reaches renderAppointments.
     */
    @BindView(R.id.layout_list)
    public LinearLayout layoutList;

    public Gson gson = new Gson();
    /**
     * Holds only the latest response, because onSuccess clears it before adding, so a repeated
     * response does not produce duplicate cards.
     */
    public List<OrganAppointment.OrganAppointmentsBean> appointments = new ArrayList<>();
    public OrganAppointment organAppointment;

    /**
     * The cls parameter lets a caller open this or another activity class; the target reads the
     * "ids" extra and passes it unchanged to the API.
     */
    public static void jumpIntent(Context context, Class<?> cls, String ids) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("ids", ids);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_appoint_info_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String ids = getIntent().getStringExtra("ids");
        DoctorAPI.getAppointmentSetting(okHttpCallback, ids);
    }

    public final void renderAppointments() {
        // Removing all views first makes each call replace the cards instead of appending to them;
        // an empty list leaves layoutList empty.
        layoutList.removeAllViews();
        for (int i = 0; i < appointments.size(); i++) {
            OrganAppointment.OrganAppointmentsBean bean = appointments.get(i);
            View itemView = createItemView(bean);
            layoutList.addView(itemView);
        }
    }

    public final View createItemView(OrganAppointment.OrganAppointmentsBean bean) {
        // Inflating with a null parent means the root's layout_ attributes from XML are ignored,
        // and addView in renderAppointments gives the row default LinearLayout params.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_appoint, null, false);
        TextView tvHosTag = (TextView) itemView.findViewById(R.id.tv_hos_tag);
        // For example, a bean whose isPublicOrgan is true gets the "公立" tag in sky blue on the
        // light blue background, and any other bean gets "非公立" in red.
        if (bean.isPublicOrgan()) {
            tvHosTag.setText("公立");
            tvHosTag.setTextColor(getResources().getColor(R.color.sky_blue));
            tvHosTag.setBackgroundResource(R.drawable.bg_2_solid_d9e7f8);
        } else {
            tvHosTag.setText("非公立");
            tvHosTag.setTextColor(getResources().getColor(R.color.record_red));
            tvHosTag.setBackgroundResource(R.drawable.bg_3_solid_ffeee9);
        }
        TextView tvHosTitle = (TextView) itemView.findViewById(R.id.tv_hos_title);
        TextView tvCheckList = (TextView) itemView.findViewById(R.id.tv_check_list);
        TextView tvHosAddr = (TextView) itemView.findViewById(R.id.tv_hos_addr);
        GridView gridviewBook = (GridViewForScrollview) itemView.findViewById(R.id.gridview_book);
        TextView tvDel = (TextView) itemView.findViewById(R.id.tv_del);
        TextView tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
        RelativeLayout layoutBtns = (RelativeLayout) itemView.findViewById(R.id.layout_btns);
        // Hiding the whole row means the delete and edit views stay off screen whatever canDelete
        // and canEdit set below.
        layoutBtns.setVisibility(View.GONE);

        tvHosAddr.setText(bean.getOrganAddr());
        tvHosTitle.setText(bean.getOrganName());
        tvDel.setVisibility(bean.isCanDelete() ? View.VISIBLE : View.GONE);
        tvEdit.setVisibility(bean.isCanEdit() ? View.VISIBLE : View.GONE);

        List<OrganAppointment.OrganAppointmentsBean.DaysBean> days = bean.getDays();
        // Each card gets its own AppointAdapter over that organization's days list.
        gridviewBook.setAdapter(new AppointAdapter(this, days));

        tvCheckList.setVisibility(View.GONE);

        return itemView;
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        super.onSuccess(result, url);
        if (url.contains("v2p7/doctor/appointment/appointmentSetting")) {
            // A response without a "data" object gives null here, and the toString call on the
            // next line then throws.
            JSONObject data = result.optJSONObject("data");
            organAppointment = gson.fromJson(data.toString(), OrganAppointment.class);
            List<OrganAppointment.OrganAppointmentsBean> organAppointments = organAppointment.getOrganAppointments();
            appointments.clear();
            appointments.addAll(organAppointments);
            renderAppointments();
        }
    }
}

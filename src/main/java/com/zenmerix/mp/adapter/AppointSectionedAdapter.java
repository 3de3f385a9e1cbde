/*
 * Feeds a pinned-header sectioned list where each section is one appointment entry and each item
 * is a patient in that entry's patient list. Headers show the entry's date text and booked count.
 * Items show the patient's content text, colored when it contains '#', and a refund or overdue
 * label. Only patients with overdue code 1 get a tappable label, which posts the patient to the
 * Handler as message 0. Views are looked up by id on every call instead of through a holder.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.BookingModel;
import com.zenmerix.mp.views.PinnedHeaderListView.SectionedBaseAdapter;

import java.util.List;

import utils.SpannableStringUtils;

public class AppointSectionedAdapter extends SectionedBaseAdapter {

    /**
     * A section index maps to an index in this list, and an item position maps to an index in that
     * entry's patient list; both lists are read directly and must not be null.
     */
    List<BookingModel.AppointmentListBean> appointments;
    Context context;
    int colorCoolGrey;
    int colorSlateGrey;
    int colorDarkSkyBlue;
    Handler handler;

    public AppointSectionedAdapter(List<BookingModel.AppointmentListBean> appointments, Context context, Handler handler) {
        this.appointments = appointments;
        this.context = context;
        this.handler = handler;
        colorCoolGrey = context.getResources().getColor(R.color.cool_grey);
        colorSlateGrey = context.getResources().getColor(R.color.slate_grey);
        colorDarkSkyBlue = context.getResources().getColor(R.color.dark_sky_blue);
    }

    @Override
    public int getCountForSection(int section) {
        // Item count for a section is the size of that entry's patient list.
        return appointments.get(section).getPatientList().size();
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        RelativeLayout itemView;
        // A recycled view is reused as the RelativeLayout row; otherwise the item layout is
        // inflated without a parent.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = (RelativeLayout) inflater.inflate(R.layout.item_book, null);
        } else {
            itemView = (RelativeLayout) convertView;
        }
        final BookingModel.AppointmentListBean.PatientListBean patient = appointments.get(section).getPatientList().get(position);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        TextView tvRefund = (TextView) itemView.findViewById(R.id.tv_refund_status);

        CharSequence content;
        // Content holding '#' is run through the span builder with the grey and slate colors;
        // other content is set as plain text.
        if (patient.getContent().contains("#")) {//包含颜色值
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("");
            builder.regular(patient.getContent(), colorCoolGrey, colorSlateGrey);
            content = builder.create();
        } else {
            content = patient.getContent();
        }
        tvContent.setText(content);

        // The listener is cleared first because a recycled row may still carry one from an overdue
        // patient; only overdue code 1 sets it again.
        tvRefund.setOnClickListener(null);
        // A refunded patient shows the refund label, with both texts in grey, and the overdue code
        // is not checked.
        if (patient.isIfRefund()) {//是否退号
            tvRefund.setText("已退号");
            tvRefund.setTextColor(colorCoolGrey);
            tvContent.setTextColor(colorCoolGrey);
        } else {
            tvRefund.setText("");
            tvContent.setTextColor(colorSlateGrey);
            // Code 1 shows the overdue info in sky blue and makes it tappable, code 2 shows it in
            // grey without a listener, and any other code leaves the label empty as set above.
            switch (patient.getOverdue()) {
                case 1:
                    tvRefund.setTextColor(colorDarkSkyBlue);
                    tvRefund.setText(patient.getOverdueInfo());
                    tvRefund.setOnClickListener(v -> {
                        sendPatientMessage(patient, v);
                    });
                    break;
                case 2:
                    tvRefund.setTextColor(colorCoolGrey);
                    tvRefund.setText(patient.getOverdueInfo());
                    break;
            }
        }
        return itemView;
    }

    private void sendPatientMessage(BookingModel.AppointmentListBean.PatientListBean patient, View v) {
        // The receiver tells this click apart by what 0, with the patient bean as the object.
        Message message = handler.obtainMessage();
        message.what = 0;
        message.obj = patient;
        handler.sendMessage(message);
    }

    @Override
    public int getSectionCount() {
        // One section per appointment entry.
        return appointments.size();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        RelativeLayout sectionView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sectionView = (RelativeLayout) inflater.inflate(R.layout.item_book_header, null);
        } else {
            sectionView = (RelativeLayout) convertView;
        }

        BookingModel.AppointmentListBean appointment = appointments.get(section);

        TextView titleView = (TextView) sectionView.findViewById(R.id.tv_date);
        TextView numView = (TextView) sectionView.findViewById(R.id.tv_num);

        // The header shows the entry's date text and its appointment count inside a fixed
        // sentence.
        titleView.setText(appointment.getDatatime());
        numView.setText("已预约 " + appointment.getAppointmentNumber() + " 人");
        return sectionView;
    }

}

/*
 * Fills a calendar-style list for one month in which each row is a day holding up to three time
 * slots, morning, noon and evening, taken from that day's DayUnits at indexes 0, 1 and 2. getView
 * binds each slot whose monthOfYear equals month and blanks out the others. bindStatus chooses the
 * slot's text, and bindClick chooses its background and what a tap does. A tap on an editable slot
 * starts InClinicInfoActivity for a result. month starts at 0, so setMonth must be called before
 * rows can show anything but blank slots.
 */
package com.zenmerix.mp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.InClinicInfoActivity;
import com.zenmerix.mp.models.Booking;

import java.io.Serializable;
import java.util.List;

import utils.ToastUtil;

/**
 * 坐诊安排右侧列表
 */

public class ScheduleRightAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * One entry per list row; a null list gives an empty adapter.
     */
    public List<Booking.ResultBean.AppointmentUnitListBean.DataBean> dataBeans;
    /**
     * The three colours are read once in the constructor. month is compared with each unit's
     * getMonthOfYear() to decide whether its slot is shown.
     */
    public int disabledColor, selectedColor, whiteColor, month = 0;
    /**
     * Searched by organOf when a slot is tapped.
     */
    public List<Booking.ResultBean.DutyListBean> dutyList;

    /**
     * A slot's click sends InClinicInfoActivity its unit details and its organ from dutyList (as
     * modelDuty, with the organ's duty types). The context must be an Activity for the click to
     * work.
     */
    public ScheduleRightAdapter(Context context, List<Booking.ResultBean.AppointmentUnitListBean.DataBean> dataBeans, List<Booking.ResultBean.DutyListBean> dutyList, String[] dutyTypes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataBeans = dataBeans;
        this.dutyList = dutyList;
        context.getResources().getColor(R.color.light_bg);
        selectedColor = context.getResources().getColor(R.color.cornflower_blue);
        disabledColor = context.getResources().getColor(R.color.edit_bg_hui);
        whiteColor = context.getResources().getColor(R.color.white);

    }

    /**
     * Runs only for units of the current month, so when getView calls it the early return never
     * fires. A clickable value other than 0, 1 or 2 leaves the layout's background and listener as
     * the recycled row had them.
     */
    public final void bindClick(final Booking.ResultBean.AppointmentUnitListBean.DataBean.DayUnitsBean dayUnit, LinearLayout layout) {
        if (dayUnit.getMonthOfYear() != month) {
            return;
        }
        switch (dayUnit.getClickable()) {
            case 0://不可修改
                layout.setBackgroundColor(disabledColor);
                layout.setOnClickListener(null);
                break;
            case 1://可以修改
                // Clickable slots get the selector drawable, so a press shows feedback; disabled
                // ones get a flat colour.
                layout.setBackgroundResource(R.drawable.selector_white_tran);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, InClinicInfoActivity.class);
                        // The organ is looked up when the tap happens, not when the row is bound,
                        // so it reflects dutyList as it is at that moment.
                        Booking.ResultBean.DutyListBean organ = organOf(dayUnit.getDutyId());
                        intent.putExtra("dayItemData", dayUnit.getUnitDetails());
                        intent.putExtra("dutyType", (Serializable) organ.getDutyType());
                        intent.putExtra("modelDuty", organ);
                        intent.putExtra("dutyId", dayUnit.getDutyId());
                        ((Activity) context).startActivityForResult(intent, 301);
                    }
                });
                break;
            case 2://当前正在进行中 不可修改
                layout.setBackgroundResource(R.drawable.selector_white_tran);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State 2 looks like state 1 but only shows a centred toast instead of
                        // opening the editor.
                        ToastUtil.showCenter(context.getApplicationContext(),"今日坐诊暂不可修改");
                    }
                });
                break;
        }
    }

    /** The organ of a slot (its dutyId), else the first one. */
    private Booking.ResultBean.DutyListBean organOf(String dutyId) {
        // Matches by equals on the organ's own id, so an organ with a null dutyId throws here.
        // With no match, the first organ is used, and an empty dutyList makes get(0) throw.
        for (Booking.ResultBean.DutyListBean organ : dutyList) {
            if (organ.getDutyId().equals(dutyId)) {
                return organ;
            }
        }
        return dutyList.get(0);
    }

    /**
     * Used for slots outside the current month. It greys the slot, removes any old listener and
     * hides both labels, so a recycled row keeps nothing from its earlier day.
     */
    public final void clearSlot(LinearLayout layout, TextView tvStatus, TextView tvEmpty) {
        layout.setBackgroundColor(disabledColor);
        layout.setOnClickListener(null);
        tvStatus.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
    }

    public final void showAvailable(Booking.ResultBean.AppointmentUnitListBean.DataBean.DayUnitsBean dayUnit, TextView tvStatus, TextView tvEmpty) {
        tvStatus.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        // Both the cover-label case and the duty case colour the label with selectedColor; the
        // caller then sets its text.
        tvEmpty.setBackgroundColor(selectedColor);
    }

    public final void hideStatus(TextView tvStatus, TextView tvEmpty) {
        tvStatus.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
    }

    public final void bindStatus(Booking.ResultBean.AppointmentUnitListBean.DataBean.DayUnitsBean dayUnit, TextView tvStatus, TextView tvEmpty) {
        // A non-empty cover label takes priority over the duty type and is shown as the label
        // text.
        if (!TextUtils.isEmpty(dayUnit.getCoverLabel())) {
            showAvailable(dayUnit, tvStatus, tvEmpty);
            tvEmpty.setText(dayUnit.getCoverLabel());
            return;
        }
        // NOTWORK hides both labels and leaves only the slot's background. APPOINTMENT and
        // NOAPPOINTMENT show the fixed "坐诊" label. Any other type leaves both views untouched.
        switch (dayUnit.getDutyType()) {
            case "NOTWORK"://休息 只显示颜色
                hideStatus(tvStatus, tvEmpty);
                break;
            case "APPOINTMENT":
            case "NOAPPOINTMENT":
                showAvailable(dayUnit, tvStatus, tvEmpty);
                tvEmpty.setText("坐诊");
                break;
        }
    }

    @Override
    public int getCount() {
        // Rows are days. A missing list gives zero rows instead of an exception.
        return dataBeans != null ? dataBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when there is no view to recycle. The holder is stored as
            // the tag, so later calls reuse it without looking the views up again.
            convertView = inflater.inflate(R.layout.schedule_right_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Booking.ResultBean.AppointmentUnitListBean.DataBean dayData = dataBeans.get(position);
        // A slot is bound only if the day has a unit for it. A day with fewer than three units
        // leaves the remaining slots as the recycled row had them.
        if (dayData.getDayUnits().size() >= 1) {
            Booking.ResultBean.AppointmentUnitListBean.DataBean.DayUnitsBean dayUnit = dayData.getDayUnits().get(0);
            // Only the morning unit decides the date cell. For example, with month 5, a unit with
            // monthOfYear 4 greys the morning slot and blanks the date, so padding days from the
            // adjacent month appear empty.
            if (dayUnit.getMonthOfYear() == month) {
                bindStatus(dayUnit, holder.tvStatusM, holder.tvNoBookingM);
                bindClick(dayUnit, holder.layoutMorning);
                holder.tvDate.setText(String.valueOf(dayData.getDay()));
                // The date cell is grey when the morning unit is not editable and white otherwise,
                // including state 2.
                holder.tvDate.setBackgroundColor(dayUnit.getClickable() == 0 ? disabledColor : whiteColor);
            } else {
                clearSlot(holder.layoutMorning, holder.tvStatusM, holder.tvNoBookingM);
                holder.tvDate.setBackgroundColor(disabledColor);
                holder.tvDate.setText("");
            }
        }
        if (dayData.getDayUnits().size() >= 2) {
            Booking.ResultBean.AppointmentUnitListBean.DataBean.DayUnitsBean dayUnit = dayData.getDayUnits().get(1);
            if (dayUnit.getMonthOfYear() == month) {
                bindStatus(dayUnit, holder.tvStatusN, holder.tvNoBookingN);
                bindClick(dayUnit, holder.layoutNoon);
            } else {
                clearSlot(holder.layoutNoon, holder.tvStatusN, holder.tvNoBookingN);
            }
        }
        if (dayData.getDayUnits().size() >= 3) {
            Booking.ResultBean.AppointmentUnitListBean.DataBean.DayUnitsBean dayUnit = dayData.getDayUnits().get(2);
            if (dayUnit.getMonthOfYear() == month) {
                bindStatus(dayUnit, holder.tvStatusE, holder.tvNoBookingE);
                bindClick(dayUnit, holder.layoutEvening);
            } else {
                clearSlot(holder.layoutEvening, holder.tvStatusE, holder.tvNoBookingE);
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_date)
        public TextView tvDate;
        @BindView(R.id.tv_status_m)
        public TextView tvStatusM;
        @BindView(R.id.tv_no_booking_m)
        public TextView tvNoBookingM;
        @BindView(R.id.layout_morning)
        public LinearLayout layoutMorning;
        @BindView(R.id.tv_status_n)
        public TextView tvStatusN;
        @BindView(R.id.tv_no_booking_n)
        public TextView tvNoBookingN;
        @BindView(R.id.layout_noon)
        public LinearLayout layoutNoon;
        @BindView(R.id.tv_status_e)
        public TextView tvStatusE;
        @BindView(R.id.tv_no_booking_e)
        public TextView tvNoBookingE;
        @BindView(R.id.layout_evening)
        public LinearLayout layoutEvening;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Only stores the value; rows already on screen keep their old filtering until getView runs
     * for them again.
     */
    public void setMonth(int month) {
        this.month = month;
    }
}

/*
 * Renders each calendar entry as one schedule cell with a weekday, a date, and morning and
 * afternoon slots. Colors are resolved once from resources in the constructor and reused by
 * getView for every cell. The date's text depends on position and day of month, its style on the
 * entry's relative coordinate. Each half-day slot's background and count follow its duty type and
 * clickable flag. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.Booking;
import com.zenmerix.mp.utils.ZhongYiBangUtil;

import java.util.List;

public class ClinicRightAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<Booking.FaceConsultBean.CalendarBean> calendars;
    public Context context;


    /**
     * Background for scheduled slots whose clickable flag is 0.
     */
    public int colorLightBg;

    public int colorWhite;
    /**
     * Background for scheduled slots whose clickable flag is anything but 0.
     */
    public int colorPatientTypeFirst;

    /**
     * Date text colors: cool grey for a relative coordinate of -1, slate grey for 1, main orange
     * for 0.
     */
    public int colorCoolGrey;
    public int colorSlateGrey;
    public int colorMainOrange;

    public ClinicRightAdapter(Context context,
                              List<Booking.FaceConsultBean.CalendarBean> calendars) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.calendars = calendars;

        // Looked up once here so getView does not touch resources for every cell.
        colorLightBg = this.context.getResources().getColor(R.color.light_bg);
        colorWhite = this.context.getResources().getColor(R.color.white);
        colorPatientTypeFirst = this.context.getResources().getColor(R.color.patient_type_first);
        colorCoolGrey = this.context.getResources().getColor(R.color.cool_grey);
        colorSlateGrey = this.context.getResources().getColor(R.color.slate_grey);
        colorMainOrange = this.context.getResources().getColor(R.color.main_color_orange);
    }

    @Override
    public int getCount() {
        if (calendars != null) {
            return calendars.size();
        } else {
            return 0;
        }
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
            convertView = inflater.inflate(R.layout.clinic_right_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Booking.FaceConsultBean.CalendarBean calendarBean = calendars.get(position);


        // 设置星期几，例如：一、二……
        holder.tvWeekday.setText(ZhongYiBangUtil.getWeekday(calendarBean.getCalendar()
                .getDayOfWeek()));

        // 设置具体日期
        if (position == 0 || calendarBean.getCalendar().getDayOfMonth() == 1) {
            // The month is prefixed on the first cell and on day 1 of any month, so month changes
            // stand out: month 3 day 1 shows "3.1", while day 2 shows "2".
            holder.tvDate.setText(
                    calendarBean.getCalendar().getMonthOfYear() + "." + calendarBean.getCalendar()
                            .getDayOfMonth());
        } else {
            holder.tvDate.setText(String.valueOf(calendarBean.getCalendar().getDayOfMonth()));
        }


        // -1 为前一天
        // 0 为当前天
        // 1 为下一天（后一天）
        int dayType = calendarBean.getCalendar().getRelativeCoordinate();


        // Only -1, 0 and 1 are handled; any other value sets no color or background, so a recycled
        // view keeps the previous cell's date style.
        switch (dayType) {
            case -1:
                holder.tvDate.setTextColor(colorCoolGrey);
                // Resource 0 removes the background, clearing the circle a recycled current-day
                // cell may still carry.
                holder.tvDate.setBackgroundResource(0);
                break;
            case 0:
                holder.tvDate.setTextColor(colorMainOrange);
                holder.tvDate.setBackgroundResource(R.drawable.oval_stroke_white);
                break;
            case 1:
                holder.tvDate.setTextColor(colorSlateGrey);
                holder.tvDate.setBackgroundResource(0);
                break;
        }

        Booking.FaceConsultBean.CalendarBean.ConsultInfoBean consultInfo = calendarBean.getConsultInfo();
        // 设置上午部分
        Booking.FaceConsultBean.CalendarBean.ConsultInfoBean.MorningBean morning = consultInfo.getMorning();
        // A String switch throws NullPointerException if getDutyType returns null; an unknown type
        // leaves the recycled cell's text and background unchanged.
        switch (morning.getDutyType()) {
            case "NOTWORK":// 不排班，白色背景
                holder.tvMorning.setBackgroundColor(colorWhite);
                holder.tvMorning.setText("");
                break;
            case "NOAPPOINTMENT":// 排班但不可预约
                // Both scheduled types style the same way: clickable 0 gets the light background,
                // any other value the patient-type color, and the text is existing over available,
                // e.g. 3 and 10 give "3/10".
                if (morning.getClickable() == 0) {
                    holder.tvMorning.setBackgroundColor(colorLightBg);
                } else {
                    holder.tvMorning.setBackgroundColor(colorPatientTypeFirst);
                }

                holder.tvMorning.setText(
                        morning.getExistCount() + "/" + morning.getAvailableCount());
                break;
            case "APPOINTMENT":// 排班可预约
                if (morning.getClickable() == 0) {
                    holder.tvMorning.setBackgroundColor(colorLightBg);
                } else {
                    holder.tvMorning.setBackgroundColor(colorPatientTypeFirst);
                }
                holder.tvMorning.setText(
                        morning.getExistCount() + "/" + morning.getAvailableCount());
                break;
        }

        // 设置下午部分
        Booking.FaceConsultBean.CalendarBean.ConsultInfoBean.AfternoonBean afternoon = consultInfo.getAfternoon();
        // Applies the same duty-type rules as the morning slot to the afternoon cell.
        switch (afternoon.getDutyType()) {
            case "NOTWORK":// 不排班，白色背景
                holder.tvNoon.setBackgroundColor(colorWhite);
                holder.tvNoon.setText("");
                break;
            case "NOAPPOINTMENT":// 排班但不可预约
                if (afternoon.getClickable() == 0) {
                    holder.tvNoon.setBackgroundColor(colorLightBg);
                } else {
                    holder.tvNoon.setBackgroundColor(colorPatientTypeFirst);
                }
                holder.tvNoon.setText(
                        afternoon.getExistCount() + "/" + afternoon.getAvailableCount());
                break;
            case "APPOINTMENT":// 排班可预约
                if (afternoon.getClickable() == 0) {
                    holder.tvNoon.setBackgroundColor(colorLightBg);
                } else {
                    holder.tvNoon.setBackgroundColor(colorPatientTypeFirst);
                }
                holder.tvNoon.setText(
                        afternoon.getExistCount() + "/" + afternoon.getAvailableCount());
                break;
        }

        return convertView;
    }

    /**
     * Filled by ButterKnife.bind from the annotated ids when a row is first inflated.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_weekday)
        public TextView tvWeekday;
        @BindView(R.id.tv_date)
        public TextView tvDate;
        @BindView(R.id.tv_morning)
        public TextView tvMorning;
        @BindView(R.id.tv_noon)
        public TextView tvNoon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

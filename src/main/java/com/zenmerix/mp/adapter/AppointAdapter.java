/*
 * Shows one cell per day of an appointment schedule, with the day number and a status label whose
 * background follows the day's display color. Colors are resolved once in the constructor. getView
 * reuses recycled cells through a ButterKnife-bound ViewHolder. Days not yet reached are rewritten
 * in the shared list as light-gray NOTWORK with empty text. White or unrecognized cells become
 * clickable only after setDutyId has stored a non-empty id. A click then fires an
 * UPDATE_EDIT_HOS_INFO message through MsgCenter.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.OrganAppointment;

import java.util.List;

import utils.SpannableStringUtils;

public class AppointAdapter extends BaseAdapter {
    public List<OrganAppointment.OrganAppointmentsBean.DaysBean> days;
    public LayoutInflater inflater;
    /**
     * Resolved once here so getView does no resource lookups per cell.
     */
    public int whiteThreeColor, greenColor, grayColor, whiteColor, softGreen60Color, coolGreyColor;
    public int orangeColor;
    public Context context;
    /**
     * Empty by default, which keeps white cells non-clickable until setDutyId is called.
     */
    public String dutyId = "";
    public AppointAdapter(Context context, List<OrganAppointment.OrganAppointmentsBean.DaysBean> days) {
        this.context = context;
        this.days = days;
        inflater = LayoutInflater.from(context);
        context.getResources().getColor(R.color.light_bg);
        grayColor = context.getResources().getColor(R.color.main_color_gray);
        greenColor = context.getResources().getColor(R.color.soft_green);
        softGreen60Color = context.getResources().getColor(R.color.soft_green60);

        whiteColor = context.getResources().getColor(R.color.white);
        whiteThreeColor = context.getResources().getColor(R.color.white_three);
        orangeColor = context.getResources().getColor(R.color.main_color_orange);
        coolGreyColor = context.getResources().getColor(R.color.cool_grey);
    }

    @Override
    public int getCount() {
        if (days == null){
            return 0;
        }
        return days.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object or stable id is exposed; callers must read days directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.appoint_right_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        OrganAppointment.OrganAppointmentsBean.DaysBean day = days.get(i);
        SpannableStringUtils.Builder dateBuilder = SpannableStringUtils.getBuilder("");
        // The day of month is rendered through the SpannableStringUtils builder with the cool-grey
        // and orange colors.
        holder.tvDate.setText(dateBuilder.regular((day.getDayOfMonth()), coolGreyColor, orangeColor).create());

        //未到达的日期 不显示内容 无法设置
        if (day.isUnreachedDate()) {
            // This writes into the DaysBean itself, so the list keeps the overridden color and
            // duty type after the cell is drawn.
            day.setDisplayColor("light_gray");
            day.setDutyType("NOTWORK");
        }
        bindStatusText(day, holder.tvStatusM);
        String color = day.getDisplayColor();

        // A recycled cell may still carry the listener of an earlier white cell, so it is cleared
        // before any case can set a new one.
        holder.tvStatusM.setOnClickListener(null);
        // getDisplayColor must be non-null, since switching on a null String throws; any unlisted
        // value takes the white branch.
        switch (color){
            case "green":
                holder.tvStatusM.setBackgroundColor(greenColor);
                break;
            case "yellow":
                holder.tvStatusM.setBackgroundColor(softGreen60Color);
                break;
            case "gray":
                holder.tvStatusM.setBackgroundColor(whiteThreeColor);
                break;
            case "light_gray":
                holder.tvStatusM.setBackgroundColor(grayColor);
                break;
            case "white":
            default:
                holder.tvStatusM.setBackgroundColor(whiteColor);
                // The listener captures the dutyId field, so a later setDutyId changes the id sent
                // by existing cells.
                if (!TextUtils.isEmpty(dutyId)) {
                    holder.tvStatusM.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MsgCenter
                                    .fireNull("UPDATE_EDIT_HOS_INFO", dutyId, context.getResources().getString(R.string.update_param));
                        }
                    });
                }
                break;
        }
        return view;
    }

    /**
     * Both counts empty shows only the status; otherwise e.g. reserved "3" and reservable "10"
     * give "status\n3/10", and a single empty count leaves its side blank, as in "status\n/10".
     */
    public final void bindStatusText(OrganAppointment.OrganAppointmentsBean.DaysBean day, TextView tv) {
        if (day.isUnreachedDate())
            tv.setText("");
        else {
            if (TextUtils.isEmpty(day.getReserved()) && TextUtils.isEmpty(day.getReservable()))
                tv.setText(day.getDisplayStatus());
            else
                tv.setText(day.getDisplayStatus() + "\n"
                        + day.getReserved() + "/" + day.getReservable());
        }
    }


    /**
     * Already-drawn cells pick up a non-empty id only once they are rebound, because this method
     * does not call notifyDataSetChanged.
     */
    public void setDutyId(String dutyId){
        this.dutyId = dutyId;
    }
    
    public static class ViewHolder {
        @BindView(R.id.tv_date)
        public TextView tvDate;
        @BindView(R.id.tv_status_m)
        public TextView tvStatusM;
        @BindView(R.id.layout_morning)
        public LinearLayout layoutMorning;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

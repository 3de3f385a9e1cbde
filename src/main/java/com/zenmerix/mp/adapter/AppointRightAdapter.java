/*
 * Renders one row per schedule day, with up to three slots (morning, noon, evening) filled in
 * order from the first three unit details of that day. Each filled slot gets status text, a
 * background chosen from the slot's color name, and a click listener that posts the slot bean to
 * the supplied Handler as message 0. All colors are resolved once in the constructor and shared by
 * every row. Rows are recycled through a ButterKnife-bound ViewHolder kept in the view tag, so
 * every slot that is not filled must be reset explicitly.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.zenmerix.mp.models.AppointSettingModel;
import com.zenmerix.mp.utils.ZhongYiBangUtil;

import java.util.List;

import utils.SpannableStringUtils;

public class AppointRightAdapter extends BaseAdapter {
    /**
     * Backing list, read by position in getView; a null list is treated as empty by getCount.
     */
    private List<AppointSettingModel.DaysBean> days;
    private Context context;
    private LayoutInflater inflater;
    private int colorWhiteThree;
    private int colorMainGray;
    private int colorWhite;
    private int colorSoftGreen;
    private int colorSoftGreen60;
    private int colorCoolGrey;
    private int colorMainOrange;
    /**
     * Receives slot clicks; it is only used when a clickable slot is tapped.
     */
    private Handler handler;

    public AppointRightAdapter(Context context, List<AppointSettingModel.DaysBean> days, String source, Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.days = days;
        this.handler = handler;
        colorWhiteThree = this.context.getResources().getColor(R.color.white_three);
        colorMainGray = this.context.getResources().getColor(R.color.main_color_gray);
        colorWhite = this.context.getResources().getColor(R.color.white);
        colorSoftGreen = this.context.getResources().getColor(R.color.soft_green);
        colorSoftGreen60 = this.context.getResources().getColor(R.color.soft_green60);
        colorMainOrange = this.context.getResources().getColor(R.color.main_color_orange);
        colorCoolGrey = this.context.getResources().getColor(R.color.cool_grey);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position in it.
        if (days == null) {
            return 0;
        }
        return days.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when there is no recycled view; the holder stored as its
        // tag lets later reuse skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.appoint_right_item_tall,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AppointSettingModel.DaysBean model = days.get(position);
        AppointSettingModel.DaysBean.UnitDetailsBean unitDetailsBean;
        // The first unit detail drives the morning slot and the date label: the weekday of that
        // detail, a line break, then the day of month, styled by the builder with the grey and
        // orange colors.
        if (model.getUnitDetails().size() >= 1) {
            unitDetailsBean = model.getUnitDetails().get(0);
            setStatusText(unitDetailsBean, holder.tvStatusM);
            bindClickListener(unitDetailsBean, holder.layoutMorning);
            setStatusBackground(holder.tvStatusM, unitDetailsBean.getDisplayColor(), unitDetailsBean.isUnreachedDate());
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("");
            holder.tvDate.setText(builder.regular(ZhongYiBangUtil.getWeekday(unitDetailsBean.getDayOfWeek()) + "\n" +
                    model.getDayOfMonth(), colorCoolGrey, colorMainOrange).create());
        }
        // The second detail fills the noon slot; without one the slot is blanked, unlinked and
        // painted as unreached, because a recycled row may still show another day's noon data.
        // Passing a null color is fine here since the unreached flag replaces it before the
        // switch.
        if (model.getUnitDetails().size() >= 2) {
            unitDetailsBean = model.getUnitDetails().get(1);
            setStatusText(unitDetailsBean, holder.tvStatusN);
            bindClickListener(unitDetailsBean, holder.layoutNoon);
            setStatusBackground(holder.tvStatusN, unitDetailsBean.getDisplayColor(),unitDetailsBean.isUnreachedDate());
        } else {
            holder.tvStatusN.setText("");
            holder.layoutNoon.setOnClickListener(null);
            setStatusBackground(holder.tvStatusN, null, true);
        }
        // Same handling as noon, using the third detail for the evening slot.
        if (model.getUnitDetails().size() >= 3) {
            unitDetailsBean = model.getUnitDetails().get(2);
            setStatusText(unitDetailsBean, holder.tvStatusE);
            bindClickListener(unitDetailsBean, holder.layoutEvening);
            setStatusBackground(holder.tvStatusE, unitDetailsBean.getDisplayColor(),unitDetailsBean.isUnreachedDate());
        } else {
            holder.tvStatusE.setText("");
            holder.layoutEvening.setOnClickListener(null);
            setStatusBackground(holder.tvStatusE, null, true);
        }
        return convertView;
    }

    /**
     * Unreached slots show nothing. Otherwise the status is shown alone when both counts are
     * empty, or with the counts on a second line; for example status "Open", reserved "3" and
     * reservable "10" gives "Open", newline, "3/10".
     */
    private void setStatusText(AppointSettingModel.DaysBean.UnitDetailsBean unitDetailsBean, TextView targetTV) {
        if (unitDetailsBean.isUnreachedDate()) {
            targetTV.setText("");
        } else {
            if (TextUtils.isEmpty(unitDetailsBean.getReserved())
                    && TextUtils.isEmpty(unitDetailsBean.getReservable())) {
                targetTV.setText(unitDetailsBean.getDisplayStatus());
            } else {
                targetTV.setText(unitDetailsBean.getDisplayStatus() + "\n"
                        + unitDetailsBean.getReserved() + "/" + unitDetailsBean.getReservable());
            }
        }
    }

    /**
     * Slots on unreached dates get no click listener.
     */
    private void bindClickListener(final AppointSettingModel.DaysBean.UnitDetailsBean unitDetailsBean, LinearLayout linearLayout) {
        if (unitDetailsBean.isUnreachedDate()) {
            // Clearing matters for recycled rows, whose layout may still carry a listener from an
            // earlier, reachable slot.
            linearLayout.setOnClickListener(null);
            return;
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot bean is captured when the row is bound and sent as the message object
                // on click; the receiver tells slot clicks apart by what 0.
                Message message = handler.obtainMessage();
                message.obj = unitDetailsBean;
                message.what = 0;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Maps a color name to a resolved color: "green" to soft green, "yellow" to the 60 shade of
     * soft green, "gray" to white three, "light_gray" to main gray, "white" to white. An unknown
     * name returns without touching the background.
     */
    private void setStatusBackground(TextView targetTV, String color, boolean unreachedDate) {
        if (unreachedDate) {
            // The override has to come before the switch, because switching on a null string
            // throws a NullPointerException and the blank noon and evening slots pass null.
            color = "light_gray";
        }
        int colorInt;
        switch (color) {
            case "green":
                colorInt = colorSoftGreen;
                break;
            case "yellow":
                colorInt = colorSoftGreen60;
                break;
            case "gray":
                colorInt = colorWhiteThree;
                break;
            case "light_gray":
                colorInt = colorMainGray;
                break;
            case "white":
                colorInt = colorWhite;
                break;
            default:
                return;
        }
        targetTV.setBackgroundColor(colorInt);
    }

    /**
     * Fields are assigned by ButterKnife.bind through the generated binding class, so their names
     * and ids must match that class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_status_m)
        TextView tvStatusM;
        @BindView(R.id.layout_morning)
        LinearLayout layoutMorning;
        @BindView(R.id.tv_status_n)
        TextView tvStatusN;
        @BindView(R.id.layout_noon)
        LinearLayout layoutNoon;
        @BindView(R.id.tv_status_e)
        TextView tvStatusE;
        @BindView(R.id.layout_evening)
        LinearLayout layoutEvening;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows system messages in a list, greys out read ones, and prints each message's time in a short
 * form chosen by getUpdateTime. The first time a read row is greyed, it stores its original text
 * colors in the view tags. When the view is reused for an unread row, those colors are put back.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.SysMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SysMsgAdapter extends BaseAdapter {

    public ArrayList<SysMsg> msgs;

    public Context context;

    public SysMsgAdapter(ArrayList<SysMsg> msgs, Context context) {
        this.msgs = msgs;

        this.context = context;
    }

    /**
     * Formats the earlier of the two instants. It uses HH:mm when that instant is at or after the
     * start of today by the device clock, and otherwise MM.dd, or yyyy.MM.dd with showYear. A
     * timestamp later than currentMillis is capped to it, so an update at 09:05 today prints
     * "09:05".
     */
    public static String getUpdateTime(long currentMillis, long updateTimeMillis, boolean showYear) {
        Calendar calendar = Calendar.getInstance();  //日历对象
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //小时设置为0
        calendar.set(Calendar.MINUTE, 0);  //分钟设置为0
        calendar.set(Calendar.SECOND, 0);  //秒设置为0
        calendar.set(Calendar.MILLISECOND, 0);  //毫秒设置为0
        long dayBeginMillis = calendar.getTimeInMillis();  //一天的开始时间毫秒数

        long compareMillis = Math.min(currentMillis, updateTimeMillis);
        SimpleDateFormat dateFormat;
        Date date;
        if (compareMillis >= dayBeginMillis) { //显示到分
            dateFormat = new SimpleDateFormat("HH:mm");
            date = new Date(compareMillis);
        } else {
            if (!showYear) { //显示到天
                dateFormat = new SimpleDateFormat("MM.dd");
                date = new Date(compareMillis);
            } else { //显示到年
                dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                date = new Date(compareMillis);
            }
        }
        return dateFormat.format(date);
    }

    @Override
    public int getCount() {
        // Requires msgs to be non-null; there is no empty fallback.
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SysMsg msg = msgs.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.sys_msg, parent, false);
        }

        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(msg.getTitle());
        TextView desc = (TextView) convertView.findViewById(R.id.desc);
        TextView txtSysmsgTime = (TextView) convertView.findViewById(R.id.txt_sysmsg_time);
        if (msg.getIsread()) {
            // Only a view whose tag does not yet hold a ColorStateList saves its colors, so the
            // grey set below is never captured as the original.
            if (!(title.getTag() instanceof ColorStateList)) {
                title.setTag(title.getTextColors());
                desc.setTag(desc.getTextColors());
                txtSysmsgTime.setTag(txtSysmsgTime.getTextColors());
            }
            desc.setTextColor(Color.parseColor("#cccccc"));
            title.setTextColor(Color.parseColor("#cccccc"));
            txtSysmsgTime.setTextColor(Color.parseColor("#cccccc"));
        } else if (title.getTag() instanceof ColorStateList) {
            title.setTextColor((ColorStateList) title.getTag());
            desc.setTextColor((ColorStateList) desc.getTag());
            txtSysmsgTime.setTextColor((ColorStateList) txtSysmsgTime.getTag());
        }
        desc.setText(msg.getDesc());
        // Passes showYear as true, so messages from before today show the full year, month and
        // day.
        txtSysmsgTime.setText(getUpdateTime(System.currentTimeMillis(),
                msg.getTimeStamp(), true));


        return convertView;
    }
}

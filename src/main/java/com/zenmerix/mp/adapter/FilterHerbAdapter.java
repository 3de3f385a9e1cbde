/*
 * A list adapter that draws one row per DBTopic: patient name, avatar, age, sex icon, a shortened
 * remark, a message description, a remind button and an optional colored order-type tag. Rows are
 * recycled: the ViewHolder created with a row is stored as that view's tag and reused on later
 * binds. Tapping the remind button does no work in the adapter itself; it sends message 0 carrying
 * the topic id to the caller's Handler. setData refills the very list object passed to the
 * constructor.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.db.DBTopic;

import java.util.ArrayList;
import java.util.List;

public class FilterHerbAdapter extends BaseAdapter {

    public Context context;
    /**
     * Used by reference, so setData changes the caller's list too and needs this list to be
     * non-null and mutable.
     */
    public ArrayList<DBTopic> topics;
    public Handler handler;

    public FilterHerbAdapter(Context context, ArrayList<DBTopic> topics, Handler handler) {
        super();
        this.context = context;
        this.topics = topics;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return topics != null ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id can belong to another topic after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DBTopic topic = topics.get(position);
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. Its ViewHolder rides along as
        // the tag, so reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each view below is set on every path, because a recycled row still shows the previous
        // topic's values.
        viewHolder.memberName.setText(topic.getPatientName());

        ImgLoadUtil.loadDefaultCircle(context, topic.getPatientHeadPic(), viewHolder.memberIcon);
        viewHolder.txtAge.setText(AgeUtil.convertAgeCopy(topic.getPatientAge()));
        // Sex "0" picks the male icon, and any other value picks the female one. getPatientSex
        // must not return null.
        if (topic.getPatientSex().equals("0")) {
            viewHolder.imgSex.setBackgroundResource(R.drawable.icon_male);
        } else {
            viewHolder.imgSex.setBackgroundResource(R.drawable.icon_female);
        }

        if (!TextUtils.isEmpty(topic.getPatientRemark())) {
            viewHolder.memberRemark.setVisibility(View.VISIBLE);
            String remark = topic.getPatientRemark();
            // A 12-character remark keeps its first 10 characters and becomes "(" + 10 chars +
            // "...)". A remark of 10 characters or fewer is shown whole.
            if (remark.length() > 10) {
                remark = remark.substring(0, 10) + "...";
            }
            viewHolder.memberRemark.setText("(" + remark + ")");
        } else {
            viewHolder.memberRemark.setVisibility(View.GONE);
        }
        viewHolder.memberDesc.setText(topic.getMsgDesc());
        viewHolder.memberClick.setText(topic.getRemindText());
        // Only this exact label gets the grey text and the black-stroke background; every other
        // text gets orange. getRemindText must not return null.
        if(topic.getRemindText().equals("再次提醒")){
            viewHolder.memberClick.setTextColor(context.getResources().getColor(R.color.slate_grey));
            viewHolder.memberClick.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_black_stroke_radius14));
        }else {
            viewHolder.memberClick.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.memberClick.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red_stroke_radius14));
        }
        // A new listener replaces the old one on each bind, so a recycled row reports the topic it
        // now shows.
        viewHolder.memberClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = topic.getTopicId();
                handler.sendMessage(message);

            }
        });

        // When a tag is shown, typeColor must be non-null, because the string switch below
        // dereferences it.
        String typeDisplay = topic.getOrderTypeDisplay();
        String typeColor = topic.getOrderTypeDisplayColor();
        if (!TextUtils.isEmpty(typeDisplay)) {
            viewHolder.tvOrderType.setVisibility(View.VISIBLE);
            viewHolder.tvOrderType.setText(typeDisplay);
            // Only these four color names restyle the tag. Any other value gets the background
            // and text color the tag had when the row was inflated.
            switch (typeColor) {
                case "tomato":
                    viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_2_orange);
                    viewHolder.tvOrderType.setTextColor(context.getResources().getColor(R.color.white));
                    break;

                case "yellow":
                    viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_2_yellow);
                    viewHolder.tvOrderType.setTextColor(context.getResources().getColor(R.color.dark_yellow));
                    break;

                case "blue":
                    viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_2_light_blue);
                    viewHolder.tvOrderType.setTextColor(context.getResources().getColor(R.color.bluey_grey));
                    break;

                case "gray":
                    viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_2_gray);
                    viewHolder.tvOrderType.setTextColor(context.getResources().getColor(R.color.white));
                    break;

                default:
                    // newDrawable builds a fresh Drawable from the saved state, so recycled rows
                    // don't share one background instance. A row whose layout had no background
                    // gets null.
                    viewHolder.tvOrderType.setBackgroundDrawable(viewHolder.defaultOrderTypeBackground != null
                            ? viewHolder.defaultOrderTypeBackground.newDrawable() : null);
                    viewHolder.tvOrderType.setTextColor(viewHolder.defaultOrderTypeTextColors);
                    break;
            }
        } else {
            // Hiding is enough, since the next bind with a non-empty tag sets both the text and
            // the style again.
            viewHolder.tvOrderType.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Passing the adapter's own list empties it, because clear runs before addAll.
     */
    public void setData(List<DBTopic> listItems) {
        topics.clear();
        topics.addAll(listItems);
        this.notifyDataSetChanged();
    }

    /**
     * Besides the row's views, keeps the tag's background and text colors as inflated, so the
     * default color case can restore them after another color restyled the row.
     */
    public static class ViewHolder {
        @BindView(R.id.member_icon)
        public CircleImageView memberIcon;
        @BindView(R.id.msg_sugg_num)
        public TextView msgSuggNum;
        @BindView(R.id.msg_sugg)
        public LinearLayout msgSugg;
        @BindView(R.id.img_sex)
        public ImageView imgSex;
        @BindView(R.id.txt_age)
        public TextView txtAge;
        @BindView(R.id.member_name)
        public TextView memberName;
        @BindView(R.id.member_remark)
        public TextView memberRemark;
        @BindView(R.id.member_desc)
        public TextView memberDesc;
        @BindView(R.id.member_click)
        public TextView memberClick;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;

        private Drawable.ConstantState defaultOrderTypeBackground;
        private ColorStateList defaultOrderTypeTextColors;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, while tvOrderType still has its layout look. Captured on a
            // later bind, these would hold a previous topic's colors.
            Drawable background = tvOrderType.getBackground();
            // The ConstantState is kept rather than the Drawable itself, so each restore can make
            // its own copy.
            defaultOrderTypeBackground = background != null ? background.getConstantState() : null;
            defaultOrderTypeTextColors = tvOrderType.getTextColors();
        }
    }
}

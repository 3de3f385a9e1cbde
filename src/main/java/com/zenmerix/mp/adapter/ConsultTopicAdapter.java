package com.zenmerix.mp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.db.DBTopic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Consult conversations, newest activity first (DBTopic's natural order). A topic id appears at
 * most once: adding or inserting a topic that is already shown replaces the shown one. Each row
 * shows the patient, the last message preview and time, the unread count, the order type label
 * and the topic abstract.
 */
public class ConsultTopicAdapter extends BaseAdapter {

    public Context context;
    public final LayoutInflater inflater;
    public List<DBTopic> data = new ArrayList<>();

    public ConsultTopicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<DBTopic> getData() {
        return data;
    }

    public void setData(List<DBTopic> topics) {
        data.clear();
        merge(topics);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Adds topics, for example the next older page. */
    public void addTopic(List<DBTopic> topics) {
        merge(topics);
    }

    /** Adds newly arrived topics. */
    public void insertTopic(List<DBTopic> topics) {
        merge(topics);
    }

    public void insertTopic(DBTopic topic) {
        merge(Collections.singletonList(topic));
    }

    /** Replaces the shown topic with the same id, or adds it when it is not shown. */
    public void updateTopic(DBTopic topic) {
        merge(Collections.singletonList(topic));
    }

    public void removeTopic(DBTopic topic) {
        removeById(topic.getTopicId());
        notifyDataSetChanged();
    }

    private void merge(List<DBTopic> topics) {
        if (topics != null) {
            for (DBTopic topic : topics) {
                removeById(topic.getTopicId());
                data.add(topic);
            }
            // The sort is stable, so topics with equal times keep their arrival order.
            Collections.sort(data);
        }
        notifyDataSetChanged();
    }

    private void removeById(String topicId) {
        Iterator<DBTopic> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getTopicId(), topicId)) {
                iterator.remove();
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_consult_topic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DBTopic topic = data.get(position);
        ImgLoadUtil.loadDefaultCircle(context, topic.getPatientHeadPic(), holder.imgHead);

        String name = topic.getPatientName() == null ? "" : topic.getPatientName();
        if (!TextUtils.isEmpty(topic.getPatientRemark())) {
            name = name + "(" + topic.getPatientRemark() + ")";
        }
        holder.tvPatientName.setText(name);

        holder.tvMsg.setText(topic.getMsgDesc());
        // A message that failed to send is marked in front of its preview.
        holder.imgSendFail.setVisibility(topic.getMsgStatus() == -1 ? View.VISIBLE : View.GONE);
        long showTime = topic.getMsgShowTime();
        holder.tvTime.setText(showTime > 0
                ? ZhongYiBangUtil.getTimeYearToMinute(showTime, System.currentTimeMillis(), false) : "");

        int unread = topic.getUnReadNum();
        holder.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));

        setLabel(holder.tvOrderType, topic.getOrderTypeDisplay(), topic.getOrderTypeDisplayColor());
        setLabel(holder.tvTopicAbstract, topic.getTopicAbstract(), topic.getTopicAbstractColor());
        return convertView;
    }

    /**
     * Hides the label when text is empty. A colour that is not a valid hex colour keeps the
     * layout's text colour.
     */
    private void setLabel(TextView label, String text, String color) {
        if (TextUtils.isEmpty(text)) {
            label.setVisibility(View.GONE);
            return;
        }
        label.setVisibility(View.VISIBLE);
        label.setText(text);
        if (!TextUtils.isEmpty(color)) {
            try {
                label.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public static class ViewHolder {
        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.tv_patient_name)
        public TextView tvPatientName;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.img_send_fail)
        public ImageView imgSendFail;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_unread)
        public TextView tvUnread;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.tv_topic_abstract)
        public TextView tvTopicAbstract;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

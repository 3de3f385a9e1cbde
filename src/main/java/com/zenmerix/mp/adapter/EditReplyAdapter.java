/*
 * Backs the quick-reply list of one tab. getView reuses recycled rows through a ViewHolder kept in
 * each row's tag, decides from the reply's url whether the row is voice or text, and sets
 * visibility from both that and state. setState stores the mode and redraws every row. Taps are
 * not acted on here; they go out through clickListener or, for sending, as a Message to
 * sendHandler.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.FastReplyModel;

import java.util.List;

/**
 * Quick replies of one tab. A text reply shows its content; a voice reply (it has a url) shows a
 * play area (view_audio, tag = the reply, clicks go to clickListener) with its length and a send
 * button that posts what 0 with the reply as obj to sendHandler. In state 1 (edit mode) each row
 * shows a delete button (img_delete_reply, tag = the position, clicks go to clickListener).
 */
public class EditReplyAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<FastReplyModel.ReplyListBean> replies;
    /**
     * Shared by the play area and the delete button; the receiver can tell them apart by the tag
     * type, a ReplyListBean on view_audio and an Integer position on img_delete_reply.
     */
    public View.OnClickListener clickListener;
    /**
     * Must be non-null whenever a voice reply's send button can be tapped, since the listener uses
     * it without a check.
     */
    public Handler sendHandler;
    /** 0 normal mode, 1 edit mode. */
    public int state;

    public EditReplyAdapter(Context context, List<FastReplyModel.ReplyListBean> replies,
                            View.OnClickListener clickListener, Handler sendHandler) {
        this.inflater = LayoutInflater.from(context);
        this.replies = replies;
        this.clickListener = clickListener;
        this.sendHandler = sendHandler;
    }

    /**
     * Any value other than 0 or 1 hides both the send and the delete buttons, since each is shown
     * only for its own exact value.
     */
    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_edit_reply, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FastReplyModel.ReplyListBean reply = replies.get(position);
        // A null or empty url both count as text; any other url makes the row a voice reply.
        boolean audio = !TextUtils.isEmpty(reply.getUrl());
        holder.tvContent.setText(reply.getReply_content());
        // An empty text hides the TextView, so a voice-only reply shows just the play area.
        holder.tvContent.setVisibility(TextUtils.isEmpty(reply.getReply_content()) ? View.GONE : View.VISIBLE);

        holder.viewAudio.setVisibility(audio ? View.VISIBLE : View.GONE);
        holder.tvSend.setVisibility(audio && state == 0 ? View.VISIBLE : View.GONE);
        // Only voice rows set these tags and listeners; on a text row the same views are GONE, so
        // anything left from a recycled voice row cannot be tapped.
        if (audio) {
            // The length gets a double-quote mark appended, e.g. a duration of 12 shows as 12".
            holder.tvDuration.setText(reply.getDuration() + "\"");
            holder.viewAudio.setTag(reply);
            holder.viewAudio.setOnClickListener(clickListener);
            // A new listener per bind captures this row's reply, so a recycled button sends the
            // reply it now shows, not the earlier one.
            holder.tvSend.setOnClickListener(v -> {
                Message message = sendHandler.obtainMessage();
                message.what = 0;
                message.obj = reply;
                sendHandler.sendMessage(message);
            });
        }

        holder.imgDeleteReply.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        // The position is boxed into an Integer tag, which is how clickListener learns which row's
        // delete button was tapped.
        holder.imgDeleteReply.setTag(position);
        holder.imgDeleteReply.setOnClickListener(clickListener);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.view_audio)
        public View viewAudio;
        @BindView(R.id.tv_duration)
        public TextView tvDuration;
        @BindView(R.id.tv_send)
        public TextView tvSend;
        @BindView(R.id.img_delete_reply)
        public ImageView imgDeleteReply;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

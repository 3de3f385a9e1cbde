package com.zenmerix.im.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmerix.im.R;
import com.zenmerix.im.activity.ConsultIMActivity;
import com.zenmerix.im.model.Message;
import com.zenmerix.im.model.PopMenuBean;
import com.zenmerix.im.util.PopMenuUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The chat messages of a consult, oldest first. A message's viewHolderType is its view type and
 * picks the row: the other side's bubbles on the left (leftHeadUrl), ours on the right
 * (rightHeadUrl, with sending and failed marks), notices centred with their showText. Cards
 * (inquiry, video, prescription, booking, web pages) add a line saying what a tap opens. A tap
 * goes to the hook of the ConsultIMActivity hosting the list that fits the row. A time line is
 * shown above a message sent more than five minutes after the one before it.
 */
public class MessageListAdapter extends BaseAdapter {

    private static final int ROW_LEFT = 0;
    private static final int ROW_RIGHT = 1;
    private static final int ROW_CENTER = 2;
    private static final long TIME_GAP = 5 * 60 * 1000;

    public Context context;
    public final LayoutInflater inflater;
    public String leftHeadUrl;
    public String rightHeadUrl;
    public String from;
    public String patientName;
    public boolean isAdvancedPermi;
    public String type;
    public List<Message> messages = new ArrayList<>();

    public MessageListAdapter(Context context, String leftHeadUrl, String rightHeadUrl, String from,
                              String patientName, boolean isAdvancedPermi, String type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.leftHeadUrl = leftHeadUrl;
        this.rightHeadUrl = rightHeadUrl;
        this.from = from;
        this.patientName = patientName;
        this.isAdvancedPermi = isAdvancedPermi;
        this.type = type;
    }

    public List<Message> getMessages() {
        return messages;
    }

    /** Replaces all messages. */
    public void setMessages(List<Message> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds older messages above the shown ones. */
    public void addHistory(List<Message> older) {
        if (older != null) {
            messages.addAll(0, older);
            notifyDataSetChanged();
        }
    }

    /** Adds a new message at the bottom, or replaces the shown one with the same msgId. */
    public void addMessage(Message message) {
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            messages.set(index, message);
        } else {
            messages.add(message);
        }
        notifyDataSetChanged();
    }

    /** Replaces the shown message with the same msgId; does nothing when it is not shown. */
    public void updateMessage(Message message) {
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            messages.set(index, message);
            notifyDataSetChanged();
        }
    }

    public void removeMessage(Message message) {
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            messages.remove(index);
            notifyDataSetChanged();
        }
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getMsgId(), msgId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Each bubble type of Message is its own view type (Message.LEFT_TEXT .. VIEW_UPDATE). */
    @Override
    public int getViewTypeCount() {
        return Message.TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getViewHolderType();
    }

    /** The side a type stands on: the other side's on the left, ours on the right, notices centred. */
    private static int rowOf(int viewType) {
        switch (viewType) {
            case Message.LEFT_TEXT:
            case Message.LEFT_AUDIO:
            case Message.LEFT_IMG:
            case Message.LEFT_PDF:
            case Message.LEFT_PHONE:
            case Message.LEFT_VIDEO:
            case Message.LEFT_VIDEO_IMG:
            case Message.LEFT_H5:
            case Message.LEFT_INQUIRY:
            case Message.COMMON_CARD:
                return ROW_LEFT;
            case Message.RIGHT_TEXT:
            case Message.RIGHT_AUDIO:
            case Message.RIGHT_IMG:
            case Message.RIGHT_PDF:
            case Message.RIGHT_PHONE:
            case Message.RIGHT_VIDEO:
            case Message.RIGHT_H5:
            case Message.RIGHT_DIAGNOSIS:
            case Message.RIGHT_BOOKING:
            case Message.RIGHT_BOOKINGSUCCESS:
            case Message.RIGHT_BOOKINGCANCELByPatient:
            case Message.RIGHT_BOOKINGCANCELByDoctor:
            case Message.RESET_INQUIRY:
                return ROW_RIGHT;
            default:
                return ROW_CENTER;
        }
    }

    /** Types shown as a card: a title with a line saying what a tap opens. */
    private static String cardLine(int viewType) {
        switch (viewType) {
            case Message.LEFT_INQUIRY:
            case Message.RESET_INQUIRY:
                return "查看问诊单";
            case Message.LEFT_VIDEO_IMG:
                return "点击播放视频";
            case Message.RIGHT_DIAGNOSIS:
                return "查看处方";
            case Message.RIGHT_BOOKING:
            case Message.CHANGE_DUTY_INFO:
                return "查看出诊信息";
            case Message.LEFT_H5:
            case Message.RIGHT_H5:
            case Message.COMMON_CARD:
                return "点击查看";
            default:
                return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int row = rowOf(getItemViewType(position));
        ViewHolder holder;
        if (convertView == null) {
            int layout = row == ROW_LEFT ? R.layout.item_msg_left
                    : row == ROW_RIGHT ? R.layout.item_msg_right : R.layout.item_msg_center;
            convertView = inflater.inflate(layout, parent, false);
            holder = new ViewHolder(convertView, row);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Message message = messages.get(position);

        long previous = position == 0 ? 0 : messages.get(position - 1).getMsgTime();
        boolean showTime = message.getMsgTime() - previous > TIME_GAP;
        holder.tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        holder.tvTime.setText(formatTime(message.getMsgTime()));

        if (row == ROW_CENTER) {
            holder.tvContent.setText(message.getShowText());
            bindTap(holder.tvContent, message);
            return convertView;
        }

        ImgLoadUtil.loadDefaultCircle(context, row == ROW_LEFT ? leftHeadUrl : rightHeadUrl, holder.imgHead);
        bindContent(holder, message);
        if (row == ROW_RIGHT) {
            holder.progressSend.setVisibility(message.getStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.imgFail.setVisibility(message.getStatus() == -1 ? View.VISIBLE : View.GONE);
            holder.imgFail.setOnClickListener(v -> {
                ConsultIMActivity host = host();
                if (host != null) {
                    host.resendMsg(message);
                }
            });
        }
        bindMenu(holder, message, row);
        return convertView;
    }

    private void bindContent(ViewHolder holder, final Message message) {
        int viewType = message.getViewHolderType();
        boolean picture = viewType == Message.LEFT_IMG || viewType == Message.RIGHT_IMG;
        holder.imgPic.setVisibility(picture ? View.VISIBLE : View.GONE);
        holder.tvContent.setVisibility(picture ? View.GONE : View.VISIBLE);
        holder.tvContent.setOnClickListener(null);
        // A touch on the words goes on to the bubble, whose tap and long press the row binds.
        holder.tvContent.setClickable(false);
        String card = cardLine(viewType);
        holder.tvCard.setVisibility(card == null ? View.GONE : View.VISIBLE);
        holder.tvCard.setText(card);
        if (picture) {
            // Until the upload finishes msgDesc is empty and the local file is shown.
            final String url = TextUtils.isEmpty(message.getMsgDesc()) ? message.getLocalPath() : message.getMsgDesc();
            ImgLoadUtil.loadDefaultSquare(context, url, holder.imgPic);
            holder.imgPic.setOnClickListener(v -> {
                ConsultIMActivity host = host();
                if (host != null) {
                    host.showBigImage(url);
                }
            });
            return;
        }
        switch (viewType) {
            case Message.LEFT_TEXT:
            case Message.RIGHT_TEXT:
                holder.tvContent.setText(message.getShowText());
                bindTap(holder.layoutBubble, message);
                break;
            case Message.LEFT_AUDIO:
            case Message.RIGHT_AUDIO:
                holder.tvContent.setText("语音 " + audioSeconds(message) + "\"");
                holder.layoutBubble.setOnClickListener(v -> playAudio(message));
                break;
            case Message.LEFT_PDF:
            case Message.RIGHT_PDF:
                holder.tvContent.setText(message.getShowText());
                holder.layoutBubble.setOnClickListener(v -> {
                    ConsultIMActivity host = host();
                    if (host != null) {
                        host.gotoPDF(message.getMsgDesc());
                    }
                });
                break;
            default:
                holder.tvContent.setText(message.getShowText());
                bindTap(holder.layoutBubble, message);
                break;
        }
    }

    /**
     * A tap on a row goes to the host's hook for what the row shows; the keys are read from the
     * message's clientMeta, the addresses of files from msgDesc.
     */
    private void bindTap(View view, final Message message) {
        view.setOnClickListener(null);
        final ConsultIMActivity host = host();
        if (host == null) {
            return;
        }
        View.OnClickListener tap = null;
        switch (message.getViewHolderType()) {
            case Message.LEFT_TEXT:
            case Message.RIGHT_TEXT:
                tap = v -> host.gotoShowBigFont(message.getMsgDesc());
                break;
            case Message.LEFT_INQUIRY:
            case Message.RESET_INQUIRY:
                tap = v -> host.gotoInquiry(metaString(message, "inquiryId"));
                break;
            case Message.LEFT_VIDEO_IMG:
                tap = v -> host.showVideo(message.getMsgDesc());
                break;
            case Message.RIGHT_DIAGNOSIS:
                tap = v -> host.getDiagnosisStatus(message, false);
                break;
            case Message.RIGHT_BOOKING:
            case Message.CHANGE_DUTY_INFO:
                tap = v -> host.gotoAppointInfoActivity(metaString(message, "appointment_id"));
                break;
            case Message.RIGHT_BOOKINGSUCCESS:
            case Message.RIGHT_BOOKINGCANCELByPatient:
            case Message.RIGHT_BOOKINGCANCELByDoctor:
                tap = v -> host.gotoBookingDetail(metaString(message, "canBookingStatus"),
                        metaString(message, "appointment_id"));
                break;
            case Message.COMMON_CARD:
                tap = v -> host.fullFeedback(metaString(message, "feedback_type"),
                        metaString(message, "feedback_value"), metaString(message, "feedback_description"));
                break;
            case Message.VIEW_UPDATE:
                tap = v -> host.gotoUpdate();
                break;
            case Message.LEFT_H5:
            case Message.RIGHT_H5:
                final String url = metaString(message, "url");
                if ("MsgRefund".equals(message.getMsgType())) {
                    tap = v -> host.gotoRefundActivity(message.getMsgId());
                } else if ("MsgArticle".equals(message.getMsgType()) && !TextUtils.isEmpty(url)) {
                    tap = v -> host.gotoArticle(url);
                } else if (!TextUtils.isEmpty(url)) {
                    tap = v -> host.gotoHTML(url);
                }
                break;
            default:
                break;
        }
        view.setOnClickListener(tap);
    }

    /**
     * Long press on a bubble opens a menu: "copy" copies a text message, "revoke" asks the host
     * to take back one of our messages (for a prescription's card, to withdraw the prescription).
     */
    private void bindMenu(ViewHolder holder, final Message message, int row) {
        int viewType = message.getViewHolderType();
        String menuType;
        if (viewType == Message.LEFT_TEXT) {
            menuType = PopMenuUtil.TYPE_TEXT_LEFT;
        } else if (viewType == Message.RIGHT_TEXT) {
            menuType = PopMenuUtil.TYPE_TEXT;
        } else if (row == ROW_RIGHT) {
            menuType = PopMenuUtil.TYPE_REVOKE_ONLY;
        } else {
            holder.layoutBubble.setOnLongClickListener(null);
            return;
        }
        new PopMenuUtil(context, menuType, v -> {
            PopMenuBean bean = (PopMenuBean) v.getTag();
            switch (bean.getOptionId()) {
                case "copy":
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", message.getShowText()));
                    break;
                case "revoke":
                    ConsultIMActivity host = host();
                    // Taking back a prescription's card withdraws that prescription.
                    if (host != null && viewType == Message.RIGHT_DIAGNOSIS) {
                        host.recallDiagnosis(message);
                    } else if (host != null) {
                        host.gotoRevoke(message);
                    }
                    break;
                default:
                    break;
            }
        }).bindAnchorView(holder.layoutBubble);
    }

    /**
     * Plays a voice message with the host's player, from the local file before upload, else from
     * its address. Tapping while something plays stops it.
     */
    private void playAudio(Message message) {
        ConsultIMActivity host = host();
        if (host == null || host.getAudio() == null) {
            return;
        }
        MediaPlayer player = host.getAudio().getPlayer();
        try {
            if (player.isPlaying()) {
                player.stop();
                player.reset();
                return;
            }
            player.reset();
            String source = !TextUtils.isEmpty(message.getLocalPath()) ? message.getLocalPath() : message.getMsgDesc();
            player.setDataSource(source);
            player.setOnPreparedListener(mp -> mp.start());
            player.prepareAsync();
        } catch (Exception e) {
            player.reset();
        }
    }

    /**
     * The voice length in seconds: clientMeta is either the number itself or JSON with a
     * "duration" key.
     */
    private String audioSeconds(Message message) {
        String meta = message.getClientMeta();
        if (TextUtils.isEmpty(meta) || TextUtils.isDigitsOnly(meta)) {
            return meta == null ? "" : meta;
        }
        return metaString(message, "duration");
    }

    private String metaString(Message message, String key) {
        String meta = message.getClientMeta();
        if (TextUtils.isEmpty(meta)) {
            return "";
        }
        try {
            return new JSONObject(meta).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    private ConsultIMActivity host() {
        return context instanceof ConsultIMActivity ? (ConsultIMActivity) context : null;
    }

    private String formatTime(long time) {
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static class ViewHolder {
        public final TextView tvTime;
        public final TextView tvContent;
        public TextView tvCard;
        public ImageView imgHead;
        public ImageView imgPic;
        public View layoutBubble;
        public ImageView imgFail;
        public ProgressBar progressSend;

        public ViewHolder(View view, int row) {
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            if (row != ROW_CENTER) {
                imgHead = (ImageView) view.findViewById(R.id.img_head);
                imgPic = (ImageView) view.findViewById(R.id.img_pic);
                layoutBubble = view.findViewById(R.id.layout_bubble);
                tvCard = (TextView) view.findViewById(R.id.tv_card);
            }
            if (row == ROW_RIGHT) {
                imgFail = (ImageView) view.findViewById(R.id.img_fail);
                progressSend = (ProgressBar) view.findViewById(R.id.progress_send);
            }
        }
    }
}

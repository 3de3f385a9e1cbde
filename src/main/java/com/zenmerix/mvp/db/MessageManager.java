package com.zenmerix.mvp.db;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.im.model.Message;
import com.zenmerix.im.model.MessageMqtt;
import com.zenmerix.im.model.OrganPhotoBean;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.BadgeUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.ChatRequestHelper;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.function.uploadFile.UploadFilePresenter;
import com.zenmerix.mvp.single.SignHerbSingle;
import com.zenmerix.mvp.single.SignPhotoSingle;
import com.zenmerix.mvp.util.AudioPlayUtil;
import com.zenmerix.mvp.util.LogUtil;

import config.BaseConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {
    /**
     * Only one chat page and one notification listener can be registered at a time. Registering
     * replaces the previous one, and unregistering sets it to null. Throughout this class a
     * non-null msgCallback is read as "a chat page is open".
     */
    public static MessageCallback msgCallback;
    public static NotificationCallback notificationCallback;
    /**
     * Message types shown even when their display_type would hide them. Only convertPushMessage
     * applies this list.
     */
    public static final String[] displayFilterExceptions = new String[]{"MsgRecruitConsultFee"};

    public interface MessageCallback {
        String getTopicId();

        void deleteMessage(Message message);

        void messageCallback(Message message);

        void revokeMessage(Message message);

        void updateMessage(Message message);
    }


    /**
     * This interface has no methods. Only whether an instance is registered is read, in
     * handleNewMessage.
     */
    public interface NotificationCallback {

    }

    /**
     * Returns false when the push was a control event that is fully handled here and must not
     * become a chat message. True means the caller should go on to build and store a Message.
     * MsgEndOrder, MsgRefund and MsgPatientInfoSnapshot fire refresh events but still fall through
     * to true.
     */
    public static boolean handleMqttMessage(Context context, MessageMqtt messageMqtt) {
        String msg_type = messageMqtt.msg_type;
        // An unknown topic id triggers a topic reload before dispatch, so later handlers can find
        // the topic. uploadLocalDB is excluded from this.
        if ((TopicManager.getInstance(context).getTopicByTopicId(messageMqtt.topic_id) == null) && !msg_type.equals("uploadLocalDB")) {
            TopicManager.getInstance(context).loadTopic();
        }
        if (msg_type.equals("MsgUpdatePushToken")) {
            ZhongYiBangApplication.getInstance().pushTokenAgain();
            return false;
        }
        if (msg_type.equals("NotifyNewConsult")) {
            return false;
        }
        if (msg_type.equals("PatientAgreeDoctorUploadPresc")) {
            MsgCenter.fireNull("PATIENT_AGREE_UPLOAD_PIC", messageMqtt.msg_desc);
            return false;
        }
        if (msg_type.equals("MsgInputIng")) {
            MsgCenter.fireNull("updateInputing", messageMqtt.topic_id);
            return false;
        }
        if (msg_type.equals("MsgUpdateConsultOrder")) {
            MsgCenter.fireNull("UPDATE_MAIN_LOCAL");
            TopicManager.getInstance(context).loadTopic();
            return false;
        }
        if (msg_type.equals("NotifyNewScanPatient")) {
            MsgCenter.fireNull("newScanPatient");
            return false;
        }
        if (msg_type.equals("NotifyEmptyPatientScan")) {
            MsgCenter.fireNull("emptyPatientScan");
            return false;
        }
        if (msg_type.equals("MsgCanCloseConsult")) {
            MsgCenter.fireNull("UpdateReminder");
            return false;
        }
        if (msg_type.equals("MsgUnreadNumberAfterUnWorkTime")) {
            TopicManager.getInstance(context).loadTopic();
            return false;
        }
        // handleStatusEvent must stay ahead of handleCallEvent. Both match MsgPhoneFinish, and
        // this call consumes it first and posts the same EventBus payload itself, so
        // handleCallEvent never sees that type from here.
        if (handleStatusEvent(messageMqtt, msg_type)) {
            return false;
        }
        if (handleCallEvent(messageMqtt, msg_type)) {
            return false;
        }
        if (msg_type.equals("uploadLocalDB")) {
            // Uploads at most once per 24 hours. 24*60*60*1000 is 86,400,000 ms, so a last upload
            // 23 hours ago gives about 0.96 and is skipped. With no stored time the default 0
            // makes the first request always upload. The time is saved right after uploadDB is
            // called.
            long lastTime = (long) SharedPreferencesUtil.get(context, "uploadDBTime", 0L);
            double curTime = (double) (System.currentTimeMillis() - lastTime);
            if ((curTime / (24 * 60 * 60 * 1000)) >= 1) {
                new UploadFilePresenter(context).uploadDB(DBManager.getInstance(context.getApplicationContext()).getDBPath(), null);
                SharedPreferencesUtil.editSharedPreference(context, "uploadDBTime", System.currentTimeMillis());
            }
            return false;
        }
        if (msg_type.equals("UpgradeEntityOrganPrescPicture")) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // client_meta must be a JSON object with patientId and an entityOrganPrescPictures
            // array; a missing field throws here.
            JsonElement el = parser.parse(messageMqtt.client_meta);
            JsonObject jsonObject = el.getAsJsonObject();
            String patientId = jsonObject.get("patientId").getAsString();
            List<OrganPhotoBean> entityOrganPrescPictures = gson.fromJson(jsonObject.get("entityOrganPrescPictures").getAsJsonArray().toString(), new TypeToken<List<OrganPhotoBean>>() {
            }.getType());
            MsgCenter.fireNull("updateRecordPic", entityOrganPrescPictures, patientId);
            return false;
        }
        if (msg_type.equals("PatientCheckEntityOrganImage")) {
            // Both confirm flags are cleared before parsing, so they stay cleared even if a field
            // is missing and parsing throws.
            SignHerbSingle.getInstance().setEntityOrganImageConfirm(false);
            SignPhotoSingle.getInstance().setEntityOrganImageConfirm(false);
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(messageMqtt.client_meta);
            JsonObject jsonObject = el.getAsJsonObject();
            String prescPictureUrl = jsonObject.get("prescPictureUrl").getAsString();
            String checkResult = jsonObject.get("checkResult").getAsString();
            String toast = jsonObject.get("toast").getAsString();
            String canDelete = jsonObject.get("canDelete").getAsString();
            // Receivers read this array by position: url, check result, toast, canDelete.
            EventBus.getDefault().post(new MessageEvent("uploadRecordPhoto", new String[]{prescPictureUrl, checkResult, toast, canDelete}));
            return false;
        }
        if (msg_type.equals("MsgConsultScanCode")) {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(messageMqtt.client_meta);
            JsonObject jsonObject = el.getAsJsonObject();
            String doctorId = jsonObject.get("doctorId").getAsString();
            EventBus.getDefault().post(new MessageEvent("consultScanCode", new String[]{doctorId}));
            AudioPlayUtil.getInstance().release();
            return false;
        }
        if (msg_type.equals("MQTTPatientWechatBind")) {
            EventBus.getDefault().post(new MessageEvent("patientBindWx", new String[]{messageMqtt.order_id, messageMqtt.msg_desc}));
            return false;
        }
        // Which refresh fires depends on whether a chat page is registered. With none,
        // UPDATE_MSG_META is fired for this topic; with one open, UPDATE_TIMER is fired.
        if (msg_type.equals("MsgRefreshTopicMeta")) {
            if (msgCallback == null) {
                MsgCenter.fireNull("UPDATE_MSG_META", messageMqtt.topic_id);
            } else {
                MsgCenter.fireNull("UPDATE_TIMER");
            }
            return false;
        }
        if (msg_type.equals("MsgEndOrder") || msg_type.equals("MsgRefund")) {
            MsgCenter.fireNull("UpdateReminder");
            MsgCenter.fireNull("UPDATE_MSG_META");
            MsgCenter.fireNull("UPDATE_TIMER");
        }
        if (msg_type.equals("MsgPatientInfoSnapshot")) {
            MsgCenter.fireNull("UpdateReminder");
        }
        return true;
    }

    /**
     * Maps a message type to its bubble layout and preview text. The side is chosen by whether
     * from contains the current user id, which is a substring test rather than equality. Any type
     * not listed falls to VIEW_UPDATE, the upgrade prompt. Unparsable clientMeta gives an empty
     * title for the H5-style types and leaves msgDesc unchanged for MsgPdf.
     */
    public static Object[] resolveMsgDisplay(String from, String msgType,
                                             String msgDesc,
                                             String clientMeta,
                                             String msgTitle) {
        String showText = "";
        int viewHolderType;
        if (from.contains(BaseConfig.EUID)) { //我方发的消息
            switch (msgType) {
                case "MsgDiagnosis"://诊断单
                    viewHolderType = Message.RIGHT_DIAGNOSIS;
                    showText = "已发送整体治疗方案";
                    break;
                case "MsgRefund":
                    viewHolderType = Message.RIGHT_H5;
                    if (TextUtils.isEmpty(msgDesc)) {
                        showText = "已结束对话";
                    } else {
                        showText = msgDesc;
                    }
                    break;
                case "MsgText":
                case "MsgGroupNormal":
                    viewHolderType = Message.RIGHT_TEXT;
                    showText = msgDesc;
                    break;
                case "MsgSound":
                    viewHolderType = Message.RIGHT_AUDIO;
                    showText = "语音信息";
                    break;
                case "MsgPic":
                    viewHolderType = Message.RIGHT_IMG;
                    showText = "图片信息";
                    break;
                case "MsgPdf":
                    viewHolderType = Message.RIGHT_PDF;
                    try {
                        msgDesc = new JSONObject(clientMeta).optString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showText = "四诊仪数据";
                    break;
                case "MsgCallSound":
                case "MsgThirdPartCallSound":
                    viewHolderType = Message.RIGHT_PHONE;
                    showText = "已拨打电话";
                    break;
                case "MsgPatientClosedCall":
                case "MsgCallClosed":
                case "MsgDoctorClosedCall":
                case "MsgPhoneFinish":
                    //隐藏显示
                    viewHolderType = -1;
                    break;
                case "MsgCommunityVideo":
                    viewHolderType = Message.RIGHT_VIDEO;
                    showText = "已拨打视频通话";
                    break;
                case "MsgDutyInfo":
                    viewHolderType = Message.RIGHT_BOOKING;
                    showText = "邀请您来找我面诊";
                    break;
                case "MsgAppointmentChanged":
                    viewHolderType = Message.CHANGE_DUTY_INFO;
                    showText = "您已修改了与患者的门诊预约";
                    break;
                case "MsgNoticeDutyInfoList":
                case "MsgNoticeDutyInfo":
                    viewHolderType = Message.RIGHT_H5;
                    showText = "请查看出诊信息";
                    break;
                case "MsgAppointmentMade":
                    viewHolderType = Message.RIGHT_BOOKINGSUCCESS;
                    showText = "系统提示：预约成功";
                    break;
                case "MsgAddress":
                case "MsgPosition":
                case "MsgIntroduce":
                case "MsgH5":
                    viewHolderType = Message.RIGHT_H5;
                    try {
                        showText = new JSONObject(clientMeta).optString("title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showText = "";
                    }
                    break;
                case "MsgNoticeAnnounce":
                    try {
                        msgDesc = new JSONObject(clientMeta).optString("url");
                        viewHolderType = Message.RIGHT_TEXT;
                        showText = msgDesc;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        viewHolderType = -1;
                        showText = "";
                    }
                    break;
                case "MsgGroupUrl":
                case "MsgNoticeUrl":
                    viewHolderType = Message.RIGHT_H5;
                    showText = "分享链接";
                    break;
                case "MsgSecretPresc":
                    viewHolderType = Message.RIGHT_H5;
                    showText = "已发送协定方";
                    break;
                case "MsgApplyForReInquiry":
                    viewHolderType = Message.RESET_INQUIRY;
                    showText = "请补填问诊单，以便更准确的为您诊断";
                    break;
                case "MsgAppointmentCancelledByPatient":
                    viewHolderType = Message.RIGHT_BOOKINGCANCELByPatient;
                    showText = "患者已取消了与您的门诊预约";
                    break;
                case "MsgAppointmentCancelledByDoctor":
                    viewHolderType = Message.RIGHT_BOOKINGCANCELByDoctor;
                    showText = "您已取消了与患者的门诊预约";
                    break;
                case "MsgApplyForComment":
                case "MsgComment":
                    viewHolderType = Message.RIGHT_H5;
                    showText = "欢迎您对我的服务作出评价";
                    break;
                case "MsgPatientInfoSnapshot":
                    viewHolderType = getSnapshotType(clientMeta);
                    showText = getSnapshotTitle(viewHolderType, clientMeta);
                    break;
                case "MsgSystem": // 系统通知
                    viewHolderType = Message.MSG_SYSTEM;
                    showText = msgDesc;
                    break;
                case "MsgSystemShowSummary": // 系统通知 Summary
                    viewHolderType = Message.MSG_SYSTEM;
                    showText = msgTitle;
                    break;
                case "MsgEndOrder": // 系统通知 结束问诊
                    viewHolderType = Message.MSG_END_ORDER;
                    showText = "系统提示：已结束会话";
                    break;
                case "MsgArticle":
                    viewHolderType = Message.RIGHT_H5;
                    showText = "医生推荐了一篇文章";
                    break;
                case "MsgPrescriptionUploader":
                    viewHolderType = Message.Prescription_Uploader;
                    showText = msgDesc;
                    break;
                default: // 系统通知 更新app
                    viewHolderType = Message.VIEW_UPDATE;
                    showText = "系统提示：请升级版本";
                    break;
            }
        } else {
            switch (msgType) {
                case "MsgDiagnosis": // 诊断单
                    viewHolderType = Message.RIGHT_DIAGNOSIS;
                    showText = "已发送整体治疗方案";
                    break;
                case "MsgRefund":
                    viewHolderType = Message.LEFT_H5;
                    if (TextUtils.isEmpty(msgDesc)) {
                        showText = "已结束对话";
                    } else {
                        showText = msgDesc;
                    }
                    break;
                case "MsgText": // 正常文本
                case "MsgGroupNormal": // 系统消息
                case "MsgNoticeAnnounce":// 公告
                    viewHolderType = Message.LEFT_TEXT;
                    showText = msgDesc;
                    break;
                case "MsgSound": // 语音
                    viewHolderType = Message.LEFT_AUDIO;
                    showText = "语音信息";
                    break;
                case "MsgPic": // 图片
                    viewHolderType = Message.LEFT_IMG;
                    showText = "图片信息";
                    break;
                case "MsgPdf":
                    viewHolderType = Message.LEFT_PDF;
                    try {
                        msgDesc = new JSONObject(clientMeta).optString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showText = "四诊仪数据";
                    break;
                case "MsgCallSound":
                case "MsgThirdPartCallSound":
                    viewHolderType = Message.LEFT_PHONE;
                    showText = "已拨打电话";
                    break;
                case "MsgCallClosed":
                case "MsgPatientClosedCall":
                case "MsgDoctorClosedCall":
                case "MsgPhoneFinish":
                    //隐藏显示
                    viewHolderType = -1;
                    showText = "";
                    break;
                case "MsgVideo":
                    viewHolderType = Message.LEFT_VIDEO_IMG;
                    showText = "视频信息";
                    break;
                case "MsgCommunityVideo":
                    viewHolderType = Message.LEFT_VIDEO;
                    showText = "已拨打视频通话";
                    break;
                case "MsgNoticeDutyInfo":
                    viewHolderType = Message.LEFT_H5;
                    showText = "请查看出诊信息";
                    break;
                case "MsgAddress":
                case "MsgH5":
                case "MsgIntroduce":
                case "MsgPosition":
                    viewHolderType = Message.LEFT_H5;
                    try {
                        showText = new JSONObject(clientMeta).optString("title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showText = "";
                    }
                    break;
                case "MsgRecruitConsultFee":
                    viewHolderType = Message.SPECIAL_NOTIFICATION;
                    showText = msgDesc;
                    break;
                case "MsgEmergencyCallText":
                    viewHolderType = Message.EMERGENCY_CALL_TEXT;
                    showText = msgDesc;
                    break;
                case "MsgInquiry":
                    viewHolderType = Message.LEFT_INQUIRY;
                    showText = "已发送问诊单";
                    break;
                case "MsgAppointmentCancelledByPatient":
                    viewHolderType = Message.LEFT_TEXT;
                    showText = "已取消预约";
                    break;
                case "MsgFullFeedBack":
                    viewHolderType = Message.COMMON_CARD;
                    showText = msgDesc;
                    break;
                case "MsgApplyForComment":
                case "MsgComment":
                    viewHolderType = Message.LEFT_H5;
                    showText = "欢迎您对我的服务作出评价";
                    break;
                case "MsgCommentCard":
                    viewHolderType = Message.COMMENT_STAR_CARD;
                    showText = "已填写评价";
                    break;
                case "MsgPatientInfoSnapshot":
                    viewHolderType = getSnapshotType(clientMeta);
                    showText = getSnapshotTitle(viewHolderType, clientMeta);
                    break;
                case "MsgArticle":
                    viewHolderType = Message.LEFT_H5;
                    showText = "医生推荐了一篇文章";
                    break;
                case "MsgEndOrder": // 系统通知 结束问诊
                    viewHolderType = Message.MSG_END_ORDER;
                    showText = "系统提示：已结束会话";
                    break;
                case "MsgSystemShowSummary": //系统消息Summary
                    viewHolderType = Message.MSG_SYSTEM;
                    showText = msgTitle;
                    break;
                case "MsgSystem": //系统消息
                    viewHolderType = Message.MSG_SYSTEM;
                    showText = msgDesc;
                    break;
                default:
                    viewHolderType = Message.VIEW_UPDATE;
                    showText = "系统提示：请升级版本";
                    break;
            }
        }
        // The result layout is fixed. [0] is the Integer view holder type, where -1 means the
        // message is not shown. [1] is the preview text. [2] is msgDesc, which MsgPdf and, on our
        // side, MsgNoticeAnnounce replace with the url from clientMeta. Callers must store [2]
        // rather than the msgDesc they passed in.
        return new Object[]{viewHolderType,showText,msgDesc};
    }

    // 判断消息的displayType是否展示
    public static boolean isDisplayTypeHidden(String displayType) {
        boolean result = false;
        // A type that does not parse gives null and stays visible. NONE, PATIENT_ONLY and both OLD
        // types are always hidden. DOCTOR_ONLY and COMMUNITY_NONE are hidden when
        // BaseConfigration.LOCAL_DOCTOR is true, and DOCTOR_NONE and COMMUNITY_ONLY when it is
        // false.
        EnumNewMsgDisplayType displayTypeEnum = EnumNewMsgDisplayType.parseType(displayType);
        if (displayTypeEnum != null) {
            switch (displayTypeEnum) {
                case NONE:
                    result = true;
                    break;

                case PATIENT_ONLY:
                    result = true;
                    break;

                case DOCTOR_NONE:
                    if (!BaseConfigration.LOCAL_DOCTOR) {
                        result = true;
                    }
                    break;

                case DOCTOR_ONLY:
                    if (BaseConfigration.LOCAL_DOCTOR) {
                        result = true;
                    }
                    break;

                case COMMUNITY_NONE:
                    if (BaseConfigration.LOCAL_DOCTOR) {
                        result = true;
                    }
                    break;

                case COMMUNITY_ONLY:
                    if (!BaseConfigration.LOCAL_DOCTOR) {
                        result = true;
                    }
                    break;

                case OLD_None:
                    result = true;
                    break;

                case OLD_Patient:
                    result = true;
                    break;

                default:
                    break;
            }
        }

        return result;
    }

    public static int getUnreadCount(Context context) {
        return TopicManager.getInstance(context).getUnReadNum();
    }

    /**
     * The edit event goes out only when a chat page is registered; the message is deleted either
     * way.
     */
    public static void deleteAndEditMsg(Context context, Message message, String meta) {
        deleteMsg(context, message.getMsgId());
        if (msgCallback != null)
            EventBus.getDefault().post(new MessageEvent<>("editContent", message, new Object[]{meta}));
    }

    // 删除消息
    public static void deleteMsg(Context context, String msgId) {
        // msgId must match a stored row. The chat page is told before the row is deleted. The
        // topic preview is then rebuilt from the newest remaining message in that topic; if none
        // remain, the topic keeps its old preview.
        AbstractDao msgDB = DBManager.getInstance(context).getMsgDB();
        Message message = (Message) msgDB.queryBuilder()
                .where(MessageDao.Properties.MsgId.eq(msgId))
                .build().unique();

        if (msgCallback != null) {
            msgCallback.deleteMessage(message);
        }
        msgDB.delete(message);

        String topicId = message.getTopicId();
        if (!TextUtils.isEmpty(topicId)) {
            Message lastestMessage = (Message) msgDB
                    .queryBuilder()
                    .where(MessageDao.Properties.TopicId.eq(topicId))
                    .orderDesc(MessageDao.Properties.MsgTime)
                    .limit(1).unique();
            if (lastestMessage != null) {
                updateTopic(context, lastestMessage);
            }
        }
    }

    /**
     * Only rows owned by the current user (Uid) are removed. All topics are deleted in one
     * transaction, and an empty list deletes nothing.
     */
    public static void deleteMsgByTopicId(Context context, List<String> topicIds) {
        AbstractDao msgDB = DBManager.getInstance(context).getMsgDB();
        List<Message> allMessages = new ArrayList<>();
        for (String topicId : topicIds) {
            List<Message> message = msgDB.queryBuilder()
                    .where(MessageDao.Properties.Uid.eq(BaseConfig.EUID), MessageDao.Properties.TopicId.eq(topicId))
                    .build().list();
            allMessages.addAll(message);
        }
        msgDB.deleteInTx(allMessages);
    }

    /**
     * Only snapshot types get a title. INQUIRY_COMMON_NEW looks at orderTypeNew; any other type,
     * or unparsable clientMeta, gives "".
     */
    public static String getSnapshotTitle(int viewHolderType, String clientMeta) {
        if (viewHolderType == Message.INQUIRY_SNAPSHOT) {
            return "患者资料";
        } else if (viewHolderType == Message.INQUIRY_COMMON_NEW) {
            JSONObject json = null;
            try {
                json = new JSONObject(clientMeta);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json != null) {
                String orderTypeNew = json.optString("orderTypeNew");
                switch (orderTypeNew) {
                    case "consultation":
                        return "会诊单资料";
                    case "baiduCharge":
                        return "开始咨询";
                    default:
                        return "患者资料";
                }
            }
        }
        return "";
    }

    /**
     * A missing or empty orderTypeNew, or unparsable clientMeta, selects INQUIRY_SNAPSHOT.
     */
    public static int getSnapshotType(String clientMeta) {
        int viewHolderType;
        String orderTypeNew = "";
        try {
            JSONObject json = new JSONObject(clientMeta);
            orderTypeNew = json.optString("orderTypeNew");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(orderTypeNew)) {
            viewHolderType = Message.INQUIRY_SNAPSHOT;
        } else {
            viewHolderType = Message.INQUIRY_COMMON_NEW;
        }
        return viewHolderType;
    }

    public static Message convertPushMessage(Context context, String pushMessage) {
        MessageMqtt messageMqtt = new MessageMqtt().convert(pushMessage);
        // Only channel 0 pushes pass through the control-event dispatch in handleMqttMessage.
        if (messageMqtt.channel == 0) {
            boolean result = handleMqttMessage(context, messageMqtt);
            if (!result) {
                return null;
            }
        }
        // Recall is checked for every channel. msg_title carries the id of the message to revoke,
        // and the recall push itself is never returned.
        if (messageMqtt.msg_type.equals("MsgRecallMsg")) {
            revokeMsg(context, messageMqtt.msg_title);
            return null;
        }
        // A hidden display_type drops the push unless its msg_type is in displayFilterExceptions.
        if (!TextUtils.isEmpty(messageMqtt.display_type) && isDisplayTypeHidden(messageMqtt.display_type) && !Arrays.asList(displayFilterExceptions).contains(messageMqtt.msg_type)) {
            return null;
        }
        Object[] result = resolveMsgDisplay(messageMqtt.from,messageMqtt.msg_type,messageMqtt.msg_desc,messageMqtt.client_meta,messageMqtt.msg_title);
        int viewHolderType = (int) result[0];
        String showText =  (String)result[1];
        messageMqtt.msg_desc =  (String)result[2];
        if (viewHolderType != -1) {
            Message message = Message.convertFromMqtt(BaseConfig.EUID, viewHolderType, showText, messageMqtt);
            // Only INQUIRY_SNAPSHOT messages fetch their snapshot content after conversion.
            if(viewHolderType == Message.INQUIRY_SNAPSHOT){
                // 问诊单
                requestSnapshot(context, message);
            }
            return message;
        }
        return null;
    }

    public static int getNotificationId(String topicId) {
        // Reads the last four characters of topicId as hex, giving ids 0 to 65535; for example, an
        // id ending in "00ff" gives 255. An empty topicId gives 0. Any other topicId needs at least
        // four trailing hex digits, or substring or parseInt throws. Topics that share those four
        // digits share the id.
        if (TextUtils.isEmpty(topicId)) {
            return 0;
        }
        return Integer.parseInt(topicId.substring(topicId.length() - 4), 16);
    }

    /**
     * In consultation topics (consultationTopic == 1), the listed types get a sender prefix. The
     * other doctor's messages are labelled according to LOCAL_DOCTOR and anyone else's as the
     * patient's; our own stay unprefixed. A null message or empty showText gives "".
     */
    public static String getUpdateDesc(int consultationTopic, String anotherDoctorId, Message lastestMsg) {
        if (lastestMsg == null) {
            return "";
        }
        String showText = lastestMsg.getShowText();
        if (TextUtils.isEmpty(showText)) {
            return "";
        }
        if (consultationTopic == 1) {
            switch (lastestMsg.getMsgType()) {
                case "MsgFullFeedBack":
                case "MsgNoticeDutyInfoList":
                case "MsgDiagnosis":
                case "MsgText":
                case "MsgSecretPresc":
                case "MsgGroupNormal":
                case "MsgGroupUrl":
                case "MsgH5":
                case "MsgInquiry":
                case "MsgPic":
                case "MsgPdf":
                case "MsgSound":
                case "MsgAppointmentMade":
                case "MsgAppointmentChanged":
                case "MsgAppointmentCancelledByDoctor":
                case "MsgAppointmentCancelledByPatient":
                case "MsgApplyForReInquiry":
                case "MsgNoticeDutyInfo":
                case "MsgNoticeAnnounce":
                case "MsgNoticeUrl":
                case "MsgCallSound":
                case "MsgThirdPartCallSound":
                case "MsgDutyInfo":
                case "MsgApplyForComment":
                case "MsgPatientInfoSnapshot":
                case "MsgComment":
                case "MsgEmergencyCallText":
                case "MsgArticle":
                    if (!lastestMsg.getFrom().contains(BaseConfig.EUID)) {
                        if (lastestMsg.getFrom().contains(anotherDoctorId)) {
                            showText = BaseConfigration.LOCAL_DOCTOR ? "专家：" + showText : "医生：" + showText;
                        } else {
                            showText = "患者：" + showText;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return showText;
    }

    // 获取指定topic下收发失败的消息
    public static Message getUploadFailMessagesByTopic(Context context, ImTopicBean topicBean) {
        // Returns the newest message in the topic with status "-1" that is newer than the topic's
        // latest message, or null. The topic must have a latest message.
        AbstractDao msgDB = DBManager.getInstance(context).getMsgDB();
        Message message = (Message) msgDB
                .queryBuilder()
                .where(MessageDao.Properties.TopicId.eq(topicBean.getTopicId()),
                        MessageDao.Properties.MsgTime.gt(topicBean.getLastestMsg().getMsgTime()),
                        MessageDao.Properties.Status.eq("-1"))
                .orderDesc(MessageDao.Properties.MsgTime).limit(1).unique();
        return message;
    }

    /**
     * The steps run in this order. The topic preview and unread counters are updated, the open
     * chat page is handed the message, the row is written with insertOrReplace (a repeat with the
     * same key overwrites it), the "new" time is saved, and finally a notification is shown. The
     * message is stored even when no topic is known.
     */
    public static void handleNewMessage(Context context, Message message) {
        TopicManager topicManager = TopicManager.getInstance(context);
        DBTopic topic = null;
        String topicId = message.getTopicId();
        topic = topicManager.getTopicByTopicId(topicId);
        if (topic != null) { // 会话存在
            // isNotSystem only excludes MsgSystem, so MsgSystemShowSummary still replaces the
            // preview text, status and time.
            if (isNotSystem(message.getMsgType())) {// 系统消息不更新底部显示
                String desc = getUpdateDesc(topic.getConsultationTopic(), topic.getAnotherDoctorId(), message);
                // getUpdateDesc returns "" when there is nothing to show; the showText from
                // resolveMsgDisplay is then kept.
                if (!TextUtils.isEmpty(desc)) {
                    message.setShowText(desc);
                }
                topic.setMsgDesc(message.getShowText());
                topic.setMsgSuccessTime(message.getMsgTime());
                topic.setMsgStatus(message.getStatus());
                topic.setDeleted(message.getDeleted());
            }
            if (!TextUtils.isEmpty(message.getOrderId())) {
                topic.setOrderId(message.getOrderId());
            }
            // A registered msgCallback with a matching topic id means this conversation is on
            // screen. It gets the message directly, and no unread is counted.
            if (msgCallback != null && topicId.equals(msgCallback.getTopicId())) {
                msgCallback.messageCallback(message);
                topicManager.updateTopic(topic, true);
            } else {
                // When the conversation is off screen, messages from others add one unread.
                // MsgSystem never touches the topic here, and MsgSystemShowSummary is counted
                // below instead.
                if (!message.getMsgType().equals("MsgSystem")&&!message.getMsgType().equals("MsgSystemShowSummary")) {
                    // This is an exact id match, so only messages whose from equals the current
                    // user skip the unread count.
                    if (!BaseConfig.EUID.equals(message.getFrom())) {
                        topic.setUnReadNum(topic.getUnReadNum() + 1);
                        LogUtil.Companion.d("logUnreadNum", "收到患者消息，不在对话页，未读消息自+1");
                        topicManager.increaseUnReadNum(1);
                    }
                    topicManager.updateTopic(topic, true);
                }
                // Summary messages add the unReadNum carried in clientMeta. A zero or missing
                // count adds nothing, but the topic is still saved. Empty or unparsable clientMeta
                // leaves the topic unsaved.
                if (message.getMsgType().equals("MsgSystemShowSummary")) {
                    String clientMeta = message.getClientMeta();
                    if (!TextUtils.isEmpty(clientMeta)) {
                        try {
                            JSONObject object = new JSONObject(clientMeta);
                            int unReadNum = object.optInt("unReadNum");
                            if (unReadNum > 0) {
                                topic.setUnReadNum(topic.getUnReadNum() + unReadNum);
                                topicManager.increaseUnReadNum(unReadNum);
                            }
                            topicManager.updateTopic(topic, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // When the topic is not loaded, the message reaches the chat page only if the topic is
            // in the cache and is the one on screen. No counters change.
            DBTopic cacheTopic = topicManager.getTopicFromCache(topicId);
            if (cacheTopic != null) {
                // 在对话页时才添加消息
                if (msgCallback != null && topicId.equals(msgCallback.getTopicId())) {
                    msgCallback.messageCallback(message);
                }
            }
        }

        AbstractDao msgDB = DBManager.getInstance(context).getMsgDB();
        msgDB.insertOrReplace(message);

        // Stores the latest message time, as a string, under "new".
        SharedPreferencesUtil.editSharedPreference(context, "new", String.valueOf(message.getMsgTime()));
        if (topic != null) {
            // 在对话页时不发送通知
            if (msgCallback != null && notificationCallback != null && topicId.equals(msgCallback.getTopicId())) {
                return;
            } else {
                // 通知栏更新未读消息总数
                int unreadCount = getUnreadCount(context);
                // 当前会话未读消息数
                int topicUnreadCount = topic.getUnReadNum();
                showNotification(context, message, unreadCount, topicUnreadCount);
            }
        } else {
            // For an unknown topic the per-topic count is 0, so the text gets no "[n条]" prefix.
            int topicUnreadCount = 0;
            // 通知栏更新未读消息总数
            int unreadCount = getUnreadCount(context);
            showNotification(context, message, unreadCount, topicUnreadCount);
        }
    }

    public static PendingIntent buildNotifyIntent(Context context, String topicId) {
        Intent intent;
        if (!TextUtils.isEmpty(topicId)) {
            DBTopic topic = TopicManager.getInstance(context).getTopicByTopicId(topicId);
            if (topic != null) {
                intent = new Intent(context, DoctorConsultIMActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("topicBean", topic);
                bundle.putBoolean("fromNotification", true);
                intent.putExtra("bundle", bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The topic's notification id doubles as the request code, so each topic keeps its
                // own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
                return PendingIntent.getActivity(context, getNotificationId(topicId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                intent = new Intent(context, DoctorEntryActivity.class);
            }
        } else {
            intent = new Intent(context, DoctorEntryActivity.class);
        }
        // A topic that is unknown opens the entry screen instead of the chat.
        return PendingIntent.getActivity(context, getNotificationId(topicId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns true only when this app's process is listed and is not in the foreground. A process
     * that is not listed, or any exception, gives false.
     */
    public static boolean isBackground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts [msg_desc, conferenceId] using the message type as the event name; a missing
     * conferenceId becomes "". Unparsable clientMeta returns false, so the push falls through to
     * the later checks in handleMqttMessage.
     */
    public static boolean handleCallEvent(MessageMqtt messageMqtt, String type) {
        try {
            if (type.equals("MsgCallPatientCallFail") ||
                    type.equals("MsgPhoneTooShort") ||
                    type.equals("MsgPhoneFinish") ||
                    type.equals("MsgCallDoctorCallFail")) {
                String client_message = messageMqtt.client_meta;
                JSONObject clientmeta_json = new JSONObject(client_message);
                String conferenceId = clientmeta_json.optString("conferenceId");
                List<String> data = new ArrayList<>();
                data.add(messageMqtt.msg_desc);
                data.add(conferenceId);
                EventBus.getDefault().post(new MessageEvent(type, data));
                return true;
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the type was consumed, even if an empty userId meant nothing was stored.
     * The two notice types return before to_type is read.
     */
    public static boolean handleStatusEvent(MessageMqtt messageMqtt, String messageType) {
        if (TextUtils.isEmpty(messageType)) {
            return false;
        }
        if (messageType.equals("MsgPaifangUnfinishNotice") || messageType.equals("MsgStudentSubmitDiagnosis")) {
            MsgCenter.fireNull("MsgPaifangUnfinishNotice");
            return true;
        }
        if (messageType.equals("NotifyNewVolunteerConsult")) {
            MsgCenter.fireNull("NotifyNewVolunteerConsult");
            return true;
        }
        String userId;
        // userId is from when to_type is "doctor" (case-insensitive), otherwise to. Each close
        // type stores its own code under "freePhoneStatus" plus that id.
        if (messageMqtt.to_type.equalsIgnoreCase("doctor")) {
            userId = messageMqtt.from;
        } else {
            userId = messageMqtt.to;
        }
        if (messageType.equals("MsgDoctorClosedCall")) {
            if (!TextUtils.isEmpty(userId)) {
                SharedPreferences.Editor editor = ZhongYiBangApplication.preferences.edit();
                editor.putInt("freePhoneStatus" + userId, 3);
                editor.apply();
                MsgCenter.fireNull("MsgDoctorClosedCall", userId);
                MsgCenter.fireNull("UpdateReminder");
            }
            return true;
        }
        if (messageType.equals("MsgPatientClosedCall")) {
            if (!TextUtils.isEmpty(userId)) {
                SharedPreferences.Editor editor = ZhongYiBangApplication.preferences.edit();
                editor.putInt("freePhoneStatus" + userId, 4);
                editor.apply();
                MsgCenter.fireNull("MsgPatientClosedCall", userId);
                MsgCenter.fireNull("UpdateReminder");
            }
            return true;
        }
        if (messageType.equals("MsgCallClosed")) {
            if (!TextUtils.isEmpty(userId)) {
                SharedPreferences.Editor editor = ZhongYiBangApplication.preferences.edit();
                editor.putInt("freePhoneStatus" + userId, 6);
                editor.apply();
                MsgCenter.fireNull("MsgCallClosed", userId);
                MsgCenter.fireNull("UpdateReminder");
            }
            return true;
        }
        if (messageType.equals("MsgPhoneFinish")) {//手机通话结束
            String client_message = messageMqtt.client_meta;
            String text = messageMqtt.msg_desc;
            if (!TextUtils.isEmpty(userId)) {
                SharedPreferences.Editor editor = ZhongYiBangApplication.preferences.edit();
                editor.putInt("freePhoneStatus" + userId, 5);
                editor.apply();
                MsgCenter.fireNull("MsgPhoneFinish", userId, client_message);
                MsgCenter.fireNull("UpdateReminder");
                // The payload matches handleCallEvent's: [msg_desc, conferenceId]. Unparsable
                // clientMeta skips only this post, not the status write or the MsgCenter events.
                try {
                    JSONObject clientmeta_json = new JSONObject(client_message);
                    String conferenceId = clientmeta_json.optString("conferenceId");
                    List<String> data = new ArrayList<>();
                    data.add(text);
                    data.add(conferenceId);
                    EventBus.getDefault().post(new MessageEvent(messageType, data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Skips MsgSystem, MsgSystemShowSummary and messages sent by the current user. unRead is the
     * total for the badge, and topicUnreadCount is the count for this conversation.
     */
    @SuppressLint("WrongConstant")
    public static void showNotification(Context context, Message message, int unRead, int topicUnreadCount) {
        if (!message.getMsgType().equals("MsgSystem")&&!message.getMsgType().equals("MsgSystemShowSummary")) {
            if (message.getFrom().equals(BaseConfig.EUID)) { // 不检查自己
                return;
            }
            String msgTitle = message.getMsgTitle();
            String showText = message.getShowText();
            String topicId = message.getTopicId();

            PendingIntent pendingIntent = buildNotifyIntent(context, topicId);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            // 图标、标题及点击跳转
            mBuilder
                    .setSmallIcon(R.drawable.iconmax)
                    .setContentTitle(msgTitle)
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId("101"); // 在Android8.0以上，需要创建并传入一个NotificationChannel的渠道，否则无法在状态栏看到图标
            }
            // 数量大于1时，进行拼接
            if (topicUnreadCount > 1) {
                // With 3 unread in the topic the text reads "[3条] " followed by the preview. A
                // count of 1 or 0 shows the preview alone.
                mBuilder.setContentText("[" + topicUnreadCount + "条] " + showText);
            } else {
                mBuilder.setContentText(showText);
            }
            //点击后自动消失
            Notification notification = mBuilder.build();
            // This plain assignment leaves FLAG_AUTO_CANCEL as the only flag and replaces any
            // flags the builder set.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // 设置桌面角标
            int notifyId = getNotificationId(topicId);
            // Uses the same per-topic id as the PendingIntent request code.
            BadgeUtil.getInstance(context.getApplicationContext()).showBadge(unRead, notification, notifyId);
        }
    }

    public static void requestSnapshot(Context context, Message message) {
        ChatRequestHelper.getInstance(context).getSnapshot(message);
    }

    public static boolean isNotSystem(String msgType) {
        return !"MsgSystem".equals(msgType);
    }

    // 通过Message生成需要的数据
    public static Message processMsg(Message message) {
        // Returns null for a hidden display type or a hidden view type (-1). Otherwise it fills in
        // viewHolderType, showText, the resolved msgDesc and the current user id on the same
        // object.
        if (message == null) {
            return null;
        }
        String displayType = message.getDisplayType();
        // 属于隐藏的类型
        if (!TextUtils.isEmpty(displayType) && isDisplayTypeHidden(displayType.toLowerCase())) {
            return null;
        }
        Object[] result = resolveMsgDisplay(message.getFrom(), message.getMsgType(), message.getMsgDesc(), message.getClientMeta(), message.getMsgTitle());
        int viewHolderType = (int) result[0];
        String showText =  (String)result[1];
        String msgDesc =  (String)result[2];
        message.setViewHolderType(viewHolderType);
        message.setShowText(showText);
        message.setMsgDesc(msgDesc);
        message.setUid(BaseConfig.EUID);
        if (message.getViewHolderType() != -1) {
            return message;
        } else {
            return null;
        }
    }

    // 新消息处理
    public static void processPushMessage(Context context, String pushMessage) {
        // Only channel 0 messages are stored and counted. Other channels are returned by
        // convertPushMessage but dropped here.
        Message message = convertPushMessage(context, pushMessage);
        // 只处理单聊接收的消息，其他的在convertPushMessage中处理
        if (message != null && message.getChannel() == 0) {
            handleNewMessage(context, message);
        }
    }

    // 注册对话页回调事件
    public static void registerMsgCallback(MessageCallback callback) {
        msgCallback = callback;
    }

    /**
     * 注册通知事件
     */
    public static void registerNoticeCallback(NotificationCallback callback) {
        notificationCallback = callback;
    }

    /**
     * The row is kept: it is marked deleted and switched to the REVOKE layout, with text chosen by
     * who sent it. The chat page sees the change before the DB update, and then the topic preview
     * takes the revoke text. An unknown msgId does nothing.
     */
    public static void revokeMsg(Context context, String msgId) {
        AbstractDao msgDB = DBManager.getInstance(context).getMsgDB();
        Message message = (Message) msgDB.queryBuilder()
                .where(MessageDao.Properties.MsgId.eq(msgId))
                .build().unique();
        if (message != null) {
            String move;
            if (message.getFrom().equals(BaseConfig.EUID)) {
                move = "您撤回了一条消息";
            } else {
                move = "对方撤回了一条消息";
            }
            message.setMsgDesc(move);
            message.setShowText(move);
            message.setDeleted(1);
            message.setViewHolderType(Message.REVOKE);

            if (msgCallback != null) {
                msgCallback.revokeMessage(message);
            }
            msgDB.update(message);

            updateTopic(context, message);
        }
    }

    public static void unRegisterMsgCallback() {
        msgCallback = null;
    }

    public static void unRegisterNoticeCallback() {
        notificationCallback = null;
    }

    public static void updateMessage(Context context, Message message) {
        AbstractDao msgDB = DBManager.getInstance(context).getMsgDB();
        msgDB.update(message);
    }

    /**
     * msgId must match a stored row. Status 0 takes sendTime as the message time, and a non-empty
     * filePath replaces msgDesc. The page is told first, then the row and the topic are updated.
     */
    public static void updateMsg(Context context, int msgStatus, String msgId, long sendTime, String filePath) {
        AbstractDao msgDB = DBManager.getInstance(context).getMsgDB();
        Message message = (Message) msgDB.queryBuilder()
                .where(MessageDao.Properties.MsgId.eq(msgId))
                .build().unique();
        message.setStatus(msgStatus);
        if (msgStatus == 0) {
            message.setMsgTime(sendTime);
        }
        if (!TextUtils.isEmpty(filePath)) {
            message.setMsgDesc(filePath);
        }

        if (msgCallback != null) {
            msgCallback.updateMessage(message);
        }
        msgDB.update(message);

        updateTopic(context, message);
    }

    /**
     * Status 0 moves the topic's success time; any other status moves its send time. MsgSystem
     * leaves the preview alone, while a non-empty orderId always updates the topic. If there is no
     * topic for the current user, nothing is saved.
     */
    public static void updateTopic(Context context, Message message) {
        AbstractDao topicDB = DBManager.getInstance(context).getTopicDB();
        String topicId = message.getTopicId();
        DBTopic topic = (DBTopic) topicDB.queryBuilder()
                .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID), DBTopicDao.Properties.TopicId.eq(topicId))
                .unique();
        if (topic != null) {
            if (!message.getMsgType().equals("MsgSystem")) {
                topic.setMsgDesc(message.getShowText());
                topic.setMsgStatus(message.getStatus());
                if (message.getStatus() == 0) {
                    topic.setMsgSuccessTime(message.getMsgTime());
                } else {
                    topic.setMsgSendTime(message.getMsgTime());
                }
            }
            if (!TextUtils.isEmpty(message.getOrderId())) {
                topic.setOrderId(message.getOrderId());
            }
            TopicManager.getInstance(context).updateTopic(topic, true);
        }
    }


}

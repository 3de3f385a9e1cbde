package com.zenmerix.mp.utils;

import android.content.Context;

import com.zenmerix.im.model.Message;
import com.zenmerix.mvp.db.DBManager;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.DBTopicDao;
import com.zenmerix.mvp.db.MessageDao;

import config.BaseConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summaries of the signed-in doctor's local chat database, sent to the server
 * (localMsgDbInfo / localTopicListInfo) so it can report topics that are out of step.
 */
public class DBCompareUtil {

    /**
     * JSON object keyed by topicId: {"num": local message count, "lastMsgId", "lastMsgTime"} of
     * the newest stored message.
     */
    @SuppressWarnings("unchecked")
    public static String getMsgString(Context context) {
        List<Message> messages = DBManager.getInstance(context).getMsgDB().queryBuilder()
                .where(MessageDao.Properties.Uid.eq(BaseConfig.EUID))
                .orderDesc(MessageDao.Properties.MsgTime)
                .list();
        JSONObject result = new JSONObject();
        try {
            for (Message message : messages) {
                String topicId = message.getTopicId();
                if (topicId == null) continue;
                JSONObject info = result.optJSONObject(topicId);
                if (info == null) {
                    // Newest first, so the first message seen is the topic's latest.
                    info = new JSONObject();
                    info.put("num", 0);
                    info.put("lastMsgId", message.getMsgId());
                    info.put("lastMsgTime", message.getMsgTime());
                    result.put(topicId, info);
                }
                info.put("num", info.optInt("num") + 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * JSON array of the local topics: topicId, orderId, unReadNum, msgSendTime.
     */
    @SuppressWarnings("unchecked")
    public static String getTopicsInfoString(Context context) {
        List<DBTopic> topics = DBManager.getInstance(context).getTopicDB().queryBuilder()
                .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID))
                .list();
        JSONArray result = new JSONArray();
        try {
            for (DBTopic topic : topics) {
                JSONObject info = new JSONObject();
                info.put("topicId", topic.getTopicId());
                info.put("orderId", topic.getOrderId());
                info.put("unReadNum", topic.getUnReadNum());
                info.put("msgSendTime", topic.getMsgSendTime());
                result.put(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}

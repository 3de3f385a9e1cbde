package com.zenmerix.mvp.db;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.function.im.topic.ITopicView;
import com.zenmerix.mvp.function.im.topic.TopicPresenter;

import config.BaseConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in doctor's conversation topics: stored in DBTopicDao, shown by the consult list
 * (the registered TopicOptionCallback) and counted for the unread badge. Topics of patients the
 * doctor has hidden (defriended) stay stored but are left out of the list and the count.
 * <p>
 * Every change of the total unread count is posted on EventBus as MessageEvent
 * "actionUnReadNum" with the count.
 */
public class TopicManager {

    /**
     * Implemented by the consult list.
     */
    public interface TopicOptionCallback {
        void topicInsert(DBTopic topic);

        void topicUpdate(DBTopic topic);

        void topicDelete(DBTopic topic);

        /**
         * The local store was emptied and should be filled again from the server.
         */
        void clearAndReload();

        /**
         * The local store was emptied.
         */
        void justClear();

        /**
         * Poll the server for new topics.
         */
        void loadTopic();

        /**
         * Fetch one topic from the server; isSkip opens it afterwards.
         */
        void loadTopicById(String topicId, boolean isSkip);
    }

    private static TopicManager instance;

    private final Context context;
    private TopicOptionCallback callback;
    /**
     * Topics made for opening a conversation that is not stored (yet), by topic id.
     */
    private final Map<String, DBTopic> cacheTopics = new HashMap<>();
    /**
     * Patients hidden by the doctor, as reported by the blacklist and changed in the app.
     */
    private final Set<String> deFriendIds = new HashSet<>();
    private int unReadNum;
    private boolean unReadCounted;
    private boolean remainingTopicList = true;

    private TopicManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TopicManager getInstance(Context context) {
        if (instance == null) {
            instance = new TopicManager(context);
        }
        return instance;
    }

    private DBTopicDao dao() {
        return DBManager.getInstance(context).getTopicDB();
    }

    public void registerTopicCallback(TopicOptionCallback callback) {
        this.callback = callback;
    }

    public void unRegisterTopicCallback() {
        this.callback = null;
    }

    /**
     * Called with the first page shown by the list; the unread count is taken from the store.
     */
    public void initData(List<DBTopic> topics) {
        updateUnReadNumFromDB();
    }

    /**
     * A page of visible topics, latest activity first.
     */
    public List<DBTopic> getTopicFromDB(int limit, int offset) {
        return dao().queryBuilder()
                .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID), DBTopicDao.Properties.Defriend.eq(false))
                .orderRaw("MAX(T.\"MSG_SUCCESS_TIME\", T.\"MSG_SEND_TIME\") DESC")
                .limit(limit)
                .offset(offset)
                .list();
    }

    /**
     * The stored topic with this id for the signed-in doctor, or null.
     */
    public DBTopic getTopicByTopicId(String topicId) {
        if (TextUtils.isEmpty(topicId)) {
            return null;
        }
        return dao().queryBuilder()
                .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID), DBTopicDao.Properties.TopicId.eq(topicId))
                .unique();
    }

    public void justCreateTopicInCache(DBTopic topic) {
        cacheTopics.put(topic.getTopicId(), topic);
    }

    public DBTopic getTopicFromCache(String topicId) {
        return topicId == null ? null : cacheTopics.get(topicId);
    }

    /**
     * Stores the topic; notify tells the list to redraw it (a hidden patient's topic is not shown).
     */
    public void updateTopic(DBTopic topic, boolean notify) {
        if (topic == null) {
            return;
        }
        dao().insertOrReplace(topic);
        if (notify) {
            if (callback != null && !topic.getDefriend()) {
                callback.topicUpdate(topic);
            }
            updateUnReadNumFromDB();
        }
    }

    /**
     * Stores the topic without telling the list.
     */
    public void createOrUpdateTopic(DBTopic topic) {
        dao().insertOrReplace(topic);
    }

    /**
     * Removes the stored topic without telling the list.
     */
    public void deleteTopic(DBTopic topic) {
        dao().deleteByKey(topic.getTopicId());
        cacheTopics.remove(topic.getTopicId());
    }

    /**
     * Stores topics that came from the server list. The local pull position and the hidden flag
     * of an already stored topic are kept; topics of hidden patients are taken off the list.
     */
    public void updateTopicAfterRequest(List<DBTopic> topics) {
        List<DBTopic> hidden = new ArrayList<>();
        for (DBTopic topic : topics) {
            DBTopic stored = getTopicByTopicId(topic.getTopicId());
            if (stored != null && stored != topic) {
                topic.setLastPullMsgTime(stored.getLastPullMsgTime());
                topic.setDefriend(stored.getDefriend());
            }
            if (deFriendIds.contains(topic.getPatientId())) {
                topic.setDefriend(true);
            }
            if (topic.getDefriend()) {
                hidden.add(topic);
            }
            cacheTopics.remove(topic.getTopicId());
        }
        dao().insertOrReplaceInTx(topics);
        if (callback != null) {
            for (DBTopic topic : hidden) {
                callback.topicDelete(topic);
            }
        }
        updateUnReadNumFromDB();
    }

    public boolean isRemainingTopicList() {
        return remainingTopicList;
    }

    public void setRemainingTopicList(boolean remainingTopicList) {
        this.remainingTopicList = remainingTopicList;
    }

    /**
     * Total unread messages of the visible topics, as last counted (counted from the store on
     * first use).
     */
    public int getUnReadNum() {
        if (!unReadCounted) {
            updateUnReadNumFromDB();
        }
        return unReadNum;
    }

    public void increaseUnReadNum(int num) {
        unReadNum += num;
        postUnReadNum();
    }

    public void updateUnReadNumFromDB() {
        List<DBTopic> topics = dao().queryBuilder()
                .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID), DBTopicDao.Properties.Defriend.eq(false))
                .list();
        int count = 0;
        for (DBTopic topic : topics) {
            count += topic.getUnReadNum();
        }
        unReadNum = count;
        unReadCounted = true;
        postUnReadNum();
    }

    private void postUnReadNum() {
        EventBus.getDefault().post(new MessageEvent<>("actionUnReadNum", unReadNum));
    }

    /**
     * Asks the list to poll the server for new topics.
     */
    public void loadTopic() {
        if (callback != null) {
            callback.loadTopic();
        }
    }

    /**
     * Adds patients reported hidden (one blacklist page at a time).
     */
    public void setDeFriendIds(List<String> patientIds) {
        deFriendIds.addAll(patientIds);
    }

    /**
     * The doctor hid (defriend true) or showed again a patient.
     */
    public void deFriendOption(String patientId, boolean defriend) {
        if (defriend) {
            deFriendIds.add(patientId);
        } else {
            deFriendIds.remove(patientId);
        }
        updateDeFriendTopic(patientId, defriend);
    }

    /**
     * Sets the hidden flag on the patient's stored topics and takes them off or puts them back on
     * the list.
     */
    public void updateDeFriendTopic(String patientId, boolean defriend) {
        List<DBTopic> topics = dao().queryBuilder()
                .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID), DBTopicDao.Properties.PatientId.eq(patientId))
                .list();
        boolean changed = false;
        for (DBTopic topic : topics) {
            if (topic.getDefriend() != defriend) {
                topic.setDefriend(defriend);
                dao().update(topic);
                notifyDeFriend(topic);
                changed = true;
            }
        }
        if (changed) {
            updateUnReadNumFromDB();
        }
    }

    /**
     * After the blacklist (or a topic poll) is complete: hides every stored topic of a hidden
     * patient that is still shown.
     */
    public void updateDeFriendTopicFinal() {
        if (deFriendIds.isEmpty()) {
            return;
        }
        List<DBTopic> topics = dao().queryBuilder()
                .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID),
                        DBTopicDao.Properties.Defriend.eq(false),
                        DBTopicDao.Properties.PatientId.in(deFriendIds))
                .list();
        for (DBTopic topic : topics) {
            topic.setDefriend(true);
            notifyDeFriend(topic);
        }
        if (topics.size() > 0) {
            dao().updateInTx(topics);
            updateUnReadNumFromDB();
        }
    }

    private void notifyDeFriend(DBTopic topic) {
        if (callback == null) {
            return;
        }
        if (topic.getDefriend()) {
            callback.topicDelete(topic);
        } else {
            callback.topicInsert(topic);
        }
    }

    /**
     * Opens the conversation of a stored topic; an unknown one is fetched from the server first.
     */
    public void enterTopicById(final Context activity, String topicId) {
        DBTopic topic = getTopicByTopicId(topicId);
        if (topic == null) {
            topic = getTopicFromCache(topicId);
        }
        if (topic != null) {
            openTopic(activity, topic);
        } else if (callback != null) {
            callback.loadTopicById(topicId, true);
        } else {
            new TopicPresenter(activity, new ITopicView() {
                @Override
                public void successGetTopicById(ImTopicBean topicBean, boolean isSkip) {
                    if (topicBean != null) {
                        openTopic(activity, new DBTopic(BaseConfig.EUID, topicBean));
                    }
                }
            }).getTopicById(topicId, true);
        }
    }

    /**
     * Leaves the current screen for the conversation of topicId.
     */
    public void backToConsult(Activity activity, String topicId) {
        enterTopicById(activity, topicId);
        activity.finish();
    }

    private void openTopic(Context from, DBTopic topic) {
        Intent intent = new Intent(from, DoctorConsultIMActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicBean", topic);
        intent.putExtra("bundle", bundle);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * Deletes the signed-in doctor's stored topics and messages and forgets the poll positions.
     * reload asks the list to fetch everything again; otherwise it is only emptied.
     */
    public void clearDB(Context context, boolean reload) {
        DBManager manager = DBManager.getInstance(context);
        manager.getMsgDB().queryBuilder()
                .where(MessageDao.Properties.Uid.eq(BaseConfig.EUID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        manager.getMsgDB().detachAll();
        dao().queryBuilder()
                .where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao().detachAll();
        cacheTopics.clear();
        remainingTopicList = true;
        SharedPreferencesUtil.editSharedPreference(context, "nextPollTimeNew", "");
        SharedPreferencesUtil.editSharedPreference(context, "nextPollTimeOld", "");
        unReadNum = 0;
        postUnReadNum();
        if (callback != null) {
            if (reload) {
                callback.clearAndReload();
            } else {
                callback.justClear();
            }
        }
    }

    /**
     * Forgets the in-memory state of the signed-out doctor; stored rows stay.
     */
    public void reset() {
        cacheTopics.clear();
        deFriendIds.clear();
        unReadNum = 0;
        unReadCounted = false;
        remainingTopicList = true;
        callback = null;
        dao().detachAll();
    }
}

package com.zenmerix.mvp.db;

import com.zenmerix.im.model.Message;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, sharing the identity scope chosen by DaoMaster.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig dBTopicDaoConfig;
    private final DaoConfig dBHerbMultipleDaoConfig;
    private final DaoConfig dBUrlCacheDaoConfig;

    private final MessageDao messageDao;
    private final DBTopicDao dBTopicDao;
    private final DBHerbMultipleDao dBHerbMultipleDao;
    private final DBUrlCacheDao dBUrlCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        dBTopicDaoConfig = daoConfigMap.get(DBTopicDao.class).clone();
        dBTopicDaoConfig.initIdentityScope(type);

        dBHerbMultipleDaoConfig = daoConfigMap.get(DBHerbMultipleDao.class).clone();
        dBHerbMultipleDaoConfig.initIdentityScope(type);

        dBUrlCacheDaoConfig = daoConfigMap.get(DBUrlCacheDao.class).clone();
        dBUrlCacheDaoConfig.initIdentityScope(type);

        messageDao = new MessageDao(messageDaoConfig, this);
        dBTopicDao = new DBTopicDao(dBTopicDaoConfig, this);
        dBHerbMultipleDao = new DBHerbMultipleDao(dBHerbMultipleDaoConfig, this);
        dBUrlCacheDao = new DBUrlCacheDao(dBUrlCacheDaoConfig, this);

        registerDao(Message.class, messageDao);
        registerDao(DBTopic.class, dBTopicDao);
        registerDao(DBHerbMultiple.class, dBHerbMultipleDao);
        registerDao(DBUrlCache.class, dBUrlCacheDao);
    }

    public void clear() {
        messageDaoConfig.clearIdentityScope();
        dBTopicDaoConfig.clearIdentityScope();
        dBHerbMultipleDaoConfig.clearIdentityScope();
        dBUrlCacheDaoConfig.clearIdentityScope();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public DBTopicDao getDBTopicDao() {
        return dBTopicDao;
    }

    public DBHerbMultipleDao getDBHerbMultipleDao() {
        return dBHerbMultipleDao;
    }

    public DBUrlCacheDao getDBUrlCacheDao() {
        return dBUrlCacheDao;
    }
}

package com.zenmerix.mvp.db;

import android.content.Context;

/**
 * The app's one local database (chat messages, topics, herb multiples, url cache) and its DAOs.
 */
public class DBManager {
    public static final String DB_NAME = "doctor_im.db";

    private static volatile DBManager instance;

    private final Context context;
    private final DaoSession daoSession;

    private DBManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this.context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    public MessageDao getMsgDB() {
        return daoSession.getMessageDao();
    }

    public DBTopicDao getTopicDB() {
        return daoSession.getDBTopicDao();
    }

    public DBHerbMultipleDao getMultipleDao() {
        return daoSession.getDBHerbMultipleDao();
    }

    public DBUrlCacheDao getUrlCacheDao() {
        return daoSession.getDBUrlCacheDao();
    }

    /**
     * Absolute path of the database file, e.g. for uploading it.
     */
    public String getDBPath() {
        return context.getDatabasePath(DB_NAME).getAbsolutePath();
    }
}

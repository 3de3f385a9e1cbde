package com.zenmerix.mvp.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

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
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this.context, DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Keeps the stored rows; only tables that are missing are created.
                DaoMaster.createAllTables(db, true);
            }
        };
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

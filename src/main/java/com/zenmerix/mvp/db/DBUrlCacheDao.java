package com.zenmerix.mvp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBURL_CACHE": cached server replies keyed by the MD5 of doctor, patient and url.
 */
public class DBUrlCacheDao extends AbstractDao<DBUrlCache, String> {

    public static final String TABLENAME = "DBURL_CACHE";

    /**
     * Properties of entity DBUrlCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DoctorId = new Property(0, String.class, "doctorId", false, "DOCTOR_ID");
        public final static Property PatientId = new Property(1, String.class, "patientId", false, "PATIENT_ID");
        public final static Property CacheJson = new Property(2, String.class, "cacheJson", false, "CACHE_JSON");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property UrlMD5 = new Property(4, String.class, "urlMD5", true, "URL_MD5");
    }

    public DBUrlCacheDao(DaoConfig config) {
        super(config);
    }

    public DBUrlCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBURL_CACHE\" (" +
                "\"DOCTOR_ID\" TEXT," +
                "\"PATIENT_ID\" TEXT," +
                "\"CACHE_JSON\" TEXT," +
                "\"URL\" TEXT," +
                "\"URL_MD5\" TEXT PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBURL_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBUrlCache entity) {
        stmt.clearBindings();
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(1, doctorId);
        }
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(2, patientId);
        }
        String cacheJson = entity.getCacheJson();
        if (cacheJson != null) {
            stmt.bindString(3, cacheJson);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String urlMD5 = entity.getUrlMD5();
        if (urlMD5 != null) {
            stmt.bindString(5, urlMD5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBUrlCache entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    public DBUrlCache readEntity(Cursor cursor, int offset) {
        DBUrlCache entity = new DBUrlCache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBUrlCache entity, int offset) {
        entity.setDoctorId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPatientId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrlMD5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(DBUrlCache entity, long rowId) {
        return entity.getUrlMD5();
    }

    @Override
    public String getKey(DBUrlCache entity) {
        if (entity != null) {
            return entity.getUrlMD5();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBUrlCache entity) {
        return entity.getUrlMD5() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

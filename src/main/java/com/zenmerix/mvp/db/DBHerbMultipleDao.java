/*
 * Converts DBHerbMultiple objects to and from rows of DBHERB_MULTIPLE for greenDAO's AbstractDao,
 * which calls these overrides when it inserts, updates or loads. The six columns keep one order
 * everywhere: Property ordinals 0 to 5, the CREATE TABLE list, bind slots 1 to 6 and cursor
 * offsets 0 to 5. A new column must go in the same place in all four. The key is the autoincrement
 * id, which is copied back to the entity after each insert.
 */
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
 * DAO for table "DBHERB_MULTIPLE": one herb dose multiple per doctor, patient and prescription type.
 */
public class DBHerbMultipleDao extends AbstractDao<DBHerbMultiple, Long> {

    public static final String TABLENAME = "DBHERB_MULTIPLE";

    /**
     * Properties of entity DBHerbMultiple.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true tie the id field to the "_id" column, which
         * SQLite numbers itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DoctorId = new Property(1, String.class, "doctorId", false, "DOCTOR_ID");
        public final static Property PatientId = new Property(2, String.class, "patientId", false, "PATIENT_ID");
        public final static Property PrescType = new Property(3, String.class, "prescType", false, "PRESC_TYPE");
        public final static Property Multiple = new Property(4, String.class, "multiple", false, "MULTIPLE");
        public final static Property HerbJson = new Property(5, String.class, "herbJson", false, "HERB_JSON");
    }

    public DBHerbMultipleDao(DaoConfig config) {
        super(config);
    }

    public DBHerbMultipleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both statements, so with ifNotExists true neither fails when the table
        // and index already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBHERB_MULTIPLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"DOCTOR_ID\" TEXT," +
                "\"PATIENT_ID\" TEXT," +
                "\"PRESC_TYPE\" TEXT," +
                "\"MULTIPLE\" TEXT," +
                "\"HERB_JSON\" TEXT);");
        // Allows one row per doctor, patient and prescription type, so a plain insert of a second
        // row with the same three values fails the constraint. SQLite counts NULLs as distinct in
        // a unique index, so rows with a null in any of the three never clash.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DBHERB_MULTIPLE_UNIQUE ON \"DBHERB_MULTIPLE\" (\"DOCTOR_ID\" ASC,\"PATIENT_ID\" ASC,\"PRESC_TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBHERB_MULTIPLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBHerbMultiple entity) {
        // The statement is reused between entities and null fields below are skipped. Without
        // clearing, a skipped slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets the INTEGER PRIMARY KEY take a new value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindString(2, doctorId);
        }
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(3, patientId);
        }
        String prescType = entity.getPrescType();
        if (prescType != null) {
            stmt.bindString(4, prescType);
        }
        String multiple = entity.getMultiple();
        if (multiple != null) {
            stmt.bindString(5, multiple);
        }
        String herbJson = entity.getHerbJson();
        if (herbJson != null) {
            stmt.bindString(6, herbJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBHerbMultiple entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the id is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBHerbMultiple readEntity(Cursor cursor, int offset) {
        DBHerbMultiple entity = new DBHerbMultiple();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBHerbMultiple entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDoctorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrescType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMultiple(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHerbJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBHerbMultiple entity, long rowId) {
        // For an INTEGER PRIMARY KEY the insert's row id is the key itself. The entity therefore
        // now carries the id that later updates and deletes need.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBHerbMultiple entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBHerbMultiple entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

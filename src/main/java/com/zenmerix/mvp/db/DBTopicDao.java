/*
 * Converts DBTopic objects to and from rows of DBTOPIC for greenDAO's AbstractDao, which calls
 * these overrides on insert, update and load. The 32 columns keep one order in Property ordinals 0
 * to 31, the CREATE TABLE list, bind slots 1 to 32 and cursor offsets 0 to 31. A new column must
 * go in the same place in all of them. Unlike the herb multiple table, the key is the text topic
 * id in the second column, not a generated number, so the caller must set it before inserting.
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
 * DAO for table "DBTOPIC": one conversation topic per row, keyed by topic id.
 */
public class DBTopicDao extends AbstractDao<DBTopic, String> {

    /**
     * Must match the quoted table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "DBTOPIC";

    /**
     * Properties of entity DBTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UID comes first but is an ordinary nullable column; the primary key is the next one.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        /**
         * The primary-key flag true makes topicId the key greenDAO uses to load, update and delete
         * by key.
         */
        public final static Property TopicId = new Property(1, String.class, "topicId", true, "TOPIC_ID");
        public final static Property OrderId = new Property(2, String.class, "orderId", false, "ORDER_ID");
        public final static Property TopicAbstractColor = new Property(3, String.class, "topicAbstractColor", false, "TOPIC_ABSTRACT_COLOR");
        public final static Property TopicAbstract = new Property(4, String.class, "topicAbstract", false, "TOPIC_ABSTRACT");
        public final static Property OrderTypeDisplayColor = new Property(5, String.class, "orderTypeDisplayColor", false, "ORDER_TYPE_DISPLAY_COLOR");
        public final static Property OrderTypeDisplay = new Property(6, String.class, "orderTypeDisplay", false, "ORDER_TYPE_DISPLAY");
        public final static Property OrderTypeDisplayNewFontColorHex = new Property(7, String.class, "orderTypeDisplayNewFontColorHex", false, "ORDER_TYPE_DISPLAY_NEW_FONT_COLOR_HEX");
        /**
         * Java primitive fields such as this int become NOT NULL INTEGER columns and are always
         * bound. String fields map to nullable TEXT columns.
         */
        public final static Property UnReadNum = new Property(8, int.class, "unReadNum", false, "UN_READ_NUM");
        public final static Property PatientId = new Property(9, String.class, "patientId", false, "PATIENT_ID");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property Defriend = new Property(10, boolean.class, "defriend", false, "DEFRIEND");
        public final static Property Consult = new Property(11, int.class, "consult", false, "CONSULT");
        public final static Property PatientName = new Property(12, String.class, "patientName", false, "PATIENT_NAME");
        public final static Property PatientHeadPic = new Property(13, String.class, "patientHeadPic", false, "PATIENT_HEAD_PIC");
        public final static Property PatientSex = new Property(14, String.class, "patientSex", false, "PATIENT_SEX");
        public final static Property PatientAge = new Property(15, String.class, "patientAge", false, "PATIENT_AGE");
        public final static Property PatientRemark = new Property(16, String.class, "patientRemark", false, "PATIENT_REMARK");
        public final static Property MsgDesc = new Property(17, String.class, "msgDesc", false, "MSG_DESC");
        /**
         * The three long time fields are stored as plain integers; nothing in this DAO fixes their
         * unit.
         */
        public final static Property MsgSendTime = new Property(18, long.class, "msgSendTime", false, "MSG_SEND_TIME");
        public final static Property MsgSuccessTime = new Property(19, long.class, "msgSuccessTime", false, "MSG_SUCCESS_TIME");
        public final static Property MsgStatus = new Property(20, int.class, "msgStatus", false, "MSG_STATUS");
        public final static Property LastPullMsgTime = new Property(21, long.class, "lastPullMsgTime", false, "LAST_PULL_MSG_TIME");
        public final static Property Deleted = new Property(22, int.class, "deleted", false, "DELETED");
        /**
         * FROM is an SQL keyword. It works as a column name only because every identifier in the
         * SQL here is double-quoted.
         */
        public final static Property From = new Property(23, String.class, "from", false, "FROM");
        public final static Property RemindText = new Property(24, String.class, "remindText", false, "REMIND_TEXT");
        public final static Property ConsultationTopic = new Property(25, int.class, "consultationTopic", false, "CONSULTATION_TOPIC");
        public final static Property Withdraw = new Property(26, boolean.class, "withdraw", false, "WITHDRAW");
        /**
         * The three ANOTHER_DOCTOR columns are plain nullable text with no link to any other
         * table.
         */
        public final static Property AnotherDoctorId = new Property(27, String.class, "anotherDoctorId", false, "ANOTHER_DOCTOR_ID");
        public final static Property AnotherDoctorName = new Property(28, String.class, "anotherDoctorName", false, "ANOTHER_DOCTOR_NAME");
        public final static Property AnotherDoctorHeadPic = new Property(29, String.class, "anotherDoctorHeadPic", false, "ANOTHER_DOCTOR_HEAD_PIC");
        public final static Property Price = new Property(30, String.class, "price", false, "PRICE");
        /**
         * VipLevel is ordinal 31. The columns PATIENT_NAME to PATIENT_REMARK, PATIENT_ID and
         * VIP_LEVEL share their names with the fields of DBPatientInfo.
         */
        public final static Property VipLevel = new Property(31, String.class, "vipLevel", false, "VIP_LEVEL");
    }

    public DBTopicDao(DaoConfig config) {
        super(config);
    }

    public DBTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE is skipped for an existing table. No index is made here
        // beyond the one SQLite keeps for the primary key.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TOPIC_ID is TEXT PRIMARY KEY NOT NULL, so inserting a topic whose id is null fails. A
        // plain insert of an id that already exists fails the primary-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTOPIC\" (" +
                "\"UID\" TEXT," +
                "\"TOPIC_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"ORDER_ID\" TEXT," +
                "\"TOPIC_ABSTRACT_COLOR\" TEXT," +
                "\"TOPIC_ABSTRACT\" TEXT," +
                "\"ORDER_TYPE_DISPLAY_COLOR\" TEXT," +
                "\"ORDER_TYPE_DISPLAY\" TEXT," +
                "\"ORDER_TYPE_DISPLAY_NEW_FONT_COLOR_HEX\" TEXT," +
                "\"UN_READ_NUM\" INTEGER NOT NULL," +
                "\"PATIENT_ID\" TEXT," +
                "\"DEFRIEND\" INTEGER NOT NULL," +
                "\"CONSULT\" INTEGER NOT NULL," +
                "\"PATIENT_NAME\" TEXT," +
                "\"PATIENT_HEAD_PIC\" TEXT," +
                "\"PATIENT_SEX\" TEXT," +
                "\"PATIENT_AGE\" TEXT," +
                "\"PATIENT_REMARK\" TEXT," +
                "\"MSG_DESC\" TEXT," +
                "\"MSG_SEND_TIME\" INTEGER NOT NULL," +
                "\"MSG_SUCCESS_TIME\" INTEGER NOT NULL," +
                "\"MSG_STATUS\" INTEGER NOT NULL," +
                "\"LAST_PULL_MSG_TIME\" INTEGER NOT NULL," +
                "\"DELETED\" INTEGER NOT NULL," +
                "\"FROM\" TEXT," +
                "\"REMIND_TEXT\" TEXT," +
                "\"CONSULTATION_TOPIC\" INTEGER NOT NULL," +
                "\"WITHDRAW\" INTEGER NOT NULL," +
                "\"ANOTHER_DOCTOR_ID\" TEXT," +
                "\"ANOTHER_DOCTOR_NAME\" TEXT," +
                "\"ANOTHER_DOCTOR_HEAD_PIC\" TEXT," +
                "\"PRICE\" TEXT," +
                "\"VIP_LEVEL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table with all its rows; the primary-key index goes with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBTopic entity) {
        // Null strings below are skipped rather than bound. The reused statement must therefore be
        // cleared first, or a skipped slot would keep the previous topic's value.
        stmt.clearBindings();
        String uid = entity.getUid();
        if (uid != null) {
            // uid is nullable and takes part in no constraint, so a null is simply left unbound.
            stmt.bindString(1, uid);
        }
        String topicId = entity.getTopicId();
        if (topicId != null) {
            // A null topic id leaves slot 2 NULL, which the NOT NULL key column rejects.
            stmt.bindString(2, topicId);
        }
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(3, orderId);
        }
        String topicAbstractColor = entity.getTopicAbstractColor();
        if (topicAbstractColor != null) {
            stmt.bindString(4, topicAbstractColor);
        }
        String topicAbstract = entity.getTopicAbstract();
        if (topicAbstract != null) {
            stmt.bindString(5, topicAbstract);
        }
        String orderTypeDisplayColor = entity.getOrderTypeDisplayColor();
        if (orderTypeDisplayColor != null) {
            stmt.bindString(6, orderTypeDisplayColor);
        }
        String orderTypeDisplay = entity.getOrderTypeDisplay();
        if (orderTypeDisplay != null) {
            stmt.bindString(7, orderTypeDisplay);
        }
        String orderTypeDisplayNewFontColorHex = entity.getOrderTypeDisplayNewFontColorHex();
        if (orderTypeDisplayNewFontColorHex != null) {
            stmt.bindString(8, orderTypeDisplayNewFontColorHex);
        }
        // Bind slots run one above the Property ordinal, e.g. unReadNum is ordinal 8 and slot 9.
        stmt.bindLong(9, entity.getUnReadNum());
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(10, patientId);
        }
        // true binds 1L and false binds 0L; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.getDefriend() ? 1L : 0L);
        stmt.bindLong(12, entity.getConsult());
        String patientName = entity.getPatientName();
        if (patientName != null) {
            stmt.bindString(13, patientName);
        }
        String patientHeadPic = entity.getPatientHeadPic();
        if (patientHeadPic != null) {
            stmt.bindString(14, patientHeadPic);
        }
        String patientSex = entity.getPatientSex();
        if (patientSex != null) {
            stmt.bindString(15, patientSex);
        }
        String patientAge = entity.getPatientAge();
        if (patientAge != null) {
            stmt.bindString(16, patientAge);
        }
        String patientRemark = entity.getPatientRemark();
        if (patientRemark != null) {
            stmt.bindString(17, patientRemark);
        }
        String msgDesc = entity.getMsgDesc();
        if (msgDesc != null) {
            stmt.bindString(18, msgDesc);
        }
        // Primitive fields need no null check and always overwrite their slot, e.g. a zero send
        // time is stored as 0, not NULL.
        stmt.bindLong(19, entity.getMsgSendTime());
        stmt.bindLong(20, entity.getMsgSuccessTime());
        stmt.bindLong(21, entity.getMsgStatus());
        stmt.bindLong(22, entity.getLastPullMsgTime());
        // deleted is an int, not a boolean, so any integer value is kept as given rather than
        // reduced to 1 or 0.
        stmt.bindLong(23, entity.getDeleted());
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(24, from);
        }
        String remindText = entity.getRemindText();
        if (remindText != null) {
            stmt.bindString(25, remindText);
        }
        stmt.bindLong(26, entity.getConsultationTopic());
        // withdraw is read through isWithdraw and defriend through getDefriend, but both use the
        // same 1/0 encoding.
        stmt.bindLong(27, entity.isWithdraw() ? 1L : 0L);
        String anotherDoctorId = entity.getAnotherDoctorId();
        if (anotherDoctorId != null) {
            stmt.bindString(28, anotherDoctorId);
        }
        String anotherDoctorName = entity.getAnotherDoctorName();
        if (anotherDoctorName != null) {
            stmt.bindString(29, anotherDoctorName);
        }
        String anotherDoctorHeadPic = entity.getAnotherDoctorHeadPic();
        if (anotherDoctorHeadPic != null) {
            stmt.bindString(30, anotherDoctorHeadPic);
        }
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(31, price);
        }
        String vipLevel = entity.getVipLevel();
        if (vipLevel != null) {
            // vipLevel is slot 32, the last of the 32 columns.
            stmt.bindString(32, vipLevel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBTopic entity) {
        // Wraps Android's SQLiteStatement in greenDAO's DatabaseStatement so one binding routine
        // serves both statement types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column, so it is read at offset + 1; offset is where this entity's
        // columns begin in the cursor row.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public DBTopic readEntity(Cursor cursor, int offset) {
        // Creates an empty topic and fills it through the three-argument readEntity.
        DBTopic entity = new DBTopic();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBTopic entity, int offset) {
        // Nullable text columns are checked with isNull, so SQL NULL becomes Java null.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopicAbstractColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTopicAbstract(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderTypeDisplayColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderTypeDisplay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderTypeDisplayNewFontColorHex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // NOT NULL columns are read without an isNull check; the primitive fields could not hold
        // null anyway.
        entity.setUnReadNum(cursor.getInt(offset + 8));
        entity.setPatientId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // A stored 1 reads as true and 0 reads as false.
        entity.setDefriend(cursor.getShort(offset + 10) != 0);
        entity.setConsult(cursor.getInt(offset + 11));
        entity.setPatientName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPatientHeadPic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPatientSex(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPatientAge(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPatientRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMsgDesc(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Times are read with getLong, matching the long fields and the bindLong calls that wrote
        // them.
        entity.setMsgSendTime(cursor.getLong(offset + 18));
        entity.setMsgSuccessTime(cursor.getLong(offset + 19));
        entity.setMsgStatus(cursor.getInt(offset + 20));
        entity.setLastPullMsgTime(cursor.getLong(offset + 21));
        // deleted comes back as the stored int, e.g. 2 stays 2, unlike the two boolean columns.
        entity.setDeleted(cursor.getInt(offset + 22));
        entity.setFrom(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRemindText(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setConsultationTopic(cursor.getInt(offset + 25));
        entity.setWithdraw(cursor.getShort(offset + 26) != 0);
        entity.setAnotherDoctorId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAnotherDoctorName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAnotherDoctorHeadPic(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPrice(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Offset 31 is the last column, matching vipLevel's ordinal 31 and bind slot 32.
        entity.setVipLevel(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    }

    @Override
    protected final String updateKeyAfterInsert(DBTopic entity, long rowId) {
        // The table has a TEXT primary key, so SQLite's rowId is not the key and is ignored. The
        // key is the topic id the entity already had before the insert.
        return entity.getTopicId();
    }

    @Override
    public String getKey(DBTopic entity) {
        if (entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getTopicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBTopic entity) {
        // A topic without an id counts as having no key, and because the column is NOT NULL, it
        // also cannot be inserted.
        return entity.getTopicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on stored topics.
        return true;
    }

}

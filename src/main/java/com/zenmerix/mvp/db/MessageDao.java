package com.zenmerix.mvp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenmerix.im.model.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE": chat messages, keyed by message id.
 */
public class MessageDao extends AbstractDao<Message, String> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property TopicId = new Property(2, String.class, "topicId", false, "TOPIC_ID");
        public final static Property OrderId = new Property(3, String.class, "orderId", false, "ORDER_ID");
        public final static Property From = new Property(4, String.class, "from", false, "FROM");
        public final static Property To = new Property(5, String.class, "to", false, "TO");
        public final static Property MsgType = new Property(6, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgTitle = new Property(7, String.class, "msgTitle", false, "MSG_TITLE");
        public final static Property MsgDesc = new Property(8, String.class, "msgDesc", false, "MSG_DESC");
        public final static Property ClientMeta = new Property(9, String.class, "clientMeta", false, "CLIENT_META");
        public final static Property DisplayType = new Property(10, String.class, "displayType", false, "DISPLAY_TYPE");
        public final static Property MsgTime = new Property(11, long.class, "msgTime", false, "MSG_TIME");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property Deleted = new Property(13, int.class, "deleted", false, "DELETED");
        public final static Property Channel = new Property(14, int.class, "channel", false, "CHANNEL");
        public final static Property LocalPath = new Property(15, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property ShowText = new Property(16, String.class, "showText", false, "SHOW_TEXT");
        public final static Property ViewHolderType = new Property(17, int.class, "viewHolderType", false, "VIEW_HOLDER_TYPE");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"UID\" TEXT," +
                "\"TOPIC_ID\" TEXT," +
                "\"ORDER_ID\" TEXT," +
                "\"FROM\" TEXT," +
                "\"TO\" TEXT," +
                "\"MSG_TYPE\" TEXT," +
                "\"MSG_TITLE\" TEXT," +
                "\"MSG_DESC\" TEXT," +
                "\"CLIENT_META\" TEXT," +
                "\"DISPLAY_TYPE\" TEXT," +
                "\"MSG_TIME\" INTEGER NOT NULL," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"DELETED\" INTEGER NOT NULL," +
                "\"CHANNEL\" INTEGER NOT NULL," +
                "\"LOCAL_PATH\" TEXT," +
                "\"SHOW_TEXT\" TEXT," +
                "\"VIEW_HOLDER_TYPE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(3, topicId);
        }
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(4, orderId);
        }
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(6, to);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(7, msgType);
        }
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(8, msgTitle);
        }
        String msgDesc = entity.getMsgDesc();
        if (msgDesc != null) {
            stmt.bindString(9, msgDesc);
        }
        String clientMeta = entity.getClientMeta();
        if (clientMeta != null) {
            stmt.bindString(10, clientMeta);
        }
        String displayType = entity.getDisplayType();
        if (displayType != null) {
            stmt.bindString(11, displayType);
        }
        stmt.bindLong(12, entity.getMsgTime());
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getDeleted());
        stmt.bindLong(15, entity.getChannel());
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(16, localPath);
        }
        String showText = entity.getShowText();
        if (showText != null) {
            stmt.bindString(17, showText);
        }
        stmt.bindLong(18, entity.getViewHolderType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        Message entity = new Message();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsgDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClientMeta(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDisplayType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMsgTime(cursor.getLong(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setDeleted(cursor.getInt(offset + 13));
        entity.setChannel(cursor.getInt(offset + 14));
        entity.setLocalPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShowText(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setViewHolderType(cursor.getInt(offset + 17));
    }

    @Override
    protected final String updateKeyAfterInsert(Message entity, long rowId) {
        return entity.getMsgId();
    }

    @Override
    public String getKey(Message entity) {
        if (entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        return entity.getMsgId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

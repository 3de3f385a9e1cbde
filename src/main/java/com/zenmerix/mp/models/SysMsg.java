/*
 * System message with an id, an integer type, a title, a description, a data string, a timestamp
 * and a read flag. Everything except the read flag is fixed at construction and has no setter.
 */
package com.zenmerix.mp.models;

public class SysMsg {
    /**
     * NOTIFYSYSTEM is the type value 0, and it is the only type constant declared here.
     */
    public static final int NOTIFYSYSTEM = 0;
    private String id;
    private int type;
    private String title;
    private String desc;
    private String data;
    private long timeStamp;
    /**
     * isread is not a constructor argument, so each new message starts unread (false).
     */
    private boolean isread;
    public SysMsg(String id,int type,String title,String desc,String data,long timeStamp){
        this.id = id;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.data = data;
        this.timeStamp = timeStamp;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getData() {
        return data;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean getIsread() {
        return isread;
    }

    /**
     * Takes a boxed Boolean and unboxes it on assignment, so passing null throws
     * NullPointerException.
     */
    public void setIsread(Boolean isread)   {
        this.isread = isread;
    }
}

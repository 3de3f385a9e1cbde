/*
 * Holds one entry of the picker and is Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor write and read the same four values in the same order:
 * name, id, level, selected. A change to one side must be made to the other, or the fields are
 * read shifted.
 */
package com.zenmerix.mvp.bean.doctorPay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the province / city / area picker. level is "province", "city" or "area"; areas
 * read from the local file have no id.
 */
public class AreaBean implements Parcelable {

    private String name;
    private String id;
    private String level;
    /**
     * Screen state; it is written to the Parcel too, so a ticked entry stays ticked after the
     * round trip.
     */
    private boolean selected;

    public AreaBean(String name, String id, String level) {
        this.name = name;
        this.id = id;
        this.level = level;
    }

    public AreaBean(String name, String level) {
        // This constructor passes a null id; Parcel.writeString accepts null, so such entries
        // still parcel and come back with a null id.
        this(name, null, level);
    }

    protected AreaBean(Parcel in) {
        name = in.readString();
        id = in.readString();
        level = in.readString();
        // The byte is 1 for true and 0 for false, matching writeToParcel.
        selected = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through this public static final field, which must be named
     * CREATOR.
     */
    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel in) {
            return new AreaBean(in);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(level);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}

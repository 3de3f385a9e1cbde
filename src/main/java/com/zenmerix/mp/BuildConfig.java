package com.zenmerix.mp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenmerix.medpartner";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "channel_xiaomi";
    public static final int VERSION_CODE = 12;
    public static final String VERSION_NAME = "1.3.1";
    public static final boolean LOG_DEBUG = false;
}

package com.zenmerix.im.util;

import java.util.UUID;

public class UUIDUtil {

    /**
     * A random UUID without dashes, 32 hex characters.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

package com.zenmerix.mp.utils;

/**
 * File name helpers.
 */
public class FucUtil {

    /**
     * Extension after the last dot, without the dot ("a.jpg" gives "jpg"); "" when there is none.
     */
    public static String getExtensionName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }
}

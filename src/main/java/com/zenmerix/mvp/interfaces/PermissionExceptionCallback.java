package com.zenmerix.mvp.interfaces;

/**
 * Implemented by a screen that can ask the user for a permission that an operation found missing.
 */
public interface PermissionExceptionCallback {

    void requestPermisson(String permission);
}

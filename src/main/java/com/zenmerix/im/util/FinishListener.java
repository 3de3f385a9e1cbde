package com.zenmerix.im.util;

/**
 * Receives the path of the compressed (or unchanged) picture.
 */
public interface FinishListener {
    void getFile(String path);
}

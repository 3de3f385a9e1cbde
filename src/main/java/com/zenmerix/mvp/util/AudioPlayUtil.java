package com.zenmerix.mvp.util;

import android.media.MediaPlayer;

/**
 * The one player for chat voice messages, so that starting one stops the other.
 */
public class AudioPlayUtil {
    private static AudioPlayUtil instance;

    private MediaPlayer mediaPlayer;

    private AudioPlayUtil() {
    }

    public static synchronized AudioPlayUtil getInstance() {
        if (instance == null) {
            instance = new AudioPlayUtil();
        }
        return instance;
    }

    /**
     * Stops whatever is playing and frees the player.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

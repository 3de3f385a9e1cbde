// Stand-in for iFlytek's SpeechRecognizer (com.iflytek.cloud), written from this app's callers.
// There is no speech engine in this build: the recognizer is created and takes its parameters,
// but startListening refuses with an error code, so no result is ever produced.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;

public class SpeechRecognizer {

    /**
     * Returned by startListening: no speech engine is available.
     */
    public static final int ERROR_NO_ENGINE = 21001;

    private final HashMap<String, String> parameters = new HashMap<>();
    private boolean destroyed;

    private SpeechRecognizer() {
    }

    /**
     * Creates a recognizer and reports the creation (code 0) to the listener.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (destroyed) {
            return false;
        }
        parameters.put(key, value);
        return true;
    }

    /**
     * Returns 0 when dictation starts; here always ERROR_NO_ENGINE, and the listener is not
     * called.
     */
    public int startListening(RecognizerListener listener) {
        return ERROR_NO_ENGINE;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        destroyed = true;
        parameters.clear();
        return true;
    }
}

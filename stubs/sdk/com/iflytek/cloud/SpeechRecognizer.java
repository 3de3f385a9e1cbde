// Stand-in for iFlytek's SpeechRecognizer (com.iflytek.cloud), written from this app's callers.
// Dictation records the microphone for real (16 kHz mono PCM through AudioRecord) and writes it to
// the "asr_audio_path" parameter as a WAV file when listening stops. There is no speech engine in
// this build, so the last result that follows carries no words.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public class SpeechRecognizer {

    /**
     * Returned by startListening: the microphone could not be opened (or the recognizer is
     * destroyed or already listening).
     */
    public static final int ERROR_AUDIO_RECORD = 20006;

    private static final int RATE = 16000;

    private final HashMap<String, String> parameters = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private AudioRecord record;
    private Thread reader;
    private volatile boolean stopping;
    private ByteArrayOutputStream pcm;
    private RecognizerListener listener;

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
     * Starts recording; returns 0, or ERROR_AUDIO_RECORD when it can't. onBeginOfSpeech follows.
     */
    public int startListening(RecognizerListener listener) {
        if (destroyed || record != null) {
            return ERROR_AUDIO_RECORD;
        }
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), RATE / 5);
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (RuntimeException e) {
            record = null;
            return ERROR_AUDIO_RECORD;
        }
        this.listener = listener;
        pcm = new ByteArrayOutputStream();
        stopping = false;
        final AudioRecord source = record;
        final ByteArrayOutputStream into = pcm;
        reader = new Thread(() -> {
            byte[] buffer = new byte[size];
            while (!stopping) {
                int read = source.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    break;
                }
                into.write(buffer, 0, read);
            }
        }, "speech-recorder");
        reader.start();
        main.post(listener::onBeginOfSpeech);
        return 0;
    }

    /**
     * Stops recording, writes the WAV file and delivers the last result.
     */
    public void stopListening() {
        final RecognizerListener done = listener;
        if (!finishRecording()) {
            return;
        }
        String path = parameters.get("asr_audio_path");
        if (path != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(wavHeader(pcm.size()));
                pcm.writeTo(out);
            } catch (IOException e) {
                main.post(() -> done.onError(new SpeechError(ERROR_AUDIO_RECORD, "录音文件写入失败")));
                return;
            }
        }
        main.post(() -> {
            done.onEndOfSpeech();
            done.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[]}"), true);
        });
    }

    /**
     * Stops recording and drops it, with no result.
     */
    public void cancel() {
        finishRecording();
    }

    public boolean destroy() {
        finishRecording();
        destroyed = true;
        parameters.clear();
        return true;
    }

    private boolean finishRecording() {
        if (record == null) {
            return false;
        }
        stopping = true;
        try {
            reader.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        record.stop();
        record.release();
        record = null;
        listener = null;
        return true;
    }

    private static byte[] wavHeader(int dataSize) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataSize);
        return header.array();
    }
}

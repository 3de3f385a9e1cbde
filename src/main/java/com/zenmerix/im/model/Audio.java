package com.zenmerix.im.model;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records one voice message to fileName (AAC in an .m4a file) and holds a player for playback.
 * msgId is the id of the message the recording belongs to.
 */
public class Audio {

    private final MediaPlayer player = new MediaPlayer();
    private final MediaRecorder recorder = new MediaRecorder();
    private String msgId;
    private String fileName;
    private long startTime;
    private int duration;

    public MediaPlayer getPlayer() {
        return player;
    }

    public MediaRecorder getRecorder() {
        return recorder;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Starts recording into fileName. Throws IllegalStateException when the microphone cannot be
     * used (for example without the record permission).
     */
    public void startRecord() throws IOException {
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(fileName);
        recorder.prepare();
        startTime = System.currentTimeMillis();
        duration = 0;
        recorder.start();
    }

    /**
     * Stops recording and sets the duration in whole seconds, rounded up.
     */
    public void stopRecord() {
        duration = (int) Math.ceil((System.currentTimeMillis() - startTime) / 1000d);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid file; treat it as too short.
            duration = 0;
        }
        recorder.reset();
    }

    /**
     * Length of the last recording in seconds.
     */
    public int getDuration() {
        return duration;
    }
}

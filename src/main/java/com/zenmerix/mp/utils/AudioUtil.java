/*
 * Pairs a MediaPlayer for playback with a SpeechRecognizer that turns speech into text while
 * recording it to iat.wav in the app's files directory. startListen clears earlier partial results
 * and starts recognition. Each result chunk is merged into resultMap under its sn field. The last
 * chunk passes the joined text and the audio file to the OnFinishListener. stopListen records the
 * time spoken in whole seconds and stops the recognizer, while reset cancels and destroys it.
 */
package com.zenmerix.mp.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtil;

public class AudioUtil {
    public long startTime;
    public int duration; //讲话时间
    public MediaPlayer player;
    public SpeechRecognizer recognizer;
    public int listenResultCode = 0;
    public Context context;
    /**
     * A LinkedHashMap keeps insertion order, so the joined text follows the order in which chunks
     * first arrived. A chunk whose sn was already seen replaces that text in place.
     */
    public HashMap<String, String> resultMap = new LinkedHashMap<>();
    public OnFinishListener finishListener;

    public AudioUtil(Context context) {
        this.context = context;

        player = new MediaPlayer();
        // Resetting after playback puts the player back in its idle state, so startPlay can set a
        // new data source.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
            }
        });

        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        // If creation fails, only a toast is shown; the parameters are not set and recognizer
        // stays null.
        if (recognizer == null) {
            ToastUtil.showCenter(context.getApplicationContext(), "语音识别异常");
        } else {
            //引擎类型(cloud: 在线引擎， local: 本地引擎）
            recognizer.setParameter("engine_type", "cloud");
            //点击语音识别后，持续识别说话多久
            recognizer.setParameter("vad_eos", "10000");
            //形式
            recognizer.setParameter("audio_format", "wav");
            //路径
            recognizer.setParameter("asr_audio_path", getLocalPath("iat.wav"));
        }

    }

    public int getDuration() {
        return duration;
    }

    /**
     * 初始化监听
     */

    public InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                ToastUtil.showCenter(context.getApplicationContext(), "初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 识别监听
     */
    public RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
            ToastUtil.showCenter(context.getApplicationContext(), "开始说话");
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            accumulateResult(recognizerResult);

            // Only the final chunk triggers onFinish; earlier chunks only update resultMap.
            if (isLast) {
                //得到音频路径
                File file = new File(getLocalPath("iat.wav"));
                //得到分析结果
                String result = accumulateResult(recognizerResult);
                if (finishListener != null) {
                    finishListener.onFinish(result, file);
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Error code 10118 is ignored without a message, 14002 adds a hint to the description,
            // and any other code shows its plain description.
            if (speechError.getErrorCode() == 10118) {
                // 10118 不提示
            } else if (speechError.getErrorCode() == 14002) {
                ToastUtil.showCenter(context.getApplicationContext(),
                        speechError.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                ToastUtil.showCenter(context.getApplicationContext(), speechError.getPlainDescription(true));

            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.finishListener = onFinishListener;
    }



    public final String accumulateResult(RecognizerResult result) {
        // The text comes from JsonParser, while sn is read separately from the same JSON. If that
        // parse fails, sn stays null and the text is stored under the null key, which
        // LinkedHashMap allows.
        String text = JsonParser.parseIatResult(result.getResultString());
        String sn = null;

        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Chunks are joined in map order; for example, sn 1 "hello" and sn 2 " world" give "hello
        // world".
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }

        return resultBuffer.toString();
    }

    public String getLocalPath(String path) {
        File externalFilesDir = context.getExternalFilesDir(null);
        // Falls back to internal storage when there is no external files directory, so the
        // recording still has a place to go.
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        return externalFilesDir.getAbsolutePath() + "/" + path;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Only the recognizer is cancelled and destroyed; the player is left as it is.
     */
    public void reset() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
        }

    }

    public void startListen() {
        resultMap.clear();
        // A nonzero code means listening did not start; startTime is recorded either way.
        listenResultCode = recognizer.startListening(recognizerListener);
        if (listenResultCode != 0) {
            ToastUtil.showCenter(context.getApplicationContext(), "听写失败,错误码：" + listenResultCode);
        } else {
            ToastUtil.showCenter(context.getApplicationContext(), "开始听写");
        }

        startTime = System.currentTimeMillis();
    }

    public void startPlay(String filePath) {
        try {
            // Any failure while setting the source, preparing or starting is logged, and playback
            // just does not happen.
            player.reset();
        //播放音乐
        player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopListen() {
        // The duration is rounded up; for example, 2300 ms gives 2.3 and a duration of 3.
        double time = (System.currentTimeMillis() - startTime) / 1000d;
        duration = (int) Math.ceil(time);

        recognizer.stopListening();
    }

    public interface OnFinishListener {
        void onFinish(String result, File file);
    }
}

/*
 * Plays one video from a URL passed as an intent extra, using a VideoView with the platform
 * MediaController, and keeps the playback position across pause and resume. jumpIntent launches
 * the screen. onCreate wires the controller and source through parseIntent. onPause saves the
 * position into resumePosition, and onResume restarts playback from it and shows the controls.
 */
package com.zenmerix.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.widgets.XLToolbar;

public class VideoPlayActivity extends ToolbarBaseActivity {

    public static final String VIDEO_URL = "videoUrl";

    public static void jumpIntent(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(VIDEO_URL, videoUrl);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    public XLToolbar toolbar;

    @BindView(R.id.video)
    public VideoView video;
    public MediaController mediaController;
    public int resumePosition;

    @Override
    public int getLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();

        toolbar.changeTheme(1);
    }


    public final void parseIntent() {
        String videoUrl = getIntent().getStringExtra(VIDEO_URL);
        //第一步：实例化媒体控制器
        mediaController = new MediaController(this);
        //第二步：将媒体控制器与VideoView关联
        video.setMediaController(mediaController);
        //第三步：为VideoView指定视频文件的位置
        video.setVideoURI(Uri.parse(videoUrl));
    }


    @Override
    public void onPause() {
        super.onPause();
        // The position is read before pausing, so it is the point where playback actually stopped;
        // it stays 0 until the first pause, so the first resume starts from the beginning.
        resumePosition = video.getCurrentPosition();
        video.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts and then jumps to the saved position, for example 42000 ms after a
        // pause at that point.
        video.start();
        video.seekTo(resumePosition);
        mediaController.show();
    }
}

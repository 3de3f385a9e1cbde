/*
 * Popup with three article choices (write, link, library) and a close button. onCreate loads the
 * six animations and starts the enter animations for the three choices, staggered by 10, 50 and 90
 * ms. It also watches touches on the root and treats any touch outside the four controls like the
 * close button. Choosing an entry opens that activity through ToolbarBaseActivity.jumpIntent and
 * finishes. Closing plays the exit animations in reverse order and finishes only when the write
 * exit animation ends.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.article.ArticleLibActivity;
import com.zenmerix.mvp.activity.article.LinkArticleActivity;
import com.zenmerix.mvp.activity.article.WriteArticleActivity;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;

/**
 *  添加文章 popup
 */
public class PopAddArticleActivity extends BaseActivity{
    @BindView(R.id.img_close)
    public ImageView imgClose;
    @BindView(R.id.root_layout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.tv_article_lib)
    public TextView tvArticleLib;
    @BindView(R.id.tv_article_link)
    public TextView tvArticleLink;
    @BindView(R.id.tv_article_write)
    public TextView tvArticleWrite;

    /**
     * Created on the main thread, so the delayed runnables that start animations run there too.
     */
    public Handler handler = new Handler();
    /**
     * Each view has its own Animation instances. The finish listener is attached only to
     * writeExitAnim, so the other exits do not close the popup.
     */
    public Animation writeEnterAnim;
    public Animation linkEnterAnim;
    public Animation libEnterAnim;
    public Animation writeExitAnim;
    public Animation linkExitAnim;
    public Animation libExitAnim;

    /**
     * Opens the given class with no transition, so the popup appears without an animation.
     */
    public static void jumpIntent(Activity activity, Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, whether by choice or by exit animation, fades out.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayout() {
        return R.layout.pop_add_article;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadAnimations();
        startEnterAnimations();
        initTouchListener();
    }

    @OnClick({R.id.img_close, R.id.tv_article_write, R.id.tv_article_link, R.id.tv_article_lib})
    public void onViewClicked(View view) {
        Class<?> targetActivity = null;
        switch (view.getId()) {
            case R.id.img_close: {
                // Returns early so the close button plays the exit sequence instead of navigating.
                startExitAnimations();
                return;
            }
            case R.id.tv_article_write: {
                targetActivity = WriteArticleActivity.class;
                break;
            }

            case R.id.tv_article_link: {
                targetActivity = LinkArticleActivity.class;
                break;
            }

            case R.id.tv_article_lib: {
                targetActivity = ArticleLibActivity.class;
                break;
            }
        }

        // Stays null for any id not listed, and then nothing happens.
        if(targetActivity != null){
            ToolbarBaseActivity.jumpIntent(this, targetActivity);
            finish();
        }
    }

    /**
     * Delays of 10, 50 and 90 ms make the three choices appear one after another, starting with
     * write.
     */
    public final void startEnterAnimations(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvArticleWrite.startAnimation(writeEnterAnim);
            }
        }, 10);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvArticleLink.startAnimation(linkEnterAnim);
            }
        }, 50);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvArticleLib.startAnimation(libEnterAnim);
            }
        }, 90);
    }

    public final void loadAnimations(){
        writeEnterAnim = AnimationUtils.loadAnimation(this, R.anim.button_in);
        linkEnterAnim = AnimationUtils.loadAnimation(this, R.anim.button_in);
        libEnterAnim = AnimationUtils.loadAnimation(this, R.anim.button_in);

        writeExitAnim = AnimationUtils.loadAnimation(this, R.anim.button_out);
        linkExitAnim = AnimationUtils.loadAnimation(this, R.anim.button_out);
        libExitAnim = AnimationUtils.loadAnimation(this, R.anim.button_out);
    }

    /**
     * Runs in reverse order of entry: lib at once, link after 50 ms, and write after 100 ms. The
     * popup finishes when the write animation, which starts last, ends.
     */
    public final void startExitAnimations(){
        tvArticleLib.startAnimation(libExitAnim);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvArticleLink.startAnimation(linkExitAnim);
            }
        }, 50);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvArticleWrite.startAnimation(writeExitAnim);
            }
        }, 100);

        // Attached after the write animation is posted but before it starts 100 ms later, so the
        // end callback is in place in time.
        writeExitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener(){
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on a choice or the close icon do nothing here and are left to the click
                // handlers.
                if(isEventInView(tvArticleWrite, event)
                    ||isEventInView(tvArticleLink, event)
                    ||isEventInView(tvArticleLib, event)
                    ||isEventInView(imgClose, event)){
                } else {
                    startExitAnimations();
                }
                // Returning false leaves the event unconsumed, so normal touch handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Compares the raw screen position of the touch against the view's on-screen bounds, with
     * strict inequalities so the edges count as outside. For example, a view at (100, 200) sized
     * 50 by 40 contains touches with 100 < x < 150 and 200 < y < 240.
     */
    public final boolean isEventInView(View view,MotionEvent event){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return event.getRawY() > top && event.getRawY() < bottom
                && event.getRawX() > left && event.getRawX() < right;
    }
}

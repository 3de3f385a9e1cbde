/*
 * Runs an Animation through this Handler's message queue. Each handled message advances one frame
 * and then reschedules itself after the animation's interval. Once the animation reports
 * completion, complete() is called instead.
 */
package com.zenmerix.mp.anims;

import android.os.Handler;
import android.os.Message;

public class AnimationExecutor extends Handler {

    /**
     * 要执行的动画
     */
    public Animation animation;

    public AnimationExecutor(Animation animation) {
        this.animation = animation;
    }

    public void execute() {
        if (!animation.isComplete()) {
            sendEmptyMessageDelayed(0, animation.getInterval());
        } else {
            animation.complete();
        }
    }

    public void executeNow() {
        if (!animation.isComplete()) {
            sendEmptyMessage(0);
        } else {
            animation.complete();
        }
    }

    public void stop() {
        // Pending messages are removed first, so a frame already queued cannot run after the
        // animation has been stopped.
        removeMessages(0);
        animation.stop();
    }

    public boolean isComplete() {
        return animation.isComplete();
    }

    @Override
    public void handleMessage(Message msg) {
        // 走一次动画
        animation.animate();
        execute();
    }

}

/*
 * Defines what an animation must provide so a driver can advance it one frame per interval, test
 * for completion, finish it, or stop it early.
 */
package com.zenmerix.mp.anims;

public abstract class Animation {

    /**
     * 每隔25毫秒一下
     */
    public static int INTERVAL = 25;
    /**
     * 每次平移步长
     */
    public static int STEP = 175;

    public interface AnimationCallBack {
        void completeCallback(int value);
    }

    public abstract void animate();

    public abstract void complete();

    public abstract void stop();

    public abstract boolean isComplete();


    public abstract int getInterval();
}

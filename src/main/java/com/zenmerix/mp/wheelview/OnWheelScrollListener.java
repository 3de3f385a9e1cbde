package com.zenmerix.mp.wheelview;

/**
 * Told when a WheelView starts being scrolled by the user and when it has settled on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}

/*
 * Moves its three children together by one vertical offset, pullDownY + pullUpY, in onLayout.
 * dispatchTouchEvent turns drags into that offset and a state, and hide animates the offset back.
 * The states run INIT, then RELEASE_TO_REFRESH or RELEASE_TO_LOAD while dragging, REFRESHING or
 * LOADING on release, DONE after refreshFinish, and INIT again once the offset reaches 0. The
 * child views are looked up on the first layout, so changeState and refreshFinish rely on a layout
 * having happened first.
 */
package com.zenmerix.mp.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerix.mp.R;

/**
 * Pull down to refresh, pull up to load more. Children in order: the refresh head (refresh_head:
 * pull_icon, refreshing_icon, state_tv), the content, which must implement Pullable (e.g.
 * PullableListView), and the load-more footer (load_more: pullup_icon, loading_icon,
 * loadstate_tv). Releasing past the head's (footer's) height calls onRefresh (onLoadMore); the
 * caller ends either with refreshFinish(SUCCEED or FAIL).
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * Result codes for refreshFinish; any value other than SUCCEED is shown as a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Gesture states; changeState updates the head and footer texts and icons to match each one.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    /** Drag distance is divided by this, so the content moves slower than the finger. */
    private static final float RESISTANCE = 2f;

    /**
     * Content that tells whether it is at its top (may be pulled down) or bottom (pulled up).
     */
    public interface Pullable {
        boolean canPullDown();

        boolean canPullUp();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private int state = INIT;
    /**
     * Set when REFRESHING or LOADING is entered, so that refreshFinish updates the matching head
     * or footer.
     */
    private boolean operationWasRefresh;
    /**
     * pullDownY stays at 0 or above (head offset) and pullUpY at 0 or below (footer offset).
     * dispatchTouchEvent only starts one while the other is 0.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Y of the previous event, used to turn each move into a delta.
     */
    private float lastY;
    /**
     * True once this gesture has moved the offset; from then on, each move is cancelled for the
     * content.
     */
    private boolean pulling;
    /**
     * Kept so that a new hide or a touch-down can cancel the running animation.
     */
    private ValueAnimator hideAnimator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private View refreshView;
    private View pullView;
    private View refreshingView;
    private TextView refreshStateTextView;
    private View pullableView;
    private View loadmoreView;
    private View pullUpView;
    private View loadingView;
    private TextView loadStateTextView;
    /**
     * Taken from the head and footer heights on every layout; these are the release thresholds and
     * the resting offsets while working.
     */
    private float refreshDist;
    private float loadmoreDist;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the running refresh or load-more and shows its result briefly.
     */
    public void refreshFinish(int refreshResult) {
        boolean succeed = refreshResult == SUCCEED;
        if (operationWasRefresh) {
            refreshingView.clearAnimation();
            refreshingView.setVisibility(View.GONE);
            refreshStateTextView.setText(succeed ? "刷新成功" : "刷新失败");
        } else {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
            loadStateTextView.setText(succeed ? "加载成功" : "加载失败");
        }
        // In DONE, move events are ignored until the offset returns to 0 and the state goes back
        // to INIT.
        changeState(DONE);
        // The result text stays visible for 800 ms; then hide(0) runs, and its final frame at 0
        // switches the state to INIT.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide(0);
            }
        }, 800);
    }

    private void changeState(int to) {
        state = to;
        // INIT resets both the head and the footer; the RELEASE states only turn the arrow around;
        // the working states swap the arrow for a spinner.
        switch (state) {
            case INIT:
                refreshStateTextView.setText("下拉刷新");
                pullView.setVisibility(View.VISIBLE);
                pullView.setRotation(0);
                refreshingView.clearAnimation();
                refreshingView.setVisibility(View.GONE);
                loadStateTextView.setText("上拉加载更多");
                pullUpView.setVisibility(View.VISIBLE);
                pullUpView.setRotation(0);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateTextView.setText("释放立即刷新");
                pullView.setRotation(180);
                break;
            case REFRESHING:
                operationWasRefresh = true;
                pullView.setVisibility(View.GONE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshingView.startAnimation(spin());
                refreshStateTextView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText("释放立即加载");
                pullUpView.setRotation(180);
                break;
            case LOADING:
                operationWasRefresh = false;
                pullUpView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(spin());
                loadStateTextView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    private static Animation spin() {
        // Spins around its own centre once per second and repeats until clearAnimation in
        // refreshFinish or INIT.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    /**
     * Animates the head or footer back to target (0, or its height while working).
     */
    private void hide(final float target) {
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        // The head is animated when it is open; otherwise the footer is. Footer values are negated
        // so that the target is always a positive distance. Example: pullUpY -150 while LOADING
        // with loadmoreDist 100 animates 150 to 100, leaving pullUpY at -100.
        final boolean down = pullDownY > 0;
        float from = down ? pullDownY : -pullUpY;
        hideAnimator = ValueAnimator.ofFloat(from, target);
        hideAnimator.setDuration(200);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (down) {
                    pullDownY = value;
                } else {
                    pullUpY = -value;
                }
                // Each frame requests a layout, so onLayout applies the new offset.
                requestLayout();
                // Only a return to 0 outside a running operation goes back to INIT.
                if (value == 0 && (state == DONE || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD || state == INIT)) {
                    changeState(INIT);
                }
            }
        });
        hideAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable pullable = (Pullable) pullableView;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                // A touch-down stops a return animation, so the finger takes over from the current
                // offset. While refreshing or loading, the animation is left to settle at the
                // resting height.
                if (hideAnimator != null && state != REFRESHING && state != LOADING) {
                    hideAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a 60 px finger move shifts the content 30 px.
                float dy = (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                // Moves are ignored while the result is shown.
                if (state == DONE) {
                    break;
                }
                // Continues an open head in either direction, or opens it only on a downward move
                // when the footer is closed, the content is at its top and nothing is loading. The
                // offset is clamped to [0, height].
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && pullable.canPullDown() && state != LOADING)) {
                    pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy));
                    pulling = true;
                } else if (pullUpY < 0 || (dy < 0 && pullable.canPullUp() && state != REFRESHING)) {
                    pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy));
                    pulling = true;
                }
                if (pulling) {
                    // While working, the state is kept and dragging only shifts the offset.
                    // Example: with a 120 px head, an offset of 130 gives RELEASE_TO_REFRESH, and
                    // dragging back to 100 returns to INIT.
                    if (state != REFRESHING && state != LOADING) {
                        if (pullDownY > 0) {
                            changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                        } else if (pullUpY < 0) {
                            changeState(-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT);
                        }
                    }
                    requestLayout();
                    // The content must not scroll or click while it is being pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release past the threshold starts the operation and calls the listener; a
                // cancelled gesture counts as a release.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                // Example: released at 200 with a 120 px head, the state becomes REFRESHING and
                // the head settles at 120 showing the spinner; otherwise it returns to 0.
                if (pullDownY > 0) {
                    hide(state == REFRESHING ? refreshDist : 0);
                } else if (pullUpY < 0) {
                    hide(state == LOADING ? loadmoreDist : 0);
                }
                break;
        }
        // The event, possibly rewritten to CANCEL, still reaches the children; returning true
        // keeps this layout receiving the rest of the gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void initViews() {
        // Children are read by index, so their order in the layout is fixed: head, content,
        // footer.
        refreshView = getChildAt(0);
        pullableView = getChildAt(1);
        loadmoreView = getChildAt(2);
        pullView = refreshView.findViewById(R.id.pull_icon);
        refreshingView = refreshView.findViewById(R.id.refreshing_icon);
        refreshStateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
        pullUpView = loadmoreView.findViewById(R.id.pullup_icon);
        loadingView = loadmoreView.findViewById(R.id.loading_icon);
        loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
        changeState(INIT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs once, on the first layout, when the inflated children are present.
        if (pullableView == null) {
            initViews();
        }
        refreshDist = refreshView.getMeasuredHeight();
        loadmoreDist = loadmoreView.getMeasuredHeight();
        // A positive offset moves everything down and shows the head above the content; a negative
        // one moves up and shows the footer below it. At 0, the head lies just above the top and
        // the footer just below the content.
        int offset = (int) (pullDownY + pullUpY);
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + pullableView.getMeasuredHeight());
        loadmoreView.layout(0, offset + pullableView.getMeasuredHeight(), loadmoreView.getMeasuredWidth(),
                offset + pullableView.getMeasuredHeight() + loadmoreView.getMeasuredHeight());
    }
}

/*
 * Animates two child views sideways in opposite directions on the X axis. Child 0 is the content
 * and child 1 is the button. On show, the button slides left by the width less a reserved gap
 * while the content slides in from the right edge to stop at that gap; hiding plays the same moves
 * back. The gap comes from the vsReserve attribute or setReserved. The view runs a show animation
 * by itself once it is first laid out.
 */
package widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lollipop.basemodule.R;

public class CustomViewSwitcher extends FrameLayout {
    /*预留的宽度，也就是子View的偏移量*/
    public float reservedWidth = 0;
    /**
     * These fields hold only the animators from the latest call; each new call creates fresh ones
     * and overwrites them.
     */
    public ObjectAnimator contentAnimator;
    public ObjectAnimator buttonAnimator;
    public AnimatorSet animatorSet;

    public CustomViewSwitcher(@NonNull Context context) {
        this(context, null);
    }

    public CustomViewSwitcher(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomViewSwitcher(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = null;
        if (attrs != null) {
            ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomViewSwitcher);
        }
        if (ta != null) {
            // getDimension turns vsReserve into pixels; with no attribute set the gap stays 0.
            reservedWidth = ta.getDimension(R.styleable.CustomViewSwitcher_vsReserve, reservedWidth);
            ta.recycle();
        }
        // Posted so it runs after the first layout, when getWidth is no longer 0; run earlier,
        // every position would be computed from a width of 0.
        post(new Runnable() {
            @Override
            public void run() {
                animateSwitch(CustomViewSwitcher.this, true);
            }
        });
    }

    public static void animateSwitch(CustomViewSwitcher switcher, boolean show) {
        switcher.startAnimation(show);
    }

    public final void startAnimation(boolean show) {
        final int childCount = getChildCount();
        // Needs exactly two children; any other count throws IllegalStateException before any
        // animator is made.
        if (childCount != 2) {
            throw new IllegalStateException("Switch can only have two child views");
        }
        //窗口从左到右，开始动画的位置为window的宽度，到中间，中间指有reserved空间的位置
        float[] positions = {0, -getWidth() + reservedWidth, getWidth(), reservedWidth};
        // With width 1000 and reservedWidth 200, show moves the button from 0 to -800 and the
        // content from 1000 to 200; hide runs both the other way.
        buttonAnimator = ObjectAnimator.ofFloat(getChildAt(1), View.TRANSLATION_X,
                new float[]{show ? positions[0] : positions[1], show ? positions[1] : positions[0]});
        contentAnimator = ObjectAnimator.ofFloat(getChildAt(0), View.TRANSLATION_X,
                new float[]{show ? positions[2] : positions[3], show ? positions[3] : positions[2]});
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(buttonAnimator, contentAnimator);
        animatorSet.start();
    }

    /**
     * The button is the second child, the one animated by buttonAnimator.
     */
    public View getButton() {
        return getChildAt(1);
    }

    public void setReserved(int reserved) {
        // Only the next call to startAnimation or showCancel uses the new gap; views already moved
        // keep their place.
        reservedWidth = reserved;
    }

    /**
     * 带动画监听器的切换
     *
     * @param show     是否显示
     * @param listener 动画监听器
     */
    public void showCancel(boolean show, Animator.AnimatorListener listener) {
        final int childCount = getChildCount();
        if (childCount != 2) {
            throw new IllegalStateException("Switch can only have two child views");
        }
        //窗口从左到右，开始动画的位置为window的宽度，到中间，中间指有reserved空间的位置
        float[] positions = {0, -getWidth() + reservedWidth, getWidth(), reservedWidth};
        buttonAnimator = ObjectAnimator.ofFloat(getChildAt(1), View.TRANSLATION_X,
                new float[]{show ? positions[0] : positions[1], show ? positions[1] : positions[0]});
        contentAnimator = ObjectAnimator.ofFloat(getChildAt(0), View.TRANSLATION_X,
                new float[]{show ? positions[2] : positions[3], show ? positions[3] : positions[2]});
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(buttonAnimator, contentAnimator);
        // The listener is added only to this new set, so it hears this animation alone, not ones
        // started later.
        animatorSet.addListener(listener);
        animatorSet.start();
    }
}

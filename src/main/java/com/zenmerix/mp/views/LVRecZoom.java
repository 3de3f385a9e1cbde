/*
 * Draws a row of count small rectangles and moves a red/gray boundary one slot per animation
 * cycle. startAnim builds a linear 700 ms ValueAnimator that repeats forever. Each repeat steps
 * position up when orientation is 1 and down otherwise, each frame triggers a redraw, and onDraw
 * colors the slots from position % count.
 */
package com.zenmerix.mp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVRecZoom extends View {

	public Paint			paint;

	public float			width		= 0;

	public float			height		= 0;

	public int				count		= 5;

	public float			zoom		= 1.0f;

	public int				position	= 0;

	public int				orientation	= 0;

	public ValueAnimator	animator	= null;

	public LVRecZoom(Context context) {
		this(context, null);
	}

	public LVRecZoom(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LVRecZoom(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	public final void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}

	public void setmOrientation(int orientation) {
		this.orientation = orientation;
		// Downward runs start at 10000 * count - 1 so the counter can fall for many cycles; with
		// count 5 that is 49999, whose remainder 4 puts the boundary at the last slot.
		this.position = orientation == 1 ? 0 : 10000 * count - 1;
	}

	public void startAnim() {
		// Stopping first keeps an older animator from still stepping position; stopAnim zeroes
		// position, so the start value is set again below.
		stopAnim();
		this.position = orientation == 1 ? 0 : 10000 * count - 1;
		animate(0.0f, 1.f, 700);
	}

	public final ValueAnimator animate(float start, float end, long duration) {
		animator = ValueAnimator.ofFloat(start, end);
		animator.setDuration(duration);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator value) {
				zoom = (float) value.getAnimatedValue();
				if (zoom < 0.2)
					zoom = 0.2f;
				invalidate();
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				super.onAnimationRepeat(animation);
				if (orientation == 1)
					position++;
				else
					position--;
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}
		});

		if (!animator.isRunning()) {
			animator.start();
		}

		return animator;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float spacing = width / count;

		for (int i = 0; i < count; i++) {
			if (orientation == 1) {
				// Example with count 5: orientation 1 and position 7 give 7 % 5 = 2, so slots 0
				// and 1 are red; the other direction with position 49998 gives 3, so slots 0 to 3
				// are gray and slot 4 is red.
				if (i >= position % count)
					paint.setColor(Color.GRAY);
				else
					paint.setColor(Color.RED);
			} else {
				if (i <= position % count)
					paint.setColor(Color.GRAY);
				else
					paint.setColor(Color.RED);
			}
			// Each rectangle is 15 by 5 px and starts at the centre of its slot.
			float startX = i * spacing + spacing / 2;
			canvas.drawRect(startX, height / 2, startX + 15, height / 2 + 5, paint);
		}
	}

	public void stopAnim() {
		if (animator != null) {
			clearAnimation();
			zoom = 0;
			position = 0;
			animator.setRepeatCount(0);
			animator.cancel();
			animator.end();
		}
	}

	/**
	 * Unlike stopAnim, this resets position to the start of the current direction, so the next
	 * draw shows every slot gray: remainder 0 with orientation 1, or count - 1 otherwise.
	 */
	public void stopAnimGray() {
		if (animator != null) {
			paint.setColor(Color.GRAY);
			clearAnimation();
			zoom = 0;
			if (orientation == 1)
				this.position = 0;
			else
				this.position = 10000 * count - 1;
			animator.setRepeatCount(0);
			animator.cancel();
			animator.end();
		}
	}
}

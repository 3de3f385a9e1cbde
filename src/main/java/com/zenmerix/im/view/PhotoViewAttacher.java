/*
 * Turns touch gestures on an ImageView into an image matrix. Every zoom or pan edits suppMatrix
 * and then goes through applyMatrix, which first clamps the translation with checkBounds and then
 * draws the base matrix followed by suppMatrix. update refits the base matrix and clears the zoom;
 * it runs on a layout change and must be called by the owner when the image changes. onTouch hands
 * each event to the scale detector before the gesture detector and settles with the parent view
 * which of them owns the gesture.
 */
package com.zenmerix.im.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Adds zooming to an ImageView: pinch to zoom, drag to pan a zoomed image, double tap to toggle
 * zoom, and a single-tap callback. The image is fitted to the view's center (base matrix) and the
 * user's zoom and pan are applied on top of that (supplementary matrix).
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Scales are relative to the fitted size, because getScale reads only suppMatrix: 1 is fitted,
     * double tap goes to 2.5, and pinching stops growing at 4.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2.5f;
    private static final float MAX_SCALE = 4f;

    /**
     * Called when the displayed photo is tapped; x and y are the tap position as fractions (0 to 1)
     * of the photo's displayed width and height.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer that each getScale call overwrites.
     */
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Checked against the scale before the step, so a step can overshoot the limits:
                // at 3.9 a factor of 1.1 gives 4.29. Shrinking may go down to 0.5, and ACTION_UP
                // then springs back to 1.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2f || factor > 1f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch, finger movement would also arrive as a scroll and pan the image.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are the old position minus the new one, hence the negation.
                // checkBounds then cancels any part of the move that would open a gap.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // Let a parent pager take the gesture when the image cannot move further sideways.
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                // Undoes the disallow set in onTouch for a zoomed image, once it has no room to
                // move in the drag direction.
                if (parent != null && isAtHorizontalEdge(distanceX)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // postScale multiplies, so the factor is relative. At 1.6 it is 2.5 / 1.6 = 1.5625
                // around the tap point.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // With the photo at left 100 and width 400, a tap at x 300 gives 0.5. Taps on
                    // the empty area around the photo return false.
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, x, y);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // The X scale combined with the Y skew gives the scale's magnitude. suppMatrix only gets
        // uniform scales and translations, so this is the zoom factor.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the view's own touch handling run when there is no image.
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Zoomed images keep the gesture; at base size a parent pager may take it.
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zooming out below the fitted size springs back to it.
                if (getScale() < MIN_SCALE) {
                    suppMatrix.reset();
                    applyMatrix();
                }
                break;
        }
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this listener.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refitting also clears the zoom, so it is limited to real frame changes.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    /**
     * Refits the current drawable to the view and clears any zoom; call after the image changes.
     */
    public void update() {
        suppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = imageView.getDrawable();
        // Sizes exclude padding. The early return leaves baseMatrix as identity until the view is
        // laid out and the drawable has a positive size.
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER fits the whole image with its aspect ratio kept. A 2000x1000 image in a 1000x1500
        // view is scaled by 0.5 to 1000x500, with a top offset of 500.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private void applyMatrix() {
        // Clamping happens before drawMatrix is built, so the drawn image matches the stored zoom.
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Keeps the image from being dragged off screen: a side smaller than the view is centered, a
     * larger one may not leave a gap at either edge.
     */
    private void checkBounds() {
        RectF rect = computeRect();
        if (rect == null) {
            return;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = 0;
        float dy = 0;
        if (rect.height() <= viewHeight) {
            // With a view height of 1500 and an image 500 high at top 0, dy is 500, which centers
            // the image at 500 to 1000.
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction is written into suppMatrix, so later pans start from the clamped
        // position.
        suppMatrix.postTranslate(dx, dy);
    }

    private boolean isAtHorizontalEdge(float distanceX) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return true;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        // The 1-pixel tolerance absorbs float rounding. An image no wider than the view cannot pan
        // sideways, so the parent may take the drag.
        if (rect.width() <= viewWidth + 1) {
            return true;
        }
        // A negative distanceX is a drag to the right, which is blocked once the left edge is in
        // view; a positive one is blocked at the right edge.
        return (distanceX < 0 && rect.left >= -1) || (distanceX > 0 && rect.right <= viewWidth + 1);
    }

    private RectF computeRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Built from both matrices rather than drawMatrix, so it includes suppMatrix changes that
        // applyMatrix has not drawn yet, as checkBounds needs.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(displayRect);
        return displayRect;
    }

    /**
     * The displayed bounds of the image in view coordinates, or null without an image.
     */
    public RectF getDisplayRect() {
        RectF rect = computeRect();
        // Returns a copy because computeRect reuses displayRect on every call.
        return rect == null ? null : new RectF(rect);
    }
}

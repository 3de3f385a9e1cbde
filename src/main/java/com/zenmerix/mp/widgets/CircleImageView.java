/*
 * Replaces the normal image drawing with a BitmapShader fill of a circle. On each draw, onDraw
 * gets a bitmap from toBitmap and maps it with a center-crop matrix. It then fills the largest
 * circle centered in the padded content area. The three setImage overrides drop the cached bitmap,
 * so a new image gets a freshly sized one.
 */
package com.zenmerix.mp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image center-cropped into the largest circle that fits the view.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Anti-aliasing smooths the circle's edge; its shader is replaced on every draw.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Cache for drawables that are not BitmapDrawables, reused across draws until the image
     * changes.
     */
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Cleared so the next draw allocates a bitmap sized for the new drawable.
        bitmap = null;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = null;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Content size excludes padding; before layout, or with padding at least as large as the
        // view, it is zero or negative and nothing is drawn.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap source = toBitmap(drawable, width, height);
        if (source == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Center crop: scale so the shorter side fills the view, then center the longer side.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        // Example: content 100x100, source 200x100. The scale is max(0.5, 1.0) = 1.0, dx = (100 -
        // 200) / 2 = -50 and dy = 0, so the middle 100 px of the width show.
        float dx = (width - source.getWidth() * scale) / 2f + getPaddingLeft();
        float dy = (height - source.getHeight() * scale) / 2f + getPaddingTop();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dx, dy);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        // The shorter side sets the radius: content 100x60 gives radius 30, centered in the
        // content area.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, bitmapPaint);
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is drawn directly, without the cache.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables (colors, transitions, vectors) are rendered once into a cached bitmap.
        if (bitmap == null) {
            // Drawables without an intrinsic size (reporting -1 or 0) are rendered at the content
            // size instead.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } else {
            // The reused cache is cleared to transparent first, so a translucent drawable does not
            // draw over the previous frame's pixels.
            bitmap.eraseColor(0);
        }
        Canvas c = new Canvas(bitmap);
        // Bounds cover the whole bitmap, so the drawable fills it at its cached size.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(c);
        return bitmap;
    }
}

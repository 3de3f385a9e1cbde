/*
 * Wraps Glide to load images from URL strings, GlideUrl values and files, either straight into an
 * ImageView or as an unstarted bitmap request for the caller to finish. Two shared static
 * RequestOptions set decode format, a 15-second timeout and matching placeholder and error
 * drawables. Overloads that take a size clone these options before overriding, so the shared
 * instances keep no size. Overloads taking an Activity, Context or Fragment get a RequestManager
 * through Glide.with and forward to the RequestManager overload. The background variant decodes at
 * full size, then shrinks and masks the bitmap through resizeBitmap and createCircleImage.
 */
package com.zenmerix.imgloaderlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImgLoadUtil {

    /**
     * Bounds that createCircleImage passes to resizeBitmap; the result fits within 400 by 500
     * unless the 0.1 floor takes over.
     */
    public static final int SMALL_MAX_WIDTH = 400;
    public static final int SMALL_MAX_HEIGHT = 500;

    /**
     * Lowest factor resizeBitmap will use: the width value applies when height is the tighter
     * axis, and the height value otherwise.
     */
    public static final float MIN_SCALE_WIDTH = 0.1f;
    public static final float MIN_SCALE_HEIGHT = 0.1f;

    /**
     * Shared by every caller, so methods that set a size clone it first; an override on the shared
     * instance would carry that size into later requests. The timeout is in milliseconds.
     */
    public static final RequestOptions circleOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(com.lollipop.imgloaderlib.R.drawable.loading_circle)
            .timeout(15000)
            .error(com.lollipop.imgloaderlib.R.drawable.loading_circle);

    public static final RequestOptions squareOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(com.lollipop.imgloaderlib.R.drawable.loading_square)
            .timeout(15000)
            .error(com.lollipop.imgloaderlib.R.drawable.loading_square);

    /**
     * Returns null when bitmap is null; otherwise drawable must be non-null. The drawable is
     * stretched to the resized bitmap's size and drawn first, so its alpha becomes the mask for
     * the SRC_IN draw that follows.
     */
    public static Bitmap createCircleImage(Drawable drawable, Bitmap bitmap) {
        Bitmap result = null;
        bitmap = resizeBitmap(bitmap, SMALL_MAX_WIDTH, SMALL_MAX_HEIGHT);
        if (bitmap != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            result = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            drawable.draw(canvas);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Keep the bitmap's pixels only where the drawable was painted
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Drawing a recycled bitmap throws, hence the check. After drawing, the resized bitmap
            // is recycled and must not be used again; result is the only output.
            if (!bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
                bitmap.recycle();
            }
        }
        return result;
    }

    /**
     * Nothing loads until the caller calls into on the returned builder.
     */
    public static RequestBuilder<Bitmap> loadDefaultCircle(Context context, String url) {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(circleOptions);
    }

    /**
     * The size applies to this request only; for example, 100 and 100 asks Glide to decode to 100
     * by 100.
     */
    public static RequestBuilder<Bitmap> loadDefaultCircle(Context context, String url, int width, int height) {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(circleOptions.clone().override(width, height));
    }

    public static void loadDefaultCircle(Activity activity, String url, ImageView imageView) {
        loadDefaultCircle(Glide.with(activity), url, imageView);
    }

    public static void loadDefaultCircle(Context context, String url, ImageView imageView) {
        loadDefaultCircle(Glide.with(context), url, imageView);
    }

    public static void loadDefaultCircle(Fragment fragment, String url, ImageView imageView) {
        loadDefaultCircle(Glide.with(fragment), url, imageView);
    }

    /**
     * Unlike the builder-returning overloads, this omits asBitmap, so the view receives a
     * Drawable.
     */
    public static void loadDefaultCircle(RequestManager manager, String url, ImageView imageView) {
        manager
                .load(url)
                .apply(circleOptions)
                .into(imageView);
    }

    public static RequestBuilder<Bitmap> loadDefaultSquare(Context context, @NonNull GlideUrl url, int width, int height) {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(squareOptions.clone().override(width, height));
    }

    public static RequestBuilder<Bitmap> loadDefaultSquare(Context context, String url) {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(squareOptions);
    }

    public static RequestBuilder<Bitmap> loadDefaultSquare(Context context, String url, int width, int height) {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(squareOptions.clone().override(width, height));
    }

    /**
     * Lets callers reuse a RequestManager they already hold instead of looking one up for each
     * call.
     */
    public static RequestBuilder<Bitmap> loadDefaultSquare(RequestManager manager, String url) {
        return manager
                .asBitmap()
                .load(url)
                .apply(squareOptions);
    }

    public static void loadDefaultSquare(Activity activity, String url, ImageView imageView) {
        loadDefaultSquare(Glide.with(activity), url, imageView);
    }

    public static void loadDefaultSquare(Context context, String url, ImageView imageView) {
        loadDefaultSquare(Glide.with(context), url, imageView);
    }

    /**
     * Applies the square defaults first, then a transform that rounds all four corners by radius
     * pixels; a radius of 0 leaves square corners.
     */
    public static void loadDefaultSquare(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(squareOptions)
                .apply(RequestOptions.bitmapTransform(
                        new GranularRoundedCorners(
                                radius,
                                radius,
                                radius,
                                radius)))
                .into(imageView);
    }

    public static void loadDefaultSquare(Context context, String url, ImageView imageView, int width, int height) {
        loadDefaultSquare(context, url, width, height).into(imageView);
    }

    /**
     * Only the given options apply, so any placeholder, error drawable or timeout must come from
     * them.
     */
    public static void loadDefaultSquare(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadDefaultSquare(Fragment fragment, String url, ImageView imageView) {
        loadDefaultSquare(Glide.with(fragment), url, imageView);
    }

    public static void loadDefaultSquare(RequestManager manager, String url, ImageView imageView) {
        loadDefaultSquare(manager, url).into(imageView);
    }

    /**
     * Loads a local file with the same square defaults and per-call size as the URL overloads.
     */
    public static void loadFileBitmap(Context context, File file, ImageView imageView, int width, int height) {
        Glide.with(context)
                .asBitmap()
                .load(file)
                .apply(squareOptions.clone().override(width, height))
                .into(imageView);
    }

    /**
     * Applies no options, so this class adds no placeholder, error drawable or timeout here.
     */
    public static void loadNoDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Requests the original size so createCircleImage starts from full pixels; resizeBitmap then
     * scales the bitmap toward 400 by 500.
     */
    public static void loadWithBackground(Context context, String url, final ImageView imageView, final Drawable background) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(squareOptions.clone().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .into(new BitmapImageViewTarget(imageView) {
                    // Overriding onResourceReady replaces the target's default handling and
                    // ignores transition, so the view shows only the masked bitmap.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap circleImage = createCircleImage(background, resource);
                        imageView.setImageBitmap(circleImage);
                    }

                });
    }

    /**
     * Pair with resume on the same context; requests stay paused until then.
     */
    public static void pause(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * Scales the bitmap to fit within the given bounds, never scaling below the minimum factor.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // A null bitmap is returned unchanged.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleWidth = (float) maxWidth / width;
            float scaleHeight = (float) maxHeight / height;
            Matrix matrix = new Matrix();
            // Both axes take the smaller factor so both sides fit. For example, 800x1000 into
            // 400x500 gives 0.5 on each axis and a 400x500 result. Smaller sources grow: 200x100
            // gives factors 2.0 and 5.0, takes 2.0, and yields 400x200.
            if (scaleHeight < scaleWidth) {
                // The minimum of 0.1 is applied before both axes take the same factor.
                scaleWidth = Math.max(scaleHeight, MIN_SCALE_WIDTH);
                scaleHeight = scaleWidth;
            } else {
                // With 10000x2000, the factors are 0.04 and 0.25. Since 0.04 is the smaller, it is
                // raised to 0.1, giving 1000x200, which is wider than maxWidth.
                scaleHeight = Math.max(scaleWidth, MIN_SCALE_HEIGHT);
                scaleWidth = scaleHeight;
            }

            matrix.postScale(scaleWidth, scaleHeight);
            // Passing true filters the pixels while scaling, and the whole source area is used.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    /**
     * Restarts requests that pause stopped for the same context.
     */
    public static void resume(Context context) {
        Glide.with(context).resumeRequests();
    }
}

/*
 * Bitmap helpers that read image dimensions, decode a file downsampled to a view size, and fit a
 * bitmap into a box. They also mask a bitmap into a shape and write bitmaps out as JPEG.
 * createCircleImage chains resizeBitmap with a PorterDuff SRC_IN draw and recycles the
 * intermediate bitmap it draws from. The size constants set the target boxes, and the MIN_SCALE
 * values set the smallest factor resizeBitmap applies to an axis.
 */
package com.zenmerix.im.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {
    public static final int LOAD_MAX_WIDTH = 200;
    public static final int LOAD_MAX_HEIGHT = 200;

    public static final int BIG_MAX_WIDTH = 1000;
    public static final int BIG_MAX_HEIGHT = 1000;

    public static final int SMALL_MAX_WIDTH = 400;
    public static final int SMALL_MAX_HEIGHT = 500;

    public static final int SMALL_MIN_WIDTH = 200;
    public static final int SMALL_MIN_HEIGHT = 200;

    /**
     * When the fitting scale drops to or below these, resizeBitmap uses them on the other axis
     * instead of scaling uniformly, which changes the aspect ratio.
     */
    public static final float MIN_SCALE_WIDTH = 0.33f;
    public static final float MIN_SCALE_HEIGHT = 0.33f;

    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; the result
        // is in {width, height} order.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        return new int[]{width, height};
    }

    public static String getThumbnailUrl(String url, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Other URLs get "-maxWidth-maxHeight" appended, so "abc" with 200, 200 becomes
        // "abc-200-200"; only the listed all-lower or all-upper extensions are matched, so "x.Jpg"
        // gets the suffix.
        if (url.endsWith("png") || url.endsWith("jpg") || url.endsWith("jpeg") || url.endsWith("PNG") || url.endsWith("JPG") || url.endsWith("JPEG")) {
            return url;
        } else {
            return url + "-" + maxWidth + "-" + maxHeight;
        }
    }

    /**
     * 加载Bitmap
     */
    public static Bitmap loadBitmap(String path, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        float widthScale = ((float) options.outWidth) / viewWidth;
        float heightScale = ((float) options.outHeight) / viewHeight;

        // The larger ratio wins so both sides fit: 4000x3000 into 200x200 gives ratios 20 and 15,
        // so the sample size is 20, which the decoder lowers to a power of two (16), so the result
        // can be larger than the view.
        float scale = heightScale > widthScale ? heightScale : widthScale;
        options.inSampleSize = Math.round(scale);
        if (options.inSampleSize < 1) {
            options.inSampleSize = 1;
        }

        // The second pass decodes the downsampled pixels, and decodeFile returns null when the
        // file cannot be decoded.
        options.inJustDecodeBounds = false;
        long start = System.currentTimeMillis();
        Bitmap result = BitmapFactory.decodeFile(path, options);
        long end = System.currentTimeMillis();
        Log.d("DEBUG", "load image cost: " + (end - start));
        return result;
    }

    /**
     * 重置Bitmap
     */
    public static Bitmap resizeBitmap(Bitmap src, int reqWidth, int reqHeight) {
        if (src != null) {
            int bWidth = src.getWidth();
            int bHeight = src.getHeight();

            float widthScale = reqWidth * 1.0f / bWidth;
            float heightScale = reqHeight * 1.0f / bHeight;

            Matrix mat = new Matrix();
            // The smaller scale makes the result fit the box and may exceed 1, so 100x100 into
            // 400x500 grows to 400x400. For 2000x500 into 400x500 the width scale is 0.2, so the
            // matrix applies 0.2 across and 0.33 down, giving about 400x165.
            if (heightScale < widthScale) {
                if (heightScale > MIN_SCALE_HEIGHT) {
                    mat.postScale(heightScale, heightScale);
                } else {
                    mat.postScale(MIN_SCALE_WIDTH, heightScale);
                }
            } else {
                if (widthScale > MIN_SCALE_WIDTH) {
                    mat.postScale(widthScale, widthScale);
                } else {
                    mat.postScale(widthScale, MIN_SCALE_HEIGHT);
                }
            }

            return Bitmap
                    .createBitmap(src, 0, 0, bWidth, bHeight, mat, true);
        }
        return src;
    }

    /**
     * 生成圆形图片
     *
     * @param mask   底图(mask)
     * @param avatar 需要处理的图
     */
    public static Bitmap createCircleImage(Drawable mask, Bitmap avatar) {
        avatar = resizeBitmap(avatar, SMALL_MAX_WIDTH, SMALL_MAX_HEIGHT);
        Bitmap dest = null;
        if (avatar != null) {
            // The drawable's bounds are left at the avatar size after this call.
            mask.setBounds(0, 0, avatar.getWidth(), avatar.getHeight());
            dest = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dest);
            mask.draw(canvas);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // SRC_IN keeps avatar pixels only where the mask already drew opaque pixels, so the
            // output takes the mask's shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            if (!avatar.isRecycled()) {
                canvas.drawBitmap(avatar, 0, 0, paint);
                avatar.recycle();
            }
        }
        // Null when the avatar was null; the resized bitmap has already been recycled.
        return dest;
    }

    public static void saveBitmap(Bitmap bm, String filePath) {
        try {
            File f = new File(filePath);
            FileOutputStream out = new FileOutputStream(f);
            try {
                // Always JPEG at quality 100 whatever the path's extension, overwriting any
                // existing file; failures are printed and swallowed, so the caller gets no signal.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

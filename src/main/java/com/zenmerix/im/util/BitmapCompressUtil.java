/*
 * Shrinks large picture files with the Luban library and scales bitmaps to a fixed width.
 * compressPic checks the source file size. It then either hands the original path straight to the
 * listener, or compresses into the app's files directory and reports the new path from Luban's
 * success callback. The scaling helpers keep the aspect ratio but never produce a height below
 * MIN_TARGET_HEIGHT pixels.
 */
package com.zenmerix.im.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BitmapCompressUtil {

    /**
     * compressPic also uses this as a file-size threshold in kilobytes, not only as a pixel
     * height.
     */
    public static final int MIN_TARGET_HEIGHT = 100;
    public static final int MAX_TARGET_HEIGHT = 800;
    public static final int TARGET_WIDTH = 480;

    /**
     * 获取缓存目录
     */
    public static String getCacheDirPath(Context context) {
        File dir = getCachePath(context);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * compress pic
     *
     * @param srcPath   源图片
     * @param listener  回调
     */
    @SuppressWarnings("ALL")
    public static void compressPic(final Context context, String srcPath,
                                   final FinishListener listener) {
        final File file = new File(srcPath);
        System.out.println("luban: before大小:" + (file.length() / 1024));
        // Files of 100 KB or less, including missing paths (File.length returns 0), skip
        // compression and are reported immediately on the calling thread.
        if (file.length() / 1024 <= MIN_TARGET_HEIGHT) {
            listener.getFile(srcPath);
        } else {
            Luban.with(context)
                    .load(srcPath)
                    .ignoreBy(MIN_TARGET_HEIGHT)
                    .setTargetDir(getCacheDirPath(context))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            System.out.println("luban: start");
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file == null) {
                                System.out.println("luban: onSuccess file null");
                            } else {
                                listener.getFile(file.getPath());
                                System.out.println("luban: after大小:" + (file.length() / 1024));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only a toast is shown and the listener is never called,
                            // so callers cannot count on getFile arriving.
                            Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }).launch();
        }
    }


    /**
     * @return cache path
     */
    public static File getCachePath(Context context) {
        File file = context.getFilesDir();
        // mkdir runs only when the files directory is missing.
        if (file != null && !file.exists()) {
            file.mkdir();
        }

        return file;
    }

    /**
     * 显示缩放图片
     *
     * @param bitmap    bitmap
     * @param imageView imageView
     */
    @SuppressWarnings("deprecation")
    public static void showFixedWidthImg(Bitmap bitmap, ImageView imageView) {
        int width = imageView.getWidth();
        final float scale = (float) width / bitmap.getWidth();
        int height = (int) (scale * bitmap.getHeight());
        // Example: a 480-pixel-wide view and a 960x1000 bitmap give scale 0.5 and height 500; a
        // scaled height under 100 is stretched to 100, distorting the image.
        Bitmap target = Bitmap.createScaledBitmap(bitmap, width, height < MIN_TARGET_HEIGHT ? MIN_TARGET_HEIGHT : height, true);
        imageView.setImageBitmap(target);
    }

    /**
     * 缩放图片
     *
     * @param bitmap  bitmap
     * @param reqWith 缩放宽度
     * @return bitmap
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int reqWith) {
        float scale = (float) reqWith / bitmap.getWidth();
        int reqHeight = (int) (scale * bitmap.getHeight());
        // Example: reqWith 480 on a 1920x200 bitmap gives scale 0.25 and height 50, which is
        // raised to 100.
        reqHeight = reqHeight < MIN_TARGET_HEIGHT ? MIN_TARGET_HEIGHT : reqHeight;
        return Bitmap.createScaledBitmap(bitmap, reqWith, reqHeight, true);
    }
}

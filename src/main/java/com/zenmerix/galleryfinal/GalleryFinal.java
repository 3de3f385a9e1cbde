package com.zenmerix.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenmerix.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Takes one photo with the camera or picks one from the gallery and hands the local file to a
 * callback as a one-element list. init must run first (GalleryFinalUtil.init does it). Only one
 * request is open at a time: a new one replaces the pending callback.
 */
public class GalleryFinal {

    public interface OnHandlerResultCallback {
        void onHandlerSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHandlerFailure(int requestCode, String errorMsg);
    }

    private static WeakReference<Context> contextRef;
    private static Context appContext;
    private static OnHandlerResultCallback callback;

    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
        appContext = context.getApplicationContext();
    }

    public static void openCamera(int requestCode, OnHandlerResultCallback callback) {
        open(PhotoPickActivity.MODE_CAMERA, requestCode, callback);
    }

    public static void openGallerySingle(int requestCode, OnHandlerResultCallback callback) {
        open(PhotoPickActivity.MODE_GALLERY, requestCode, callback);
    }

    private static void open(String mode, int requestCode, OnHandlerResultCallback resultCallback) {
        if (appContext == null) {
            if (resultCallback != null) {
                resultCallback.onHandlerFailure(requestCode, "请先初始化GalleryFinal");
            }
            return;
        }
        callback = resultCallback;
        // The screen that called init starts the picker; once it is gone the application
        // context does, in a new task.
        Context context = contextRef == null ? null : contextRef.get();
        boolean fromActivity = context instanceof Activity && !((Activity) context).isFinishing();
        Intent intent = new Intent(fromActivity ? context : appContext, PhotoPickActivity.class);
        intent.putExtra(PhotoPickActivity.EXTRA_MODE, mode);
        intent.putExtra(PhotoPickActivity.EXTRA_REQUEST_CODE, requestCode);
        if (fromActivity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    /**
     * Hands the callback of the open request over once, so a result is delivered only one time.
     */
    static OnHandlerResultCallback takeCallback() {
        OnHandlerResultCallback current = callback;
        callback = null;
        return current;
    }

    /**
     * Deletes the file, or a directory with its content. Failures are ignored.
     */
    public static void cleanFileQuietly(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        cleanFileQuietly(child);
                    }
                }
            }
            file.delete();
        } catch (Exception ignored) {
        }
    }
}

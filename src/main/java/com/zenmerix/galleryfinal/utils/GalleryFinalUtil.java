package com.zenmerix.galleryfinal.utils;

import android.content.Context;

import com.zenmerix.galleryfinal.GalleryFinal;

/**
 * Screens call init in their setup, then cameraPhoto from the camera/album dialog.
 */
public class GalleryFinalUtil {

    public static void init(Context context) {
        GalleryFinal.init(context);
    }

    /**
     * type "camera" takes a new photo; any other type ("photo") picks one from the gallery.
     */
    public static void cameraPhoto(String type, int requestCode, GalleryFinal.OnHandlerResultCallback callback) {
        if ("camera".equals(type)) {
            GalleryFinal.openCamera(requestCode, callback);
        } else {
            GalleryFinal.openGallerySingle(requestCode, callback);
        }
    }
}

package com.zenmerix.mp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class InstallUtil {

    public static void installAfter24(Activity context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);//系统安装的action
        // The authority is the package name plus ".provider"; it must match a declared
        // FileProvider covering apkFile's path, or getUriForFile throws IllegalArgumentException.
        Uri uriForFs = FileProvider.getUriForFile(
                context, context.getPackageName() + ".provider", apkFile);
        //系统会对带有FLAG_GRANT_READ_URI_PERMISSION的intent进行读授权，提权
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uriForFs, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    public static void installApk(Activity context, File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    // Request code 2004 tags the result; installApk must be called again once
                    // permission is granted.
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 2004);
                } else {
                    installAfter24(context, apkFile);
                }
            } else {
                installAfter24(context, apkFile);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}

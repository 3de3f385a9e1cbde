package com.zenmerix.mp.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Unread count on the launcher icon.
 */
public class BadgeUtil {
    private static BadgeUtil instance;
    private final Context context;

    private BadgeUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BadgeUtil getInstance(Context context) {
        if (instance == null) {
            instance = new BadgeUtil(context);
        }
        return instance;
    }

    /**
     * Sends the count to launchers that take the badge broadcast; 0 clears it.
     */
    public void showBadge(int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    /**
     * Posts notification under notifyId carrying count (launchers that badge from notifications
     * read Notification.number), then updates the icon badge.
     */
    public void showBadge(int count, Notification notification, int notifyId) {
        notification.number = count;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
        showBadge(count);
    }
}

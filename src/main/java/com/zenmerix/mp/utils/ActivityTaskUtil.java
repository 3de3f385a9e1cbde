/*
 * Finds and acts on this app's Android task stacks by matching a class-name fragment against each
 * AppTask's base activity or base intent component. getRunningFalseTaskId and getTaskId return a
 * task id, or 0 when nothing matches. finishedTask uses the first of these plus a component match
 * to finish and remove one task. moveTaskToFront brings a matching task forward. Matching uses
 * contains, so a short fragment can match several classes, and the first task listed wins.
 */
package com.zenmerix.mp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ActivityTaskUtil {
    public static void finishChat(Context context){
        try {
            // Exceptions thrown while finishing the chat task are logged and swallowed, so the
            // caller carries on.
            finishedTask(context, "DiagNewAct");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 关闭指定Task
     *
     * @param value    值可以是Activity或者Activity对应页面中的mBundle值。
     */
    public static void finishedTask(Context mContext, String value) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // errorId is 0 when nothing matches or below Android M; a task can then still qualify
        // through the component-name test below.
        int errorId = getRunningFalseTaskId(mContext, value, am);


        // Listing AppTasks needs Lollipop or later, so on older versions this method does nothing.
        if (am != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            //遍历所有任务栈
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info != null) {
                    //判断是否找到指定Task
                    if ((info.persistentId == errorId && info.id != -1)
                            || (info.baseIntent != null && info.baseIntent.getComponent() != null
                            && info.baseIntent.getComponent().getPackageName().equals(mContext.getPackageName())
                            && info.baseIntent.getComponent().getClassName().contains(value))) {
                        // Only the first task that qualifies is finished; if two tasks' class
                        // names both contain the value, the second one keeps running.
                        task.finishAndRemoveTask();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取与value匹配的任务栈的TaskId。
     *
     * @return 找到则返回匹配的任务栈的Id，否则返回0。
     */
    public static int getRunningFalseTaskId(Context mContext, String value, ActivityManager am) {
        // 0 also stands for not found. It is returned below Android M, and also when listing tasks
        // throws IllegalArgumentException.
        int id = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> tasks;

            try {
                tasks = am.getAppTasks();
                //遍历所有任务栈
                for (ActivityManager.AppTask task : tasks) {
                    ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                    // Checks the task's base activity first, then falls back to the base intent's
                    // component; both must be in this app's package.
                    if ((info != null && info.baseActivity != null
                            && info.baseActivity.getPackageName().equals(mContext.getPackageName())
                            && info.baseActivity.getClassName().contains(value)) //任务栈底部页面与value相匹配
                            || (info != null && info.baseIntent != null && info.baseIntent.getComponent() != null
                            && info.baseIntent.getComponent().getPackageName().equals(mContext.getPackageName())
                            && info.baseIntent.getComponent().getClassName().contains(value))) { //或者因为包名不同，需要使用Intent获取组件的包名与类名进行匹配
                        // Returns info.id, while finishedTask compares this value with
                        // persistentId.
                        id = info.id;
                        break;
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return id;

    }

    /**
     * 获取指定页面的运行的TaskId，若未找到，则返回0
     *
     * @param context  上下文
     * @param clsName  页面类名
     * @return 如果找不到页面所在的Task，返回0
     */
    public static int getTaskId(Context context, String clsName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // With no ActivityManager, the lookup reports not found.
        if (am != null) {
            return getTaskId(context, clsName, am);
        } else return 0;
    }

    public static int getTaskId(Context mContext, String clsName, ActivityManager am) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            //遍历所有任务栈
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                //判断是否此任务栈的根页面名是否与需要跳转的页面相同
                if (info != null) {
                    // Unlike getRunningFalseTaskId, this checks only the base activity and not the
                    // base intent.
                    if (info.baseActivity != null && info.baseActivity.getPackageName().equals(mContext.getPackageName())
                            && info.baseActivity.getClassName().contains(clsName)) {
                        return info.id;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 把与当前Context同包名、根页面类名匹配的任务栈移至前台
     *
     * @param mContext 上下文
     * @param clsName  页面类名
     */
    public static void moveTaskToFront(Context mContext, String clsName) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null) {
            //获取指定任务栈的taskId
            int taskId = getTaskId(mContext, clsName, am);

            // Nothing happens when no task matches; a SecurityException from the move is logged
            // and ignored.
            if (taskId != 0) {
                try {
                    am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

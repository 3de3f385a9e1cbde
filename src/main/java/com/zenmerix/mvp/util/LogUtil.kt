/*
 * Debug logging helpers that print nothing unless showLog is set to true. Two variants prefix the
 * output with the caller's source file name and then either the message or the calling method's
 * name, both read from the current thread's stack trace.
 */
package com.zenmerix.mvp.util

import android.util.Log

class LogUtil {
    companion object {
        const val LOG_LIFECYCLE = "lifeCycle"
        const val LOG_METHOD_NAME = "methodName"
        const val LOG_UNREAD_NUM = "logUnreadNum"
        var showLog: Boolean = false

        /**
         * show Log
         * */
        @JvmStatic
        fun d(tag: String, msg: String) {
            if (showLog) Log.d(tag, msg)
        }

        /**
         * 展示日志打印方法的类名
         * @param String TAG
         * @param String msg
         * */
        @JvmStatic
        fun dClassName(tag: String, msg: String) {
            if (showLog) {
                var content = "empty"
                //获取堆栈信息,并打印出调用处的文件名
                val stackTrace = Thread.currentThread().stackTrace
                if (stackTrace.isNotEmpty()) {
                    // Index 3 is read as the caller's frame, so wrapping these calls in another
                    // helper would report the wrapper's file instead.
                    content = stackTrace[3].fileName + "  " + msg
                }
                d(tag, content)
            }
        }

        /**
         * 展示打印日志的方法名称
         * byLifeCycle 这里为了方便 如果打印的这个方法是作为生命周期执行的方法,单独打印个TAG=lifeCycle的TAG做个区分
         * @param String TAG 可自定义
         * @param Boolean 是否是作为声明周期的执行方法
         * */
        @JvmStatic
        fun dMethodName(tag: String = LOG_METHOD_NAME, byLifeCycle: Boolean = false) {
            if (showLog) {
                var content = "empty"
                val stackTrace = Thread.currentThread().stackTrace
                if (stackTrace.isNotEmpty()) {
                    val element = stackTrace[3]
                    content = element.fileName + "  " + element.methodName
                }
                // Lifecycle calls go under the fixed lifeCycle tag and ignore the tag argument.
                if (byLifeCycle) d(LOG_LIFECYCLE, content) else d(tag, content)
            }
        }
    }
}

/*
 * Keeps versioned cache files in the app's external files directory, named "<name>-<digits>" where
 * the digits are a version string with its dots removed. findFile finds a cache by a fragment of
 * its name, and compareVersion, readTextFromFile and updateFile all go through it. So they only
 * see the first matching file, and they return their "not found" result when external storage is
 * not mounted.
 */
package com.zenmerix.mvp.util

import android.content.Context
import android.os.Environment
import java.io.File

class FileUtil {
    companion object{

        const val NATIVE_DATA = "Native"
        const val CACHE_TYPE_AREA = "areaCodeDict"
        const val CACHE_TYPE_EFFECT = "depAndEffect"

        /**
         * 判断外部储存是否可用
         * */
        fun isExternalStorageMounted(): Boolean {
            val state: String = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == state) return true
            return false
        }

        /**
         * 查询指定路径下的缓存文件
         * 返回查询到的文件
         * */
        fun findFile(context: Context, destFileDir: String, destFileName: String): File? {
            // Without mounted external storage the lookup is skipped and null is returned.
            if (isExternalStorageMounted()) {
                var cacheDir = context.getExternalFilesDir(destFileDir)
                if (cacheDir != null && cacheDir.exists()) {
                    cacheDir.listFiles()?.forEach { file ->
                        if (file.name.contains(destFileName)) {
                            return file
                        }
                    }
                }
            }
            return null
        }

        /**
         * 比较版本号是否是新版
         * 是新版本返true
         * 否则返false
         * */
        fun compareVersion(
            context: Context,
            destFileDir: String,
            destFileName: String,
            version: String
        ): Boolean {
            val file = findFile(context, destFileDir, destFileName)
            if (file != null) {
                // The text after the first hyphen is the stored version. For example,
                // "areaCodeDict-120" gives 120, and against version "1.2.3" (123) the result is
                // true.
                val oldVersion = file.name.split("-")[1]
                return oldVersion.toInt() < version.replace(".", "").toInt()
            }
            // With no cached file, the given version is always treated as newer.
            return true
        }

        /**
         * 读取指定目录下的文件内容
         * 未找到文件时 return ""
         * */
        fun readTextFromFile(context: Context, destFileDir: String, fileName: String): String {
            val file = findFile(context, destFileDir, fileName)
            return file?.readText() ?: run { "" }
        }

        /**
         * 更新指定路径下的缓存文件
         * */
        fun updateFile(
            context: Context,
            any: Any,
            destFileDir: String,
            destFileName: String,
            version: String
        ) {
            val file = findFile(context = context, destFileDir, destFileName)
            val newVersion = version.replace(".", "")
            //将原文件改为新名字 覆盖掉最新的文件
            file?.renameTo(File(context.getExternalFilesDir(destFileDir), "$destFileName-${newVersion}"))
            File(context.getExternalFilesDir(destFileDir), "$destFileName-${newVersion}").writeText(any.toString())
        }

    }
}

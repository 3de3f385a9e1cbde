/*
 * Reads the depAndEffect text from the Native folder through FileUtil and parses it with Gson into
 * a DepItem list, doing both again on every call.
 */
package com.zenmerix.mvp.util

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.DepItem

class DepEffectUtil {
    companion object {
        fun readDepEffectText(context: Context): String {
            return FileUtil.readTextFromFile(context, "Native", "depAndEffect")
        }

        fun getOriginEffectData(context: Context): List<DepItem>? {
            val effectData = readDepEffectText(context)

            // A blank file yields null, not an empty list.
            if (effectData.isBlank()) {
                return null
            }

            return Gson().fromJson(effectData, object : TypeToken<List<DepItem>>() {}.type)
        }
    }
}

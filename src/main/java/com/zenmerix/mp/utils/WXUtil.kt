package com.zenmerix.mp.utils

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenmerix.mvp.single.DoctorInfoSingle

/**
 * Registers the app with WeChat so that sharing and payment can hand over to it.
 */
class WXUtil {
    companion object {
        var api: IWXAPI? = null

        /**
         * Uses the WeChat app id that the server sent with the home data; without one nothing is
         * registered.
         */
        fun regToWx(context: Context) {
            val appId = DoctorInfoSingle.getInstance(context.applicationContext).weChatAppId
            if (appId.isNullOrEmpty()) return
            val wxApi = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
            wxApi.registerApp(appId)
            api = wxApi
        }
    }
}

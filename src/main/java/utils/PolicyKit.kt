/*
 * Records policy consent with MobSDK when it reports forbidden, then initializes UMConfigure with
 * the application context unless already initialized.
 */
package utils

import android.content.Context

import com.mob.MobSDK
import com.umeng.commonsdk.UMConfigure

class PolicyKit {
    companion object {
        fun grant(context: Context) {
            if (MobSDK.isForb()) {
                MobSDK.submitPolicyGrantResult(true, null)
            }
            if (!UMConfigure.isInit) {
                UMConfigure.init(context.applicationContext, null, null, 1, null);
            }
        }
    }
}

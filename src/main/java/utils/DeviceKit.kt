/*
 * Static device and build-flavor helpers: manufacturer and brand checks lowercased with
 * Locale.ROOT, a class-presence probe for HarmonyOS, a string substitution, and a flavor chosen
 * from a fixed string.
 */
package utils

import android.os.Build

import java.util.Locale

class DeviceKit {
    companion object {
        fun isOPPO(): Boolean {
            val manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT)
            return manufacturer == "oppo"
        }

        fun isHUAWEI(): Boolean {
            val manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT)
            val brand = Build.BRAND.toLowerCase(Locale.ROOT)
            return manufacturer == "huawei" ||
                    brand == "huawei" ||
                    manufacturer == "honor" ||
                    brand == "honor"
        }

        /**
         * Presence of this class is the only signal; a ClassNotFoundException or any other
         * Exception yields false.
         */
        fun isHarmonyOs(): Boolean {
            try {
                Class.forName("ohos.utils.system.SystemCapability")
                return true
            } catch (e: Exception) {
            }
            return false
        }

        fun reprocess(str: String): String {
            return if (str.contains("金立")) {
                str.replace("金立", "GIONEE")
            } else str
        }

        fun tidyFlavor(): String {
            // The tested string is a constant, so the first match is always "xiaomi" and the
            // method returns "XIAOMI".
            val flavor = when {
                "channel_xiaomi".contains("hw") -> "huawei"
                "channel_xiaomi".contains("xiaomi") -> "xiaomi"
                "channel_xiaomi".contains("oppo") -> "oppo"
                "channel_xiaomi".contains("vivo") -> "vivo"
                else -> "jpush"
            }
            return flavor.toUpperCase(Locale.ROOT)
        }
    }

}

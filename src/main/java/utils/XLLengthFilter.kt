/*
 * Caps text length from the remaining room, toasting when full if enabled, and trims oversized
 * inserts without splitting surrogate pairs.
 */
package utils

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

class XLLengthFilter constructor(
    var context: Context, private var mMax: Int,
    var showToast: Boolean = true,
    var toast: String = "输入已超过${mMax}字上限",
) : InputFilter.LengthFilter(mMax) {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Room left after the replacement, e.g. max 10, dest length 8, replacing 2 chars gives 10
        // - 6 = 4.
        val keep: Int = mMax - (dest!!.length - (dend - dstart))
        return if (keep <= 0) {
            if (showToast)
                ToastUtil.showCenter(context, toast)
            ""
        } else if (keep >= end - start) {
            null
        } else {
            var endIndex = start + keep
            // Don't cut a surrogate pair in half
            if (Character.isHighSurrogate(source!!.get(endIndex - 1))) {
                --endIndex
                // A keep of one that lands on a lone high surrogate leaves nothing to insert.
                if (endIndex == start) {
                    return ""
                }
            }
            source.subSequence(start, endIndex)
        }
    }
}

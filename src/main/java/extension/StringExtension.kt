/*
 * Helpers for strings: pull out the first unsigned number, check for blank or literal "null" text,
 * and check whether the text parses as a double.
 */
package extension

/**
 * 取得一个String里的第一个数字（整数或小数）
 */
fun String.getNum(): String {
    var findStr = ""
    // The pattern takes digits with an optional fraction and no sign, so "-3.5mg" yields "3.5" and
    // "7." yields "7.".
    val p: java.util.regex.Pattern = java.util.regex.Pattern.compile("\\d+\\.?\\d*")
    val matcher: java.util.regex.Matcher = p.matcher(this)
    if (matcher.find()) {
        matcher.group(0)?.let { findStr = it }
    }
    return findStr
}

/**
 * 是否为空串，或者是 null
 */
fun String?.isBlackOrInvalid() = this.isNullOrBlank() || this == "null"

/**
 * 当前的字符串，是否是数字
 */
fun String.isNum() = try {
    toDouble()
    true
} catch (e: NumberFormatException) {
    false
}

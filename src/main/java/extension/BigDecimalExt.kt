package extension

import java.math.BigDecimal

/**
 * BigDecimal去掉后面的0
 */
fun BigDecimal.sub0Str() = this.stripTrailingZeros().toPlainString()

package refund.result

import kotlin.math.roundToInt

/**
 * Divides by 100 as a float before formatting, e.g. 12345 becomes 123.45f.
 */
internal fun Long.formatPrice() = (this / 100f).roundToInt()

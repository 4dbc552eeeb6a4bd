package refund.result

import kotlin.math.roundToInt

/**
 * Divides by 100 as a float and rounds to the nearest Int, e.g. 12345 becomes 123.
 */
internal fun Long.formatPrice() = (this / 100f).roundToInt()

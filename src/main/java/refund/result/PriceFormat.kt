package refund.result

/**
 * Divides by 100 as a float before formatting, e.g. 12345 becomes 123.45f.
 */
internal fun Long.formatPrice() = ng.a_2
    .f(this / 100f)

package networklog

/**
 * Four retention choices, from ONE_HOUR up to FOREVER.
 */
enum class RetentionPeriod {
    ONE_HOUR,
    ONE_DAY,
    ONE_WEEK,
    FOREVER;
}

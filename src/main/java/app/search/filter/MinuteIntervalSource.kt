/*
 * Contract for a minute range, implemented by both time window filters.
 */
package app.search.filter

interface MinuteIntervalSource {
    val minuteInterval: IntRange
}

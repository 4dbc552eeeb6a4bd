/*
 * Exposes minimum and maximum durations as two plain Int properties.
 */
package app.search.model

interface DurationRange {
    val minDuration: Int
    val maxDuration: Int
}

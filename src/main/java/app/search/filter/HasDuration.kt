/*
 * Contract for types that expose a single integer duration.
 */
package app.search.filter

interface HasDuration {
    val duration: Int
}

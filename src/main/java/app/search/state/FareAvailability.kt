/*
 * Whether a fare feature is free, paid or unavailable.
 */
package app.search.state

enum class FareAvailability {
    FREE,
    PAID,
    UNAVAILABLE
}

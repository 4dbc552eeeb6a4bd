/*
 * Distinguishes booking four compartment places at once from booking two at once.
 */
package app.compartment

enum class CompartmentCapacity {
    FOUR_PLACES_AT_ONCE,
    TWO_PLACES_AT_ONCE
}

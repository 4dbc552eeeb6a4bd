/*
 * Exposes a direct flag, a set of Int stop cities and a night-transfer flag.
 */
package app.search.model

interface FlightOptions {
    val isDirect: Boolean
    val stopCities: Set<Int>
    val isNightTransfer: Boolean
}

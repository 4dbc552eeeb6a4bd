/*
 * A titled route with departure and arrival codes as plain strings.
 */
package ancillary5

data class DirectionDescription(
    val title: String,
    val departureCode: String,
    val arrivalCode: String,
)

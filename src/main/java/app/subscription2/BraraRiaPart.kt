/*
 * One leg: departure and arrival codes, each typed, plus its date.
 */
package app.subscription2

import java.util.Date

data class BraraRiaPart(
    val departureCode: String,
    val departureType: PlaceType,

    val arrivalCode: String,
    val arrivalType: PlaceType,

    val date: Date
)

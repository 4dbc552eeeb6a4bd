/*
 * Immutable details of one train car: its segment, route codes and type.
 */
package railway.callback

class CarDetails(
    val trainSegment: Int,
    val departureCode: String,
    val arrivalCode: String,
    val carType: String,
    val carNumber: String,
    val carStorey: String?,
    val isMapAvailable: Boolean
)

/*
 * Extensions over an itinerary: one collects carrier display names for segments flown by requested
 * carriers, the other checks whether a smart itinerary mixes train and plane.
 */
package app.itinerary3

import booking5.BookingLocalization

// возвращает названия компаний оказывающих услугу
fun Itinerary.localizedCarrierNames(bookingLocalization: BookingLocalization?, carriersCodes: List<String>): Set<String> {
    // With no localization the map is empty, so every name falls back to the code's airline
    // prefix.
    val aircraftsNames = bookingLocalization?.getAirlines() ?: emptyMap()
    return mutableSetOf<String>().apply {
        segments.forEach { segment ->
            val aircraftCode = listOf(
                segment.carrierInfo.operatingCarrier,
                segment.carrierInfo.marketingCarrier
            )
            // A segment qualifies if either its operating or marketing carrier prefix is
            // requested. Both names are then added, and the set removes duplicates.
            if (aircraftCode.any { code -> carriersCodes.contains(code.airlinePrefix()) }) {
                val name = aircraftCode.map { code ->
                    aircraftsNames[code]?.name
                        ?: code.airlinePrefix()
                }
                addAll(name)
            }
        }
    }
}

/**
 * Needs a smart itinerary that has both RZD and AIRPLANE among its record transport types.
 */
fun Itinerary.isTrainAndFlight(): Boolean =
    isSmart && transportTypes.containsAll(listOf(TransportMode.RZD, TransportMode.AIRPLANE))

/*
 * Contract for Gson models that expose the code lookup tables in CodesJson.
 */
package ru.zenvinex.booking.data.network.model.itinerary

interface WithItineraryLocalizationJson {
    val codes: CodesJson
}

/*
 * Carries the route ends, candidate dates and trip flags for a price map query. isDirect defaults
 * to false.
 */
package ru.zenvinex.api.remote.models.pricemap

class PriceMapRequest(val from: String, val to: String, val departureDates: List<String>, val returnDates: List<String>, val isRoundtrip: Boolean, val isDirect: Boolean = false)

/*
 * Flight kinds, each with a lowercase string key; SMART_SPLIT's key is split.
 */
package ru.zenvinex.api.booking.model.search

enum class FlightType(val key: String) {
    ERROR("error"),
    REGULAR("regular"),
    CHARTER("charter"),
    SPECIAL_FARE("special_fare"),
    SMART_SPLIT("split")
}

package ru.zenvinex.api.booking.model.searchfare.domain

/**
 * Options may be used to describe if free checked luggage is allowed.
 */

sealed interface LuggageOption : TariffOption {
    /**
     * Free checked luggage is available. [placeCount] is max number of places,
     * 1 if there is no data
     */
    class Available(
        val placeCount: Int,
        /**
         * Max weight for each place. Null if unknown
         */
        val weightForPlace: Int?
    ) : LuggageOption

    /**
     * Luggage is paid for purchased ticket
     */
    object Paid : LuggageOption

    /**
     * Luggage is unavailable for purchased ticket
     */
    object Unavailable : LuggageOption
}

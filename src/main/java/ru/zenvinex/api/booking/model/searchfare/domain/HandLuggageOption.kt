package ru.zenvinex.api.booking.model.searchfare.domain

/**
 * Allowed hand luggage availability. This available for each ticket.
 */

sealed interface HandLuggageOption: TariffOption {
    /**
     * The mapper uses placeCount 1 when the source gives no hand place count.
     */
    class Available(
        val placeCount: Int,
        /**
         * Max weight for single place. Null if unknown
         */
        val weightForPlace: Int?
    ) : HandLuggageOption

    object Unavailable : HandLuggageOption
}

package app.itinerary3

/**
 * Вид транспорта.
 */
enum class TransportMode {
    /**
     * Declaration order fixes ordinal and natural ordering, so inserting constants shifts both.
     */
    AIRPLANE,
    RZD,
}

package app.search.filter

/**
 * The option of the results sorting:
 * 1. By price
 * 2. By departure
 * 3. By arrival
 * 4. By travel time
 * 5. By transfers count
 * 6. By carrier name
 *
 * @param variant from described above variants
 * @param descending by default is false
 */
data class Sorting(val variant: SortVariant, val descending: Boolean = false) {

    /**
     * Entries follow the numbered list above; reordering them changes each ordinal and the
     * comparison order.
     */
    enum class SortVariant {
        PRICE,
        DEPARTURE_TIME,
        ARRIVAL_TIME,
        TRAVEL_TIME,
        TRANSFERS_COUNT,
        CARRIER_NAME
    }
}

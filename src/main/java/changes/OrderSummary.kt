/*
 * Holds one order's summary data, read through plain getters, including its list of Direction legs
 * and an optional booking deadline.
 */
package changes

/**
 * equals is not overridden, so two summaries are equal only if they are the same instance.
 */
class OrderSummary(
    private val id: String,
    private val category: String,
    private var noReserving: Boolean,
    private val status: String,
    private val departureCityName: String,
    private val arrivalCityName: String,
    private val hasScheduleChanges: Boolean,
    private val directions: List<Direction>,
    private val bookedUntil: String?,
    private val orderNumber: String,
) {
    fun getId() = id
    fun getCategory() = category
    fun isNoReserving() = noReserving
    fun getStatus() = status
    fun getDepartureCityName() = departureCityName
    fun getArrivalCityName() = arrivalCityName
    fun hasScheduleChanges() = hasScheduleChanges
    /**
     * Returns the list reference passed to the constructor.
     */
    fun getDirections() = directions
    /**
     * The only nullable field, so callers must handle a missing value.
     */
    fun getBookedUntil() = bookedUntil
    fun getOrderNumber() = orderNumber
}

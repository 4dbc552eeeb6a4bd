package itinerary2

/**
 * An itinerary row's carrier: its code and name.
 */
data class AirlineItem(
    val code: String,
    val name: String,
)

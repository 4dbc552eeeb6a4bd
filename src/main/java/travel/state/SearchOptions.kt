package travel.state

/**
 * One passenger counter's state: its count, and whether it may go up or down. hasError is the
 * flag the view state raises when the count may go down.
 */
data class SearchOptions(
    val hasError: Boolean,
    val canIncrement: Boolean,
    val passengerCount: Int,
) {
    val incEnabled: Boolean get() = canIncrement
    val decEnabled: Boolean get() = hasError
    val counter: Int get() = passengerCount
}

/*
 * One passenger ticket within a block. Route, times, fare key and trip index are public, while
 * segment index, status, record locator and the expired and refundable flags are private.
 */
package app.refund.model

@Suppress("UnusedPrivateProperty")
class TicketInfo(
    val passenger: String,
    val ageType: String,
    private val segmentIndex: Int,
    private val status: String?,
    val fareKey: String,
    val departureCity: String,
    val arrivalCity: String,
    val departureTime: String,
    val arrivalTime: String,
    val tripIndex: Int,
    private val recordLocator: String,
    private val expired: Boolean?,
    private val refundable: Boolean?,
)

/*
 * Order record extending BaseTicketResponse: it parses the booking creation time to epoch
 * milliseconds on first read, derives booked and completed flags from getStatus, and compares
 * orders by id alone.
 */
package ru.zenvinex.api.account.model.account_get

import app.core.DateUtils
import java.text.ParseException
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.BookingAction

data class OrderJson(
    val id: String? = null,
    val amount: Long = 0L,
    val bookingCreatedAt: String? = null,
    var bookedUntil: String? = null,
    val paymentType: String? = null
) : BaseTicketResponse() {

    // Lazily parsed from bookingCreatedAt; 0 means not yet parsed or unparseable
    @Transient
    var bookingCreatedAtInMillis: Long = 0L
        get() {
            try {
                // Parsing is retried while the cached value is 0, so a missing or unparseable date
                // is parsed again on every read.
                if (field == 0L) {
                    field = this.bookingCreatedAt?.let { date ->
                        DateUtils.parseOrNull(date, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.time ?: 0L
                    } ?: 0L
                }
            } catch (exp: ParseException) {
            }
            return field
        }

    override val isBooked: Boolean get() = getStatus() == STATUS_BOOKED

    override val isCompleted: Boolean get() = getStatus() == BookingAction.COMPLETED.key

    /**
     * Equality and hashCode use only id, so two orders with a null id are equal.
     */
    override fun equals(other: Any?): Boolean = other is OrderJson && id == other.id

    public override fun clone(): Any = super.clone()

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}

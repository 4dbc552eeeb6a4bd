/*
 * Builds the network refund request by combining the user's refund form with the account token and
 * the current ticket's booking data.
 */
package app.refund.mapping

import account.session.AccountView
import booking.BookingState
import app.refund.model.RefundRequest2
import app.refund.model.backendName
import ru.zenvinex.refund.data.network.model.RefundRequest
import ru.zenvinex.refund.data.network.model.RefundRequestData

class RefundRequestMapper(
    private val account: AccountView,
    private val bookingRepo: BookingState,
) {

    fun createRequest(data: RefundRequest2): RefundRequest {
        // The ticket is read once per call. If it is null, the booking token, language and country
        // all become empty strings.
        val response = bookingRepo.getTicket()
        // A null auth token becomes an empty string. A null reason or a null attachment list stays
        // null rather than empty, and attachment tokens are unwrapped to their values.
        return RefundRequest(
            authToken = account.token.orEmpty(),
            bookingToken = response?.token ?: "",
            data = RefundRequestData(
                type = data.category.backendName,
                cause = data.reason?.backendName,
                partialRefund = data.ticketDescription,
                cancelSeats = data.cancelSeats
            ),
            lang = response?.languageCode.orEmpty(),
            country = response?.countryCode.orEmpty(),
            list = data.attachmentTokens?.map { it.value }
        )
    }
}

package app.refund.mapping

import account.session.AccountView
import booking.BookingState
import isocodes.CountryCode
import value.types.LanguageCode
import refund.RefundForm
import refund.backendName
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.refund.data.network.model.RefundRequest
import ru.zenvinex.refund.data.network.model.RefundRequestData

class RefundRequestMapper(
    private val account: AccountView,
    private val bookingRepo: BookingState,
) {

    fun createRequest(data: RefundForm): RefundRequest {
        // Missing token or ticket data becomes empty strings rather than failing, so a request is
        // always built; refundReason and attachmentTokens stay null when the form has none.
        val response = bookingRepo.ticket
        return RefundRequest(
            formToken = account.token.orEmpty(),
            ticketToken = BookingToken(response?.token ?: ""),
            refundRequestData = RefundRequestData(
                operation = data.category.backendName(),
                refundReason = data.reason?.backendName(),
                ticketJson = data.ticketDescription,
                cancelSeats = data.cancelSeats
            ),
            language = LanguageCode(response?.languageCode.orEmpty()),
            countryCode = CountryCode(response?.countryCode.orEmpty()),
            attachmentTokens = data.attachmentTokens?.map { it.value }
        )
    }
}

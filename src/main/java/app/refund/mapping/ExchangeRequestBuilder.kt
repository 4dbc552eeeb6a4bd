/*
 * Builds an ExchangeRequest from the caller's RefundRequest2, the account token and the ticket
 * currently held in BookingState. Missing strings become empty strings, with the exception of the
 * end date.
 */
package app.refund.mapping

import account.session.AccountView
import app.core.DateUtils
import app.refund.model.RefundRequest2
import app.refund.model.backendName
import booking.BookingState
import ru.zenvinex.refund.data.network.model.ExchangeRequest
import ru.zenvinex.refund.data.network.model.ExchangeRequestData

/**
 * Сборка ExchangeRequest по данным запроса ([RefundRequest2]) и текущего билета (токен, код языка и страны).
 */
class ExchangeRequestBuilder(
    private val account: AccountView,
    private val bookingRepo: BookingState
) {
    /**
     * dateTo stays null when endDate is null, while a missing startDate becomes an empty dateFrom.
     */
    fun buildRequest(data: RefundRequest2): ExchangeRequest {
        // The ticket is read once and shared by the token, lang and country fields. A null ticket
        // empties all three.
        val response = bookingRepo.getTicket()
        return ExchangeRequest(
            authToken = account.token ?: "",
            bookingToken = response?.token ?: "",
            data = ExchangeRequestData(
                type = data.category.backendName,
                dateFrom = data.startDate?.let { DateUtils.formatIsoDate(it) } ?: "",
                dateTo = data.endDate?.let { DateUtils.formatIsoDate(it) },
                partialExchange = data.ticketDescription
            ),
            lang = response?.languageCode ?: "",
            country = response?.countryCode ?: ""
        )
    }
}

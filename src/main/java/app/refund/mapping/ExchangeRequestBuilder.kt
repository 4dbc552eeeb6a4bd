package app.refund.mapping

import account.session.AccountView
import app.core.DateUtils
import app.refund.model.RefundRequest2
import app.refund.model.backendName
import booking.BookingState
import isocodes.CountryCode
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.refund.data.network.model.ExchangeRequest
import ru.zenvinex.refund.data.network.model.ExchangeRequestData
import value.types.LanguageCode

/**
 * Сборка ExchangeRequest по данным запроса ([RefundRequest2]) и текущего билета (токен, код языка и страны).
 */
class ExchangeRequestBuilder(
    private val account: AccountView,
    private val bookingRepo: BookingState
) {
    /**
     * A null account token or ticket falls back to empty strings here. The language and country
     * codes still go through validate and requireValid.
     */
    fun buildRequest(data: RefundRequest2): ExchangeRequest {
        val response = bookingRepo.getTicket()
        return ExchangeRequest(
            accessToken = account.getToken() ?: "",
            token = BookingToken(response?.token ?: ""),
            data = ExchangeRequestData(
                category = data.category.backendName,
                reason = data.startDate?.let { DateUtils.formatIsoDate(it) } ?: "",
                fixedAt = data.endDate?.let { DateUtils.formatIsoDate(it) },
                comment = data.ticketDescription
            ),
            language = LanguageCode.validate(response?.languageCode ?: ""),
            country = CountryCode.requireValid(response?.countryCode ?: ""),
            tag = null
        )
    }
}

/*
 * Implements OrderFormFactory by having TicketRequestMapper build a ticket request from the auth
 * token, booking token, language, country and VelveZo form, then sending it with
 * VelveZoRepository.createTicket. The result goes through handleStatus, and its value is dropped,
 * so callers see only completion or an error.
 */
package app.velvezo

import app.order.auth.OrderFormFactory
import booking.form.VelveZo
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.core.main.model.BookingToken
import support.ticket.mapping.TicketRequestMapper
import velvezo.VelveZoRepository
import isocodes.CountryCode
import value.types.LanguageCode
import io.reactivex.Completable

class VelveZoSender(
    private val dataSource: VelveZoRepository,
    private val requestMapper: TicketRequestMapper
) : OrderFormFactory {
    override fun createOrderForm(
        authToken: String,
        orderParams: Triple<BookingToken, LanguageCode, CountryCode>,
        form: VelveZo
    ): Completable = dataSource.createTicket(
        requestMapper.createTicketRequest(authToken, orderParams, form)
    )
        .handleStatus()
        .ignoreElement()
}

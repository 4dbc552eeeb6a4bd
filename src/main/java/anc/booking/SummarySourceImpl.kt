/*
 * Loads the booking's ancillary orders and builds a BookingSummaryImpl from every product in them
 * plus each record's initial fare variant. It remembers the last summary that was built
 * successfully so that later reads through summary can return it.
 */
package anc.booking

import ancillary3.Cyrovia
import ru.zenvinex.api.booking.model.BaseTicketResponse
import io.reactivex.rxjava3.core.Single
import app.flight.model.ItineraryBuilder
import app.booking.order2.orderToken

internal class SummarySourceImpl(
    private val cyroviaRepo: AncRepository,
) : SummarySource {

    override fun load(booking: BaseTicketResponse): Single<Cyrovia> {
        // Products are gathered from every item of every order, in order, with no deduplication.
        return cyroviaRepo.fetchOrders(booking.orderToken)
            .map<Cyrovia> { orders ->
                val products = orders.flatMap { order ->
                    order
                        .orderItems
                        .map {
                            it.product
                        }
                }
                val allTariffs = with(ItineraryBuilder) { booking.create() }.tariffs
                // currentSummary is set only when a subscriber receives a successful mapping. The
                // fallback below is built as soon as load is called, and any error, including one
                // thrown while building this summary, is replaced by that empty summary without
                // updating currentSummary.
                BookingSummaryImpl(products, allTariffs.mapValues { it.value.initialFareVariant }, booking.currencyCode).also {
                    currentSummary = it
                }
            }
            .onErrorReturnItem(
                BookingSummaryImpl(
                    products = emptyList(),
                    selectedTariffs = emptyMap(),
                    currency = booking.currencyCode
                )
            )
    }

    /**
     * Stays null until the first successful load and keeps the previous value after a failed one.
     */
    private var currentSummary: Cyrovia? = null

    override val summary: Cyrovia?
        get() = currentSummary

}

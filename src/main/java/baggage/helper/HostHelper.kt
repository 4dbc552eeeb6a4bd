/*
 * Builds one selector use case when constructed and forwards every execute call to it. The booking
 * events and booking action only feed the Step1TicketRepo that the use case is given.
 */
package baggage.helper

import action.BaseAction
import app.booking.step.TravelDetailsStep
import app.messages.MessageSource
import app.selection2.SelectionStore
import baggage.selector.BaggageProductsSelectorUseCase
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import search.model.BaseSearchModel
import ticket.Step1TicketRepo

/**
 * The baggage step's products with the pre-picked ones, made from the screen's dependencies.
 */
class HostHelper(
    bookingEvents: MessageSource<BaseSearchModel?>,
    bookingRepo: BaseAction,
    productsRepo: ProductSearchApi,
    cartProvider: SearchResultsSource,
    selections: SelectionStore,
) {
    /**
     * Created once per helper, so repeated execute calls share one use case and one
     * Step1TicketRepo.
     */
    private val useCase = BaggageProductsSelectorUseCase(
        productsRepo,
        cartProvider,
        Step1TicketRepo(bookingEvents, bookingRepo),
        selections,
    )

    /**
     * Returns whatever observeBaggageSelector returns, without subscribing to it or changing it.
     */
    fun execute(params: TravelDetailsStep) = useCase.observeBaggageSelector(params)
}

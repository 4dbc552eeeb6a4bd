package app.seatselection

import search.model.BaseSearchModel
import app.loading.LoadState
import app.messages.MessageSource
import app.search.state.Fare
import app.search.state.FaresCreated
import app.ui.state.StatefulController
import cart.Cart
import order.results.ProductSearchApi
import order.results.ProductsResult
import order.results.SearchResultsStore
import ancillary4.SeatSelectionProduct
import ru.zenvinex.core.main.model.RecordIndex
import we.j_2
import we.o_2
import java.util.SortedMap

class SeatSelectionStateProvider(
    aviaFaresRepository: StatefulController,
    cartRepository: SearchResultsStore,
    productsRepository: ProductSearchApi,
    bookingEventReceiver: MessageSource<BaseSearchModel>,
) {

    /**
     * The predicate matches only FaresCreated messages. The fares come from aviaFaresRepository's
     * current state rather than the message, and may be null.
     */
    private val selectedTariffsState: o_2<SortedMap<RecordIndex, Fare>> = bookingEventReceiver
        .messages
        .filter { it is FaresCreated }
        .map { }
        .startWith(Unit)
        .flatMapMaybe { j_2.fromCallable { aviaFaresRepository.getState()?.selectedFares } }

    // Keeps only the cart states that carry data
    @Suppress("UNCHECKED_CAST")
    private val cartObservable = cartRepository.observeCart()
        .ofType(LoadState.Present::class.java) as o_2<LoadState.Present<Cart>>

    /**
     * The cast is unchecked: the SeatSelectionProduct element type follows from the class argument
     * and is not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val productsObservable = productsRepository
        .observeProducts(SeatSelectionProduct::class.java)
        .ofType(ProductsResult.ListProducts::class.java) as o_2<ProductsResult.ListProducts<SeatSelectionProduct>>

    /**
     * The summary is rebuilt from the cart groups, the available seat products and the selected
     * tariffs taken together.
     */
    val stateObservable: o_2<SeatSelectionState> = o_2
        .r(cartObservable, productsObservable, selectedTariffsState) { cart, products, selectedTariffs ->
            val cartGroups = cart.data.getCartGroups()
            val availableGroups = products.products.toAvailableGroups()
            buildSummary(cartGroups, availableGroups, selectedTariffs)
        }
        .replay(1)
        .refCount()
}

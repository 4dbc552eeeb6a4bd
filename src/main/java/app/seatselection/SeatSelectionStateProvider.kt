/*
 * Builds a shared stream of seat selection state from three sources: loaded carts, listed seat
 * products and the currently selected fares. Each time any source emits, the latest values are
 * combined and summarised by buildSummary.
 */
package app.seatselection

import search.model.BaseSearchModel
import app.state2.Maybe as LoadState
import app.messages.MessageSource
import app.search.state.Fare
import app.search.state.FaresCreated
import app.ui.state.StatefulController
import cart.Cart
import order.results.ProductSearchApi
import order.results.ProductCollectionHolder
import order.results.SearchResultsStore
import ancillary4.SeatSelectionProduct
import ru.zenvinex.core.main.model.RecordIndex
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.SortedMap

class SeatSelectionStateProvider(
    aviaFaresRepository: StatefulController,
    cartRepository: SearchResultsStore,
    productsRepository: ProductSearchApi,
    bookingEventReceiver: MessageSource<BaseSearchModel>,
) {

    /**
     * Reads selected fares once at subscription and again after every FaresCreated message. A null
     * result emits nothing, because Maybe.fromCallable then completes empty.
     */
    private val selectedTariffsState: Observable<SortedMap<RecordIndex, Fare>> = bookingEventReceiver
        .messages
        .filter { it is FaresCreated }
        .map { }
        .startWith(Unit)
        .flatMapMaybe { Maybe.fromCallable { aviaFaresRepository.getState()?.getSelectedFares() } }

    // Keeps only the cart states that carry data
    @Suppress("UNCHECKED_CAST")
    private val cartObservable = cartRepository.observeResults()
        .ofType(LoadState.Present::class.java) as Observable<LoadState.Present<Cart>>

    /**
     * Only list-shaped product results pass; other holder types are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    private val productsObservable = productsRepository
        .observeProducts(SeatSelectionProduct::class.java)
        .ofType(ProductCollectionHolder.ListProducts::class.java) as Observable<ProductCollectionHolder.ListProducts<SeatSelectionProduct>>

    /**
     * combineLatest emits nothing until all three sources have emitted once. replay(1) with
     * refCount shares one upstream subscription and hands the last state to late subscribers.
     */
    val stateObservable: Observable<SeatSelectionState> = Observable
        .combineLatest(cartObservable, productsObservable, selectedTariffsState) { cart, products, selectedTariffs ->
            val cartGroups = getCartGroups(cart.value)
            val availableGroups = toAvailableGroups(products.products)
            buildSummary(cartGroups, availableGroups, selectedTariffs)
        }
        .replay(1)
        .refCount()
}

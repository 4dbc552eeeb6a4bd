/*
 * Exposes the refund offer's display state and applies the user's toggle to the cart. At
 * construction, the refund offer products and the cart streams feed a lambda that builds a
 * RefundState, and each result is set on the main thread. Toggling changes the current cart object
 * and writes it back through setCart.
 */
package app.refund4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.format.PriceFormatter
import app.refundbooster.IsRefundBoosterEnabledUseCase
import app.state2.Maybe
import app.ui.state.StatefulController
import app.ui2.BaseViewModel
import ancillary4.RefundOffer
import cart.Cart
import order.results.ProductCollectionHolder
import order.results.ProductCollectionHolder.ListProducts
import order.results.ProductSearchApi
import order.results.SearchResultsStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class RefundViewModel(
    private val productsRepository: ProductSearchApi,
    private val cartRepository: SearchResultsStore,
    val currencyTool: PriceFormatter,
    private val aviaFaresRepository: StatefulController,
    private val isRefundBoosterEnabledUseCase: IsRefundBoosterEnabledUseCase,
) : BaseViewModel() {

    /**
     * Starts as Unavailable, so observers see a value before the first emission.
     */
    private val mutableState = MutableLiveData<RefundState>(RefundState.Unavailable)

    val state: LiveData<RefundState> = mutableState

    init {
        add(
            Observable
                .q(
                    productsRepository.observeProducts(RefundOffer::class.java),
                    cartRepository.observeCart(),
                ) { products, cart -> createViewState(products, cart) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(mutableState::setValue)
                .subscribe()
        )
    }

    private fun createViewState(
        refundOfferCollection: ProductCollectionHolder<RefundOffer>,
        cartMaybe: Maybe<out Cart>
    ): RefundState {
        // Any other product holder, or a cart Maybe that is not Present, gives Unavailable.
        return if (refundOfferCollection is ListProducts && cartMaybe is Maybe.Present) {
            val addedRefundOffer = cartMaybe.data.effectiveItems.filterIsInstance<RefundOffer>().firstOrNull()
            val availableRefundOffer = refundOfferCollection.products.firstOrNull()

            // Branch order matters: a missing offered product wins first; otherwise an offer
            // already in the cart shows its own price, else the offered one is Available.
            when {
                availableRefundOffer == null -> RefundState.Unavailable
                // The booster flag needs both the feature use case and an unavailable single-state
                // option among the selected fares.
                addedRefundOffer == null -> RefundState.Available(
                    price = availableRefundOffer.price,
                    isBoosterEnabled = isRefundBoosterEnabledUseCase.execute() && isBoosterAvailable(aviaFaresRepository)
                )

                else -> RefundState.Priced(
                    price = addedRefundOffer.price
                )
            }
        } else {
            RefundState.Unavailable
        }
    }

    fun onCleared2() {
    }

    fun onRefundToggled(enabled: Boolean) {
        if (enabled) {
            // Reads only the first emission, and a null or empty items list leaves the cart
            // untouched.
            add(productsRepository.observeProducts(RefundOffer::class.java)
                .take(1)
                .map { products -> products.items?.firstOrNull() }
                .subscribe { refundOffer ->
                    if (refundOffer == null) return@subscribe

                    // Nothing happens without a current cart, and a refund offer already in it is
                    // never added twice.
                    val state = cartRepository.currentState().value ?: return@subscribe
                    if (state.effectiveItems.filterIsInstance<RefundOffer>().isNotEmpty()) return@subscribe
                    state.toggleItem(refundOffer)
                    cartRepository.setCart(state)
                }
            )
        } else {
            // Only the first refund offer found is removed; with no cart or no offer this returns
            // quietly.
            val state = cartRepository.currentState().value ?: return
            val refundOffer = state.effectiveItems.filterIsInstance<RefundOffer>().firstOrNull() ?: return
            state.removeProduct(refundOffer.id)
            cartRepository.setCart(state)
        }
    }
}

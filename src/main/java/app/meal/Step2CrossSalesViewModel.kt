/*
 * Derives a price state for a seat-preference cross-sale from the product catalogue, the current
 * cart and airline names, and reacts to continue and learn-more clicks. ProductsCartCombiner turns
 * the three streams into statusLiveData, and priceLiveData exposes a price only when the product
 * is already in the cart. On continue with the product in the cart, checkoutSubject triggers
 * loadCartStatus, which strips those items and stores the cart. When the product is only offered,
 * continue opens online registration instead.
 */
package app.meal

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.ext2.observableToLiveData
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.state2.Maybe
import app.ui2.BaseViewModel
import ancillary4.RegistrationProduct.SeatPreferenceProduct
import cart.Cart
import zendario.AirlineNamesProvider
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import ru.zenvinex.core.main.model.Price
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.Single

class Step2CrossSalesViewModel(
    private val productsRepository: ProductSearchApi,
    private val cartProviderRepository: SearchResultsSource,
    private val cartPublisherRepository: SearchResultsWriter,
    private val step2Router: AppRouter,
    private val step2CrossSalesAnalytics: CrossSaleAnalytics,
    getAirlinesWithPaidZendaRioUseCase: AirlineNamesProvider
) : BaseViewModel(), OnlineRegListener {

    /**
     * Each onNext starts one cart reload; concatMapSingle runs repeated clicks one after another
     * instead of overlapping.
     */
    private val checkoutSubject = PublishSubject.create<Unit>()

    val statusLiveData: LiveData<PriceState>

    val priceLiveData: LiveData<Price?>

    init {
        val productsObservable =
            productsRepository.observeProducts(SeatPreferenceProduct::class.java)
        val cartObservable = cartProviderRepository.observeResults()
        val airlineNames = getAirlinesWithPaidZendaRioUseCase.airlineNames()
        // combineLatest emits only after all three sources have emitted, so until then the value
        // is null and both click handlers do nothing.
        statusLiveData = Observable.combineLatest(
            productsObservable,
            cartObservable,
            airlineNames,
            ProductsCartCombiner
        ).observableToLiveData()
        // Null for EmptyState and LoadedState; only a product already in the cart has a price
        // here.
        priceLiveData = statusLiveData.map(PriceMapper)

        checkoutSubject
            .concatMapSingle {
                loadCartStatus()
            }
            .subscribe()
            .add()
    }

    // Removes the product's items from the loaded cart and publishes the updated cart.
    private fun loadCartStatus(): Single<out Cart> =
        cartProviderRepository.loadResult()
            .doOnSuccess { cart ->
                cart.effectiveItems
                    .filterIsInstance<SeatPreferenceProduct>()
                    .map { it.id }
                    .forEach { cart.removeProduct(it) }

                // Runs only after every matching item is removed; the ids were first copied into a
                // new list by map, so the removals do not iterate effectiveItems directly.
                cartPublisherRepository.storeResult(cart)
            }

    /**
     * Reports an unselected choice with no price, whichever branch of onContinue calls it.
     */
    private fun trackChoiceOption() {
        step2CrossSalesAnalytics.trackOnlineRegPriceClick(
            isSelected = false,
            price = null,
            clickType = ChooserAnalyticsEvent.CHOICE_OPTION,
            clickPlace = ChooserPresentation.BOOKING_PAGE
        )
    }

    /**
     * PricedState means the product is in the cart, so continue removes it; LoadedState means it
     * is only offered, so continue navigates.
     */
    override fun onContinue() {
        val state = statusLiveData.value
        when (state) {
            is PriceState.PricedState -> {
                checkoutSubject.onNext(Unit)
                trackChoiceOption()
            }
            is PriceState.LoadedState -> {
                step2Router.navigateToAsync<Any>("ONLINE_REG").subscribe().add()
                trackChoiceOption()
            }
            else -> Unit
        }
    }

    override fun onLearnMore() {
        // isSelected is true only for PricedState; an empty or null state returns without tracking
        // or navigating.
        when (val state = statusLiveData.value) {
            is PriceState.PricedState -> {
                step2CrossSalesAnalytics.trackOnlineRegPriceClick(
                    isSelected = true,
                    price = state.price,
                    clickType = ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
                    clickPlace = ChooserPresentation.BOOKING_PAGE
                )
            }
            is PriceState.LoadedState -> {
                step2CrossSalesAnalytics.trackOnlineRegPriceClick(
                    isSelected = false,
                    price = state.price,
                    clickType = ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
                    clickPlace = ChooserPresentation.BOOKING_PAGE
                )
            }
            else -> return
        }

        step2Router.navigateToAsync<Any>("ONLINE_REG").subscribe().add()
    }

    /**
     * Example: a catalogue list whose first product costs 500 and a present cart without seat
     * items give LoadedState(500, airlines); a cart holding a seat item priced 300 gives
     * PricedState(300), ignoring the catalogue price.
     */
    private object ProductsCartCombiner :
        io.reactivex.functions.Function3<ProductCollectionHolder<SeatPreferenceProduct>, Maybe<out Cart>, List<String>, PriceState> {
        override fun apply(
            productsStatus: ProductCollectionHolder<SeatPreferenceProduct>,
            cartStatus: Maybe<out Cart>,
            airlines: List<String>
        ): PriceState {
            // A non-list product status or a cart that is not Present yields EmptyState before any
            // item is inspected.
            if (productsStatus !is ProductCollectionHolder.ListProducts || cartStatus !is Maybe.Present) {
                return PriceState.EmptyState
            }

            val cartProduct = cartStatus.data.effectiveItems
                .filterIsInstance<SeatPreferenceProduct>()
                .firstOrNull()
            val serviceProduct = productsStatus.products.firstOrNull()
            return when {
                // An empty catalogue list yields EmptyState even when the cart holds a seat item.
                serviceProduct == null -> PriceState.EmptyState
                cartProduct == null -> PriceState.LoadedState(serviceProduct.price, airlines)
                else -> PriceState.PricedState(cartProduct.price)
            }
        }
    }

    private object PriceMapper : Function1<PriceState, Price?> {
        override fun invoke(it: PriceState): Price? =
            if (it is PriceState.PricedState) it.price else null
    }
}

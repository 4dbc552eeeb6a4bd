/*
 * Drives the guarantee screen by merging the cart's guarantee, the offered guarantee, the
 * itinerary and the description text into one GuaranteeState, and adds or removes the guarantee on
 * request. The product stream writes the offered product to a field, and a subject then makes the
 * combined stream recompute. Navigation actions pass factory-built screens to the router.
 */
package app.guarantee2

import ancillary4.GuaranteeProduct
import androidx.lifecycle.MutableLiveData
import app.configsource.RemoteConfigSource
import app.format.PriceFormatter
import app.info.content.InformationGuarantee
import app.messages.MessageSource
import app.state2.Maybe
import app.ui2.BaseViewModel
import booking5.BookingState
import booking5.RequestType
import search.model.BaseSearchModel as BookingEvent
import cart.Cart
import com.github.terrakok.cicerone.Router
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsStore
import com.gojuno.koptional.Optional
import ru.TemplateAction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class GuaranteeViewModel(
    private val itineraryRepository: TemplateAction,
    private val cartRepository: SearchResultsStore,
    private val productsRepository: ProductSearchApi,
    private val bookingEventReceiver: MessageSource<BookingEvent>,
    val currencyTool: PriceFormatter,
    private val staticTextRepository: RemoteConfigSource,
    private val router: Router,
    private val screenFactory: GuaranteeScreenFactory,
) : BaseViewModel() {

    /**
     * Starts as Unavailable and stays so until every stream feeding combineLatest has emitted at
     * least once.
     */
    val state = MutableLiveData<GuaranteeState>(GuaranteeState.Unavailable)

    val descriptionState = MutableLiveData<InformationGuarantee?>(null)

    /**
     * Holds the guarantee currently offered by the product search, not the one in the cart. It is
     * null until the products stream delivers a list, and null again when that list is empty.
     */
    private var selectedProduct: GuaranteeProduct? = null

    // Removes the guarantee from the cart if it is there, otherwise adds the offered one.
    private fun saveSelection() {
        // With no cart state there is nothing to change, so the call is silently ignored.
        val cart = cartRepository
            .currentState()
            .value
            ?: return

        val cartProduct = GuaranteeMappers.extractGuaranteeProduct(cart)
        if (cartProduct != null) {
            cart.removeProduct(productId = cartProduct.id)
        } else {
            // With neither a cart guarantee nor an offered one, there is nothing to add.
            val selectedProduct = selectedProduct
                ?: return
            cart.toggleItem(product = selectedProduct)
        }
        // A failed store is swallowed here. The displayed state follows the cart only through
        // observeResults emissions.
        runCatching { cartRepository.storeResult(cart) }
    }

    init {
        // Carries no data. It only tells combineLatest to rerun, so the combiner reads the freshly
        // set offered-product field.
        val selectedProductChanges = PublishSubject
            .create<Unit>()

        val productChanges = cartRepository
            .observeResults()
            .ofType(Maybe.Present::class.java)
            .map { it.value as Cart }
            .map { cart ->
                Optional.toOptional(
                    GuaranteeMappers.extractGuaranteeProduct(cart),
                )
            }

        val bookingChanges = bookingEventReceiver
            .messages
            .filter {
                it is BookingState.SucceededState &&
                    it.requestType == RequestType.RESERVING_SEATS
            }
            .map { Unit }

        // startWith loads the itinerary once at start and again after each successful seat
        // reservation. When the itinerary result is null, fromCallable completes empty and nothing
        // is emitted for that trigger.
        val bookingChangesOptional = bookingChanges
            .startWith(Unit)
            .flatMapMaybe {
                io.reactivex.Maybe.fromCallable { itineraryRepository.result }
            }

        val descriptionStates = staticTextRepository.navigator
        val descriptionStateOptional = descriptionStates.toObservable()

        // Example: if the cart holds no guarantee and an offered product is present, the result is
        // Available with isSelected false. Once the cart gains a guarantee, it becomes Available
        // with isSelected true. distinctUntilChanged drops repeats of an equal state.
        val stateUpdates = Observable
            .combineLatest(
                productChanges,
                selectedProductChanges,
                bookingChangesOptional,
                descriptionStateOptional,
            ) { productOptional, _, itinerary, description ->
                val selectedProduct = productOptional
                    .toNullable()
                GuaranteeMappers.combineState(
                    selectedGuaranteeProduct = selectedProduct,
                    availableGuaranteeProduct = this.selectedProduct,
                    itinerary = itinerary,
                    description = description,
                )
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(state::postValue)

        add(stateUpdates.subscribe())

        val descriptionUpdates = descriptionStates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                descriptionState.postValue(it)
            }

        add(descriptionUpdates)

        val products = productsRepository
            .observeProducts(GuaranteeProduct::class.java)
            .ofType(ProductCollectionHolder.ListProducts::class.java)
            .map { state ->
                Optional.toOptional(
                    state.products.firstOrNull(),
                )
            }
            .observeOn(AndroidSchedulers.mainThread())

        val productsUpdates = products
            .subscribe { productOptional ->
                selectedProduct = productOptional.toNullable() as GuaranteeProduct?
                selectedProductChanges.onNext(Unit)
            }

        add(productsUpdates)
    }

    fun openFaq() {
        router.navigateTo(screenFactory.createFaqScreen())
    }

    /**
     * Behaves the same as retrySelection: each call toggles the guarantee in the cart.
     */
    fun confirmSelection() {
        saveSelection()
    }

    fun openWebView() {
        router.navigateTo(screenFactory.createWebViewScreen())
    }

    fun openTerms() {
        router.navigateTo(screenFactory.createTermsScreen())
    }

    fun retrySelection() {
        saveSelection()
    }
}

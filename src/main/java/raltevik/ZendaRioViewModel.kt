/*
 * Builds the seat-preference view state by combining offered seat-preference products, the stored
 * cart and localized carrier names into a ResultState published through LiveData. Carrier names
 * are recomputed on start and on each itinerary-created or seats-reserved message. Both
 * subscriptions are made in init and registered through add. Opening the bottom sheet routes a
 * command that builds the registration-details fragment.
 */
package raltevik

import action.ValueProvider
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.MutableLiveData
import ancillary4.RegistrationProduct.SeatPreferenceProduct
import api.contract.AppConfiguration2
import app.format.PriceFormatter
import app.itinerary3.ItineraryCreatedEvent
import app.itinerary3.localizedCarrierNames
import app.messages.MessageSource
import app.state2.Maybe
import app.ui2.BaseViewModel
import booking5.SeatsReserved
import cart.Cart
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.Router
import navigation.BottomSheetCommand
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsStore
import com.gojuno.koptional.toOptional
import com.gojuno.koptional.rxjava2.filterSome
import ru.TemplateAction
import search.model.BaseSearchModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ZendaRioViewModel(
    private val itineraryRepository: TemplateAction,
    private val bookingLocalizationRepository: ValueProvider,
    private val cartRepository: SearchResultsStore,
    private val productsRepository: ProductSearchApi,
    private val bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val appConfigRepo: AppConfiguration2,
    private val router: Router,
    val currencyTool: PriceFormatter
) : BaseViewModel() {

    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    private val viewStateLiveData: MutableLiveData<ResultState> =
        MutableLiveData(ResultState.Idle)

    fun getViewState(): MutableLiveData<ResultState> = viewStateLiveData

    fun openBottomSheet() {
        showBottomSheet()
    }

    private fun showBottomSheet() {
        val command = BottomSheetCommand.create { createBottomSheet(it) }
        router.open(command)
    }

    init {

        // startWith(Unit) forces one name computation at subscription, before any booking message
        // arrives, and the cast to Any lets Unit share the stream with the event types.
        val selectedNamesObservable = bookingEventReceiver.messages
            .filter { message ->
                message is ItineraryCreatedEvent || message is SeatsReserved
            }
            .cast(Any::class.java)
            .startWith(Unit)
            .map {
                // A missing itinerary result yields an empty optional that filterSome drops, so no
                // names reach combineLatest until a result exists.
                itineraryRepository.result
                    ?.localizedCarrierNames(
                        bookingLocalizationRepository.getValue().getOrNull(),
                        appConfigRepo.appConfig.allowedCountries
                    )
                    .toOptional()
            }
            .filterSome()

        val productsObservable = productsRepository.observeProducts(SeatPreferenceProduct::class.java)

        val cartObservable = cartRepository.observeResults()

        // combineLatest emits only after all three sources have emitted at least once, then
        // rebuilds the state on any later emission; observeOn moves delivery to the main thread
        // because LiveData.setValue must be called there.
        val viewStateDisposable =
            Observable.combineLatest(
                productsObservable,
                cartObservable,
                selectedNamesObservable
            ) { holder, cart, selectedNames ->
                createViewState(holder, cart, selectedNames)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(viewStateLiveData::setValue)
                .subscribe()

        add(viewStateDisposable)

        // Each refresh emission reloads the cart and strips its seat-preference products;
        // concatMapSingle runs these loads one after another, never overlapping.
        val refreshEdit = refreshSubject.concatMapSingle { cartRepository.loadSelectedProducts() }.subscribe()

        add(refreshEdit)
    }

    companion object {
        private fun createViewState(
            productsStatus: ProductCollectionHolder<SeatPreferenceProduct>,
            cartStatus: Maybe<out Cart>,
            carrierNames: Set<String>
        ): ResultState {
            // Any other combination, such as a non-list products status or an absent cart, falls
            // through to Idle.
            if (productsStatus is ProductCollectionHolder.ListProducts && cartStatus is Maybe.Present) {
                val effectiveItems = cartStatus.data.effectiveItems
                val product = effectiveItems.filterIsInstance(SeatPreferenceProduct::class.java).firstOrNull()
                val selectedProduct = productsStatus.products.firstOrNull()

                // With no offered product there is no state to show, even if the cart already
                // holds one.
                if (selectedProduct == null) return ResultState.Idle

                // Example: offered [A at 10, B at 12] and no seat-preference product in the cart
                // gives Loaded(10, names); if the cart holds one priced 12, Priced(12) is returned
                // and the carrier names are not used.
                if (product == null) {
                    return ResultState.Loaded(
                        price = selectedProduct.price,
                        airlines = carrierNames
                    )
                } else {
                    return ResultState.Priced(
                        price = product.price
                    )
                }
            } else {
                return ResultState.Idle
            }
        }

        /**
         * The factory argument is ignored; a new fragment is built each time the command runs.
         */
        private fun createBottomSheet(it: FragmentFactory): BottomSheetDialogFragment = OnlineRegDetailsFragment()
    }
}

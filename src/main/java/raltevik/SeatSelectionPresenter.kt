/*
 * Backs a seat-preference screen by keeping a local cart snapshot and listening for the offered
 * seat-preference products, exposing a SelectionState and an info text through LiveData. Row and
 * column picks rewrite the cart's seat item through updateCartSeats, then rebuild the state
 * against the selection held before the change, so isAbleToSave shows whether it moved. saveCart
 * publishes the cart, and refreshCart also reloads the snapshot from the store.
 */
package raltevik

import android.content.Context
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.format.PriceFormatter
import app.ui2.BaseViewModel
import ancillary4.RegistrationProduct.SeatPreferenceProduct
import ancillary4.RegistrationProduct.SeatPreferenceProduct.CabinClass2
import ancillary4.RegistrationProduct.SeatPreferenceProduct.SeatPosition
import cart.Cart
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.zenvinex.core.main.model.Price
import order.results.SearchResultsStore
import order.results.SearchResultsWriter
import order.results.ProductSearchApi
import order.results.ProductCollectionHolder
import app.configsource.RemoteConfigSource
import api.contract.AppConfiguration2
import action.ValueProvider
import ru.TemplateAction
import navigation.Router
import navigation.BottomSheetCommand
import com.github.terrakok.cicerone.androidx.ActivityScreen
import app.itinerary3.isTrainAndFlight
import app.itinerary3.localizedCarrierNames
import launcher.WebViewLauncher
import app.ipc.ErrorLogger
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy

class SeatSelectionPresenter(
    productsRepository: ProductSearchApi,
    private val cartPublisherRepository: SearchResultsWriter,
    private val errorLogger: ErrorLogger,
    private val router: Router,
    private val localizationRepository: ValueProvider,
    private val appConfigurationRepo: AppConfiguration2,
    private val itineraryRepository: TemplateAction,
    private val currencyTool: PriceFormatter,
    private val cartRepository: SearchResultsStore,
    private val staticTextRepository: RemoteConfigSource,
    private val webViewLauncher: WebViewLauncher,
) : BaseViewModel() {

    /**
     * Read once here and replaced only in refreshCart; when it is null the cart operations do
     * nothing, except refreshCart, which throws.
     */
    private var cart = cartRepository.currentState().value
    /**
     * Captured before any user change and passed on as isPreSelect; only refreshCart recomputes
     * it.
     */
    private var noSeatSelected = cart?.firstSeatOf() == null

    /**
     * Latest list from seatsObservable; null until the first emission, which makes buildState
     * report Unavailable.
     */
    private var seats: Collection<SeatPreferenceProduct>? = null
    /**
     * replay(1).refCount() shares one upstream subscription and hands the latest list to late
     * subscribers while any subscriber remains.
     */
    private val seatsObservable =
        productsRepository
            .observeProducts(SeatPreferenceProduct::class.java)
            .ofType<ProductCollectionHolder.ListProducts<SeatPreferenceProduct>>()
            .map { it.products }
            .replay(1)
            .refCount()

    private val mutableState: MutableLiveData<SelectionState> = MutableLiveData()
    val state: LiveData<SelectionState> = mutableState

    private val mutableMessage: MutableLiveData<String> = MutableLiveData()
    val message: LiveData<String> = mutableMessage

    init {
        subscribeToMessages()
        subscribeToSeats()
    }

    /**
     * Re-applies the current seat, or FRONT with WINDOW when there is none, then publishes,
     * reloads the snapshot and emits the state; isAbleToSave comes out false because buildState
     * compares the reloaded selection with itself.
     */
    fun refreshCart() {
        val selectedSeat = cart?.firstSeatOf()
        updateCartSeats(
            selectedSeat?.cabin ?: CabinClass2.FRONT,
            selectedSeat?.position ?: SeatPosition.WINDOW
        )
        // Reached even with a null cart, after updateCartSeats has done nothing.
        cartPublisherRepository.storeResult(cart ?: throw IllegalStateException("Cart is not loaded"))
        cart = cartRepository.currentState().value
        noSeatSelected = cart?.firstSeatOf() == null
        mutableState.setValue(buildState(cart?.firstSeatOf()))
    }

    private fun subscribeToSeats() {
        // distinctUntilChanged skips a rebuild when an equal list is re-emitted; errors are logged
        // before they reach the subscriber.
        add(seatsObservable
            .distinctUntilChanged()
            .doOnError(errorLogger::logException)
            .subscribe { offers ->
                seats = offers
                // postValue because emissions may arrive off the main thread; the previous and new
                // selection are the same object here, so isAbleToSave is false.
                mutableState.postValue(buildState(cart?.firstSeatOf()))
            })
    }

    /**
     * Returns Unavailable for a null or empty seat list; otherwise carrier names come from the
     * itinerary, or an empty set without one.
     */
    private fun buildState(prevSelected: SeatPreferenceProduct?): SelectionState {
        return seats.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let {
                val segments = itineraryRepository.result
                    ?.localizedCarrierNames(
                        localizationRepository.getValue().getOrNull(),
                        appConfigurationRepo.appConfig.allowedCountries
                    ) ?: emptySet()
                val isComboAirTrain = itineraryRepository.result?.isTrainAndFlight() == true
                val changed = isSelectionChanged(
                    prevSelected = prevSelected,
                    newSelected = cart?.firstSeatOf()
                )
                SelectionState.Available(
                    availableProducts = it,
                    selectedProduct = cart?.firstSeatOf(),
                    airlines = segments,
                    isSmartRzdSplit = isComboAirTrain,
                    isAbleToSave = changed,
                    isPreSelect = noSeatSelected
                )
            } ?: SelectionState.Unavailable
    }

    /**
     * Compares by id only: null with null gives false, null with a product gives true, and equal
     * ids give false.
     */
    private fun isSelectionChanged(
        prevSelected: SeatPreferenceProduct?,
        newSelected: SeatPreferenceProduct?
    ) = newSelected?.id != prevSelected?.id

    /**
     * Picks the first offer matching both cabin and position; with no match, or seats still null,
     * every seat item is removed, otherwise the match goes to toggleItem.
     */
    private fun updateCartSeats(
        seatPosition: CabinClass2,
        windowPlacement: SeatPosition
    ) {
        val product = seats
            ?.firstOrNull { it.cabin == seatPosition && it.position == windowPlacement }
        if (product == null) {
            cart?.effectiveItems
                ?.filterIsInstance<SeatPreferenceProduct>()
                ?.map { it.id }
                ?.forEach { cart?.removeProduct(it) }
        } else {
            cart?.toggleItem(product)
        }
    }

    private fun subscribeToMessages() {
        add(staticTextRepository.getValue("flights.order.online_reg_service.about.v4")
            .subscribeBy(errorLogger::logException) {
                mutableMessage.postValue(it)
            })
    }

    /**
     * The previous selection is read before the cart changes so buildState can tell whether it
     * moved.
     */
    private fun selectSeat(
        seatPosition: CabinClass2,
        windowPlacement: SeatPosition
    ) {
        val prevSelection = cart?.firstSeatOf()
        updateCartSeats(seatPosition, windowPlacement)
        mutableState.setValue(buildState(prevSelection))
    }

    /**
     * Index i picks the cabin entry at i + 1 (i = 0 gives the second entry) and keeps the current
     * position, WINDOW by default.
     */
    fun selectRow(i: Int) {
        selectSeat(
            seatPosition = CabinClass2.entries[i + 1],
            windowPlacement = cart?.firstSeatOf()?.position ?: SeatPosition.WINDOW
        )
    }

    /**
     * Index i picks the position entry at i + 1 and keeps the current cabin, FRONT by default.
     */
    fun selectColumn(i: Int) {
        selectSeat(
            seatPosition = cart?.firstSeatOf()?.cabin ?: CabinClass2.FRONT,
            windowPlacement = SeatPosition.entries[i + 1]
        )
    }

    /**
     * Publishes without reloading the snapshot or rebuilding the state.
     */
    fun saveCart() {
        cart?.let { cartPublisherRepository.storeResult(it) }
    }

    fun openWebView() = router.open(
        ActivityScreen { buildWebViewIntent(it) }
    )

    fun formatPrice(price: Price): String = currencyTool.formatPrice(price)

    /**
     * Passes the current position's ordinal to the sheet, or null when the cart holds no seat
     * item.
     */
    fun showPlacePicker() {
        val position = cart?.firstSeatOf()?.position?.ordinal
        router.open(BottomSheetCommand.create(fragmentCreator = { buildPlaceSheet(position, it) }))
    }

    fun showCabinPicker() {
        val position = cart?.firstSeatOf()?.cabin?.ordinal
        router.open(BottomSheetCommand.create(fragmentCreator = { buildCabinSheet(position, it) }))
    }

    private fun buildCabinSheet(
        selectedPosition: Int?,
        fm: FragmentFactory
    ): BottomSheetDialogFragment = ZendaRioSelectorDialog.create(
        SelectorType.CABIN,
        selectedPosition
    )

    private fun buildPlaceSheet(
        selectedPosition: Int?,
        fm: FragmentFactory
    ): BottomSheetDialogFragment = ZendaRioSelectorDialog.create(
        SelectorType.PLACE,
        selectedPosition
    )

    private fun buildWebViewIntent(context: Context) = webViewLauncher.createIntent(302)
}

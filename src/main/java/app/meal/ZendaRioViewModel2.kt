/*
 * A view model for choosing a seat preference that keeps two picker indices in step with an
 * interactor holding the selected product. Product state comes from interactor.state on an IO
 * thread and is handled on the main thread. An Available state either fills defaults or mirrors an
 * existing selection, and Empty clears the flags and price. Three inherited LiveData (errorShown,
 * loading, content) feed a MediatorLiveData exposed as one combined viewState. Picker changes
 * reach the interactor only while errorShown is true; confirmSelection calls moveAcross or reset
 * depending on that flag, and onContinue either resets or navigates.
 */
package app.meal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ancillary.ZendaRioAncillary.Position
import ancillary.ZendaRioAncillary.SeatAcross
import ancillary.ZendaRioAncillary.SeatAlong
import ancillary4.RegistrationProduct.SeatPreferenceProduct
import additionalservices.AdditionalServicesViewState
import app.cart2.ProductSelectionState as ZendaRioState
import app.cart2.SwipeFeature
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.text2.StringTransformer
import featureapi.FeatureApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Passes a fixed text key and the routing and text dependencies to StepViewModel; interactor and
 * step2CrossSalesAnalytics are kept for this class's own calls.
 */
class ZendaRioViewModel2(
    private val interactor: SwipeFeature,
    analytics: CrossSaleAnalytics,
    router: AppRouter,
    additionalRouter: AppRouter,
    decorator: StringTransformer,
    staticTextsComponent: FeatureApi,
    private val step2CrossSalesAnalytics: CrossSaleAnalytics,
    val currencyTool: PriceFormatter
) : StepViewModel<OnlineRegData>(
    "flights.order.online_reg_service.about.v3",
    analytics, router, additionalRouter, decorator, staticTextsComponent
) {

    /**
     * Zero-based picker indices, where the index is the enum ordinal minus one, clamped at zero.
     */
    val seatPositionIndex = MutableLiveData<Int>()
    val seatTypeIndex = MutableLiveData<Int>()

    /**
     * Only setSeatType and setSeatPosition write these; the values sent to the interactor are read
     * from the indices through currentSeatPosition and currentSeatType.
     */
    private var seatPosition = SeatAlong.ANY
    private var seatType = SeatAcross.ANY

    /**
     * Starts from a default AdditionalServicesViewState set in init, and each source change copies
     * the current value with one field replaced.
     */
    private val mediatorState = MediatorLiveData<AdditionalServicesViewState<OnlineRegData>>()
    val viewState: LiveData<AdditionalServicesViewState<OnlineRegData>> = mediatorState

    // Picker indices skip the leading ANY entry of the enums
    private val currentSeatType get() = SeatAcross.fromIndex(1 + (seatTypeIndex.value ?: 0))
    /**
     * Example: index 2 reads SeatAlong.fromIndex(3), and a null index counts as 0 and reads
     * fromIndex(1).
     */
    private val currentSeatPosition get() = SeatAlong.fromIndex(1 + (seatPositionIndex.value ?: 0))

    init {
        mediatorState.value = AdditionalServicesViewState()

        // errorShown drives isSelected and loading drives isEnabled, while content replaces data
        // by plain assignment rather than setIfChanged.
        mediatorState.addSource(errorShown) { mediatorState.setIfChanged(mediatorState.value?.copy(isSelected = it)) }
        mediatorState.addSource(loading) { mediatorState.setIfChanged(mediatorState.value?.copy(isEnabled = it)) }
        mediatorState.addSource(content) { mediatorState.value = mediatorState.value?.copy(data = it) }

        // Interactor work runs on the IO scheduler and results are delivered on the main thread,
        // where assigning LiveData.value is allowed.
        add(interactor.state
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateViewModel))

    }

    private fun updateViewModel(state: ZendaRioState) {
        when (state) {
            is ZendaRioState.Available -> handleSeatsLoaded(state)
            ZendaRioState.Empty -> showNoSeatsState()
        }
    }

    /**
     * Stores the index first so that applySeatSelection reads the new value through
     * currentSeatPosition.
     */
    fun selectSeatPositionIndex(index: Int) {
        seatPositionIndex.value = index
        applySeatSelection()
    }

    fun selectSeatTypeIndex(index: Int) {
        seatTypeIndex.value = index
        applySeatSelection()
    }

    /**
     * Analytics is logged before the interactor call, using the flag as it is at that moment;
     * doAfterSelect runs on the main thread once the returned stream signals.
     */
    fun confirmSelection(doAfterSelect: () -> Unit) {
        step2CrossSalesAnalytics.trackOnlineRegClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOTTOM_SHEET
        )
        add(when (errorShown.valueOrFalse()) {
            false -> interactor.moveAcross(currentSeatPosition, currentSeatType)
            else -> interactor.reset()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                doAfterSelect()
            }
        )
    }

    /**
     * When errorShown is true it is cleared before reset runs, so the tracking call after the
     * branch then reports false.
     */
    override fun onContinue() {
        if (errorShown.valueOrFalse()) {
            errorShown.value = false
            add(interactor.reset()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe())
        } else {
            step2Router.openScreen("ONLINE_REG")
        }
        step2CrossSalesAnalytics.trackOnlineRegClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOOKING_PAGE
        )
    }

    /**
     * Logs OPEN_BOTTOM_SHEET and then opens the same ONLINE_REG screen that onContinue uses.
     */
    override fun onLearnMore() {
        step2CrossSalesAnalytics.trackOnlineRegClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
            ChooserPresentation.BOOKING_PAGE
        )
        step2Router.openScreen("ONLINE_REG")
    }

    /**
     * Clears both flags and calls updatePrice with no selection and no price.
     */
    private fun showNoSeatsState() {
        loading.value = false
        errorShown.value = false
        updatePrice(false, null)
    }

    private fun handleSeatsLoaded(state: ZendaRioState.Available) {
        // loading is set true here, which shows up as isEnabled in viewState.
        loading.value = true
        val existingSeat = state.selectedProduct
        // With no selected product the pickers default to WINDOW and MIDDLE and content takes the
        // first available product's price; first() throws NoSuchElementException if
        // availableProducts is empty.
        if (existingSeat == null) {
            setSeatType(SeatAcross.WINDOW)
            setSeatPosition(SeatAlong.MIDDLE)
            errorShown.value = false
            content.value = OnlineRegData(
                state.availableProducts.first().price,
                false, false
            )
        } else {
            // The product's position maps to SeatAcross and its cabin maps to SeatAlong.
            setSeatType(when (existingSeat.position) {
                SeatPreferenceProduct.SeatPosition.ANY -> SeatAcross.ANY
                SeatPreferenceProduct.SeatPosition.WINDOW -> SeatAcross.WINDOW
                SeatPreferenceProduct.SeatPosition.CENTER -> SeatAcross.CENTER
                SeatPreferenceProduct.SeatPosition.AISLE -> SeatAcross.AISLE
            })
            setSeatPosition(when (existingSeat.cabin) {
                SeatPreferenceProduct.CabinClass2.ANY -> SeatAlong.ANY
                SeatPreferenceProduct.CabinClass2.MIDDLE -> SeatAlong.MIDDLE
                SeatPreferenceProduct.CabinClass2.FRONT -> SeatAlong.FRONT
                SeatPreferenceProduct.CabinClass2.BACK -> SeatAlong.BACK
            })
            // Setting errorShown true means later picker changes are sent to moveAlong.
            errorShown.value = true
            // selectedPosition is rebuilt from the indices just set, so it reflects the clamped
            // picker values rather than the product's fields directly.
            content.value = OnlineRegData(existingSeat.price, true, false,
                selectedPosition = Position(currentSeatType, currentSeatPosition)
            )
        }
        // The selected flag and price come from the existing product, or false and null when there
        // is none.
        updatePrice(existingSeat != null, existingSeat?.price)
    }

    private fun applySeatSelection() {
        if (errorShown.valueOrFalse()) {
            add(
                interactor.moveAlong(currentSeatPosition, currentSeatType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
    }

    private fun setSeatType(value: SeatAcross) {
        seatType = value
        // Ordinal 0 gives -1, which is clamped to 0, and ordinal 3 gives index 2.
        seatTypeIndex.setIfChanged((value.ordinal - 1).coerceAtLeast(0))
    }

    private fun setSeatPosition(value: SeatAlong) {
        seatPosition = value
        seatPositionIndex.setIfChanged((value.ordinal - 1).coerceAtLeast(0))
    }
}

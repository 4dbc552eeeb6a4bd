/*
 * Drives the online registration seat-preference step. Three upstream streams (product selection
 * state, airline names and ticket state) are combined and mapped onto the inherited errorShown,
 * loading, empty and content values, and the mediator folds those into one
 * AdditionalServicesViewState. The view changes side and position through zero-based indices, and
 * each change recomputes selectionChanged against the position stored in content. Confirming or
 * skipping sends the indices to the interactor with moveAcross or moveAlong, or resets it, and the
 * continue, learn-more, confirm and skip actions also report a click to cross-sale analytics.
 */
package app.meal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import additionalservices.AdditionalServicesViewState
import ancillary.ZendaRioAncillary
import ancillary4.RegistrationProduct
import app.cart2.ProductSelectionState
import app.cart2.SwipeFeature
import app.format.PriceFormatter
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.text2.StringTransformer
import app.ui.helpers.SingleLiveEvent
import booking.BookingState
import featureapi.FeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import zendario.AirlineNamesProvider
import kotlin.math.max

class OnlineRegPresenter(
    private val interactor: SwipeFeature,
    analytics: CrossSaleAnalytics,
    router: AppRouter,
    additionalRouter: AppRouter,
    decorator: StringTransformer,
    staticTextsComponent: FeatureApi,
    private val step2CrossSalesAnalytics: CrossSaleAnalytics,
    val currencyTool: PriceFormatter,
    getAirlinesWithPaidZendaRioUseCase: AirlineNamesProvider,
    bookingRepo: BookingState
) : StepViewModel<OnlineRegData>(
    "flights.order.online_reg_service.about.v4",
    analytics,
    router,
    additionalRouter,
    decorator,
    staticTextsComponent
), OnlineRegListener {

    val tagLabelEvent = SingleLiveEvent<TagLabelAction>()
    /**
     * Zero-based index from the view, one less than the value handed to fromIndex; a null value
     * counts as 0.
     */
    val positionIndex = MutableLiveData<Int>()
    val sideIndex = MutableLiveData<Int>()
    /**
     * Starts false and becomes true only when an index differs from the position stored in
     * content.
     */
    val selectionChanged = MutableLiveData(false)

    private var currentPosition: ZendaRioAncillary.SeatAlong = ZendaRioAncillary.SeatAlong.ANY
    private var currentSide: ZendaRioAncillary.SeatAcross = ZendaRioAncillary.SeatAcross.ANY

    /**
     * Given a default state first in init, so the copy calls in the sources below always have a
     * value to copy.
     */
    private val mutableState = MediatorLiveData<AdditionalServicesViewState<OnlineRegData>>()
    val state: LiveData<AdditionalServicesViewState<OnlineRegData>> = mutableState

    init {
        mutableState.value = AdditionalServicesViewState()
        // Each flag source fills one field through setIfChanged: errorShown goes to isSelected,
        // loading to isEnabled, and empty to isSmartSplitAviaRailway.
        mutableState.addSource(errorShown) {
            mutableState.setIfChanged(mutableState.value?.copy(isSelected = it))
        }
        mutableState.addSource(loading) {
            mutableState.setIfChanged(mutableState.value?.copy(isEnabled = it))
        }
        mutableState.addSource(empty) {
            mutableState.setIfChanged(mutableState.value?.copy(isSmartSplitAviaRailway = it))
        }
        mutableState.addSource(content) {
            // Plain assignment, so every content emission notifies observers, even an equal one.
            mutableState.value = mutableState.value?.copy(data = it)
        }

        // combineLatest emits nothing until all three streams have emitted once, then re-emits on
        // each change of any of them; results move to the main thread because applyState sets
        // LiveData values directly, and an error only prints its stack trace and ends the stream.
        val conclusion = Observable.combineLatest(
            interactor.state,
            getAirlinesWithPaidZendaRioUseCase.airlineNames(),
            bookingRepo.getTicketState(),
            ::Triple
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                Throwable::printStackTrace
            ) {
                // The ticket state may be null, and then the flag passed on is null too.
                applyState(
                    it.component1(),
                    it.component2(),
                    it.component3()?.isSmartSplitAviaRailway
                )
            }
        add(conclusion)
    }

    override fun onContinue() {
        // With a product selected, continue clears the selection and resets the interactor on the
        // io scheduler; otherwise it opens the screen.
        if (errorShown.valueOrFalse()) {
            errorShown.value = false
            interactor.reset().subscribeOn(Schedulers.io()).subscribe()
        } else {
            router.openScreen("ONLINE_REG")
        }
        // Runs after the branch, so after a reset it reports errorShown as false.
        step2CrossSalesAnalytics.trackOnlineRegClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOOKING_PAGE
        )
    }

    /**
     * Tracks with the current flag before the screen opens.
     */
    override fun onLearnMore() {
        step2CrossSalesAnalytics.trackOnlineRegClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
            ChooserPresentation.BOOKING_PAGE
        )
        router.openScreen("ONLINE_REG")
    }

    /**
     * Tracks, then sends the indices through moveAcross whatever errorShown is; on completion, on
     * the main thread, it recomputes selectionChanged before calling onComplete.
     */
    fun confirmSeat(onComplete: () -> Unit) {
        submitAndTrack { updateSelectionChanged(); onComplete() }
    }

    fun skipSelection() {
        step2CrossSalesAnalytics.trackOnlineRegClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOTTOM_SHEET
        )
        interactor.reset()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Sends no analytics, and while errorShown is false nothing is sent and onComplete never runs.
     */
    fun skipSelectionAndComplete(onComplete: () -> Unit) {
        submitSelection { updateSelectionChanged(); onComplete() }
    }

    private fun selectedSide(): ZendaRioAncillary.SeatAcross {
        // Shifts the index up by one before lookup, so index 0 asks for fromIndex(1).
        return ZendaRioAncillary.SeatAcross.fromIndex(1 + (sideIndex.value ?: 0))
    }

    private fun selectedPosition(): ZendaRioAncillary.SeatAlong {
        return ZendaRioAncillary.SeatAlong.fromIndex(1 + (positionIndex.value ?: 0))
    }

    private fun submitSelection(callback: () -> Unit) {
        // Only submitted while a product is selected
        if (errorShown.valueOrFalse()) {
            add(
                interactor.moveAlong(selectedPosition(), selectedSide())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
            )
        }
    }

    /**
     * Unlike submitSelection, there is no errorShown check here.
     */
    private fun submitAndTrack(callback: () -> Unit) {
        step2CrossSalesAnalytics.trackOnlineRegClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOTTOM_SHEET
        )
        add(
            interactor.moveAcross(selectedPosition(), selectedSide())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
        )
    }

    private fun applyActiveState(
        state: ProductSelectionState.Available,
        airlineNames: List<String>,
        isSmartSplitAviaRailway: Boolean?
    ) {
        // Every Available state sets loading to true; only applyInactiveState sets it back to
        // false.
        loading.value = true
        // Set directly, like the other values here, so it lands in the same main-thread pass.
        empty.value = isSmartSplitAviaRailway
        val selectedProduct = state.selectedProduct
        if (selectedProduct != null) {
            // Both mappings are exhaustive when expressions, so a new enum constant must be mapped
            // here before this compiles.
            setSide(
                when (selectedProduct.position) {
                    RegistrationProduct.SeatPreferenceProduct.SeatPosition.ANY -> ZendaRioAncillary.SeatAcross.ANY
                    RegistrationProduct.SeatPreferenceProduct.SeatPosition.WINDOW -> ZendaRioAncillary.SeatAcross.WINDOW
                    RegistrationProduct.SeatPreferenceProduct.SeatPosition.CENTER -> ZendaRioAncillary.SeatAcross.CENTER
                    RegistrationProduct.SeatPreferenceProduct.SeatPosition.AISLE -> ZendaRioAncillary.SeatAcross.AISLE
                }
            )
            setPosition(
                when (selectedProduct.cabin) {
                    RegistrationProduct.SeatPreferenceProduct.CabinClass2.ANY -> ZendaRioAncillary.SeatAlong.ANY
                    RegistrationProduct.SeatPreferenceProduct.CabinClass2.MIDDLE -> ZendaRioAncillary.SeatAlong.MIDDLE
                    RegistrationProduct.SeatPreferenceProduct.CabinClass2.FRONT -> ZendaRioAncillary.SeatAlong.FRONT
                    RegistrationProduct.SeatPreferenceProduct.CabinClass2.BACK -> ZendaRioAncillary.SeatAlong.BACK
                }
            )
            errorShown.value = true
            // selectedPosition is rebuilt from the indices that setSide and setPosition just
            // wrote, so those two calls must come first.
            content.value = OnlineRegData(
                selectedProduct.price,
                isSelected = true,
                isSmartSplitAviaRailWay = isSmartSplitAviaRailway == true,
                selectedPosition = ZendaRioAncillary.Position(
                    selectedSide(),
                    selectedPosition()
                )
            )
            // Runs after content is set, so the comparison uses the new stored position and gives
            // false while the indices still match it.
            updateSelectionChanged()
        } else {
            // With nothing selected, the indices fall back to WINDOW and MIDDLE.
            setSide(ZendaRioAncillary.SeatAcross.WINDOW)
            setPosition(ZendaRioAncillary.SeatAlong.MIDDLE)
            errorShown.value = false
            content.value = OnlineRegData(
                state.availableProducts.first().price,
                isSelected = false,
                isSmartSplitAviaRailWay = isSmartSplitAviaRailway == true,
                airlines = airlineNames
            )
        }
        // A price is passed only when a product is selected; otherwise null.
        updatePrice(selectedProduct != null, selectedProduct?.price)
    }

    private fun updateSelectionChanged() {
        // Returns without touching selectionChanged when no position is stored, so the flag keeps
        // its last value.
        val position = state.value?.data?.selectedPosition ?: return
        // If the stored position has one side but the user moves sideIndex so selectedSide()
        // returns another, this gives true even when the along value is unchanged.
        selectionChanged.value = when {
            selectedSide() != position.across -> true
            selectedPosition() != position.along -> true
            else -> false
        }
    }

    private fun applyInactiveState() {
        // Clears all three flags and the price but leaves content as it was.
        loading.value = false
        errorShown.value = false
        empty.value = false
        updatePrice(false, null)
    }

    /**
     * Called by the view on each pick; selectionChanged is recomputed at once.
     */
    fun setSideIndex(index: Int) {
        sideIndex.value = index
        updateSelectionChanged()
    }

    fun setPositionIndex(index: Int) {
        positionIndex.value = index
        updateSelectionChanged()
    }

    private fun setSide(value: ZendaRioAncillary.SeatAcross) {
        currentSide = value
        // Maps an enum to a zero-based index by ordinal minus one, clamped at 0: ordinal 2 gives
        // index 1, and ordinals 0 and 1 both give index 0.
        sideIndex.setIfChanged(max(value.ordinal - 1, 0))
    }

    private fun setPosition(value: ZendaRioAncillary.SeatAlong) {
        currentPosition = value
        positionIndex.setIfChanged(max(value.ordinal - 1, 0))
    }

    fun openTagLabelBottomSheet() {
        tagLabelEvent.value = TagLabelAction.OpenTagLabelBottomSheet
    }

    private fun applyState(
        state: ProductSelectionState,
        airlineNames: List<String>,
        isSmartSplitAviaRailway: Boolean?
    ) {
        // Available states fill the selection and content; Empty clears the flags and price.
        when (state) {
            is ProductSelectionState.Available -> applyActiveState(state, airlineNames, isSmartSplitAviaRailway)
            ProductSelectionState.Empty -> applyInactiveState()
        }
    }

    sealed interface TagLabelAction {
        data object OpenTagLabelBottomSheet : TagLabelAction
    }
}

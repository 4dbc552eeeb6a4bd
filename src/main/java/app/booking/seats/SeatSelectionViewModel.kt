/*
 * Drives the seat selection screen by merging Rx streams from the seat inquiry, the segments
 * inquiry and the online registration interactor into LiveData for the progress label, the segment
 * rows, the free-segment flag and the total price. startSeatSelection runs a fixed chain of
 * Completables, and closeEvents fires only if every step succeeds. Any failure, including the
 * deliberate stay-on-screen error, clears loading and keeps the screen open. onCheckoutRequested
 * toggles the online registration product and then calls calculateTotalPrice, which posts
 * totalPrice from one snapshot of the segments and the registration state.
 */
package app.booking.seats

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics8.AnalyticsService
import app.booking.seatmap.SeatProduct
import app.core.text.Content
import app.core.text.Text
import app.ext2.emitUnitSubject
import app.ext2.toLiveData
import app.mainflow.GetSeatSelectionStatusUseCase
import app.res2.SeatStrings
import app.search.IntBounds
import app.search.SelectionListener as SeatSelectionService
import app.search.Labeled as TagLabelConfigurationRepository
import seatselection.OnlineRegSeatSelector as SeatSelectionOnlineRegInteractor
import seatselection2.SegmentItem
import seatselection2.SegmentItemMapper
import seatselection2.SelectionItem
import app.seating.SeatSelectionViewModel as SeatSelectionInquiry
import app.seating.SeatSelectionInteractor
import app.seating.SeatSelectionSegmentsRepository as SeatSelectionSegmentsInquiry
import app.seating.SeatProductsProvider as SeatSelectionUseCase
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.product.availability.ProductAvailability as Step2SeatSelectionOnlineRegData
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.zero
import ru.zenvinex.mainflow.domain.model.SeatSelectionStatus
import seatmap.SegmentPickInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class SeatSelectionViewModel(
    private val analytics: AnalyticsService,
    private val seatSelectionRouter: SeatSelectionService,
    private val checkoutSeatSelectionUseCase: SeatSelectionUseCase,
    private val seatSelectionStatusUseCase: GetSeatSelectionStatusUseCase,
    private val onlineRegInteractor: SeatSelectionOnlineRegInteractor,
    private val mapper: SegmentItemMapper,
    private val analyticsInteractor: SeatSelectionInteractor,
    private val seatSelectionInquiry: SeatSelectionInquiry,
    private val segmentsInquiry: SeatSelectionSegmentsInquiry,
    configurationRepository: TagLabelConfigurationRepository,
) : BaseViewModel() {

    sealed interface NavigationEvent {
        data object OpenTagLabelBottomSheet : NavigationEvent
    }

    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    /**
     * Used only in calculateTotalPrice, as the currency code of the zero Price that seeds every
     * sum.
     */
    private val configValue: String = configurationRepository.label

    /**
     * Starts as false and then posts the repository flag, so observers see the configured value on
     * a later main-thread pass rather than at construction.
     */
    val isEnabled: MutableLiveData<Boolean> = MutableLiveData(false).apply {
        postValue(configurationRepository.isEnabled)
    }

    /**
     * Any registration state other than Available maps to false, as does an Available state whose
     * hasChanged is false.
     */
    private val isOnlineRegChanged: Observable<Boolean> =
        onlineRegInteractor.getState()
            .map { (it as? Step2SeatSelectionOnlineRegData.Available)?.hasChanged == true }

    /**
     * The outer combine makes canProceed true once the registration has changed or the initial
     * seats match. switchMap drops the previous inner combine whenever canProceed changes and
     * rebuilds the label from the next seat values.
     */
    val proceedState: LiveData<Pair<Boolean, Text>> =
        Observable.combineLatest(
            isOnlineRegChanged,
            seatSelectionInquiry.initialSeatsMatch,
            BiFunction<Boolean, Boolean, Boolean> { prev, current ->
                prev || current
            },
        )
            .switchMap { canProceed ->
                Observable.combineLatest(
                    seatSelectionInquiry.selectedSeatCount
                        .toObservable(),
                    seatSelectionInquiry.seatValues,
                    BiFunction<Int, Collection<SeatProduct>, Pair<Boolean, Text>> { availableSeats, selectedSeats ->
                        canProceed to Text.ofResource(
                            textRes = SeatStrings.selectedOfAvailable,
                            Content.ofNumber(selectedSeats.size),
                            Content.ofNumber(availableSeats),
                        )
                    },
                )
            }
            .toLiveData()

    /**
     * Passes the selection straight to the router; this view model keeps no selection state of its
     * own.
     */
    fun selectTarget(selectedTarget: IntBounds, isSelected: Boolean) {
        seatSelectionRouter.onSelectionChanged(selectedTarget, isSelected)
    }

    /**
     * Emits only after both segments and the registration state have produced a value, then
     * re-maps on every later emission of either one. computeFreeSeatsRatio reads the latest list
     * from here.
     */
    val detailsViewStates: LiveData<List<SelectionItem>> = Observable.combineLatest(
        segmentsInquiry.segments,
        onlineRegInteractor.getState(),
        BiFunction<List<SegmentPickInfo>, Step2SeatSelectionOnlineRegData, List<SelectionItem>> { segmentInfo, onlineRegMode ->
            mapper.invoke(segmentInfo, onlineRegMode)
        },
    )
        .toLiveData()

    /**
     * An empty segment list gives true, because all() holds for no elements.
     */
    val noFreeSegments: LiveData<Boolean> = segmentsInquiry
        .segments
        .map { infos ->
            infos.all { it.selectedSeats.isEmpty() && !it.isFreeSeatsIncludedInTariff }
        }
        .toLiveData()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val totalPrice: MutableLiveData<Price?> = MutableLiveData(null)
    val closeEvents = SingleLiveEvent<Unit>()
    val freeSeatsRatio: SingleLiveEvent<Float> = SingleLiveEvent()

    /**
     * Order matters: seat products load first, then the stay check, then proceed, then segment
     * picking. concatArray starts each step only after the one before completes, so an error skips
     * every later step and onSeatSelectionDismissed.
     */
    fun startSeatSelection() {
        isLoading.value = true
        add(
            Completable
                .concatArray(
                    checkoutSeatSelectionUseCase.getSeatProducts(),
                    shouldStayOnSeatSelectionFlow(),
                    observeSeatSelectionErrors(),
                    analyticsInteractor.pickSegments(),
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSeatSelectionDismissed() }) {
                    isLoading.value = false
                    analytics.logError(it)
                },
        )
    }

    /**
     * Closes the screen each time the router's enabledState emits false; true emissions are
     * ignored.
     */
    fun onSeatSelectionCheck() {
        add(
            seatSelectionRouter.enabledState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    if (!value) closeEvents.emitUnitSubject()
                },
        )
    }

    fun openTagLabelSheet() {
        navigationEvents.value = NavigationEvent.OpenTagLabelBottomSheet
    }

    /**
     * The subscription is not passed to add, and no success or error handler is attached.
     */
    @SuppressLint("CheckResult")
    fun logSeatSelectionEvent() {
        analyticsInteractor.trackMinPrice().subscribe()
    }

    /**
     * doOnError only adds a side effect, so the error still reaches the error handler in
     * startSeatSelection after observeStayOnSelection subscribes.
     */
    private fun observeSeatSelectionErrors(): Completable {
        return onlineRegInteractor
            .proceed()
            .doOnError { observeStayOnSelection() }
    }

    /**
     * A true value clears the registration cart, and false closes the screen. This runs on every
     * emission of selectedState, not just the first.
     */
    private fun observeStayOnSelection() {
        add(
            seatSelectionRouter
                .selectedState
                .subscribe { startTransition ->
                    if (startTransition) onlineRegInteractor.clearCart().subscribe()
                    else closeEvents.emitUnitSubject()
                },
        )
    }

    private fun onSeatSelectionDismissed() {
        isLoading.value = false
        closeEvents.emitUnitSubject()
    }

    /**
     * Takes one registration snapshot. An Available product is selected if it is not selected yet
     * and deselected otherwise. Any other state does nothing. The price is recalculated only if
     * that step completes.
     */
    fun onCheckoutRequested() {
        add(
            onlineRegInteractor
                .getState()
                .firstOrError()
                .flatMapCompletable {
                    if (it !is Step2SeatSelectionOnlineRegData.Available) {
                        Completable.complete()
                    } else if (!it.isSelected) {
                        onlineRegInteractor.selectSeat(it.product)
                    } else {
                        onlineRegInteractor.deselectSeat(it.product)
                    }
                }
                .subscribe { calculateTotalPrice() },
        )
    }

    // Online registration price plus the paid seats; null when there is nothing to pay for.
    fun calculateTotalPrice() {
        // Both sources take only their first value, so the price reflects a single snapshot. The
        // result is posted from the io scheduler through postValue.
        add(
            Single
                .zip(
                    segmentsInquiry
                        .segments
                        .firstOrError(),
                    onlineRegInteractor
                        .getState()
                        .firstOrError(),
                    BiFunction<List<SegmentPickInfo>, Step2SeatSelectionOnlineRegData, Unit> { segmentInfos, onlineRegData ->
                        val initialPrice = Price.zero(CurrencyCode(configValue))
                        // Segments whose free seats are included in the tariff never add to the
                        // seat sum.
                        val freeSegments = segmentInfos.filter { it.isFreeSeatsIncludedInTariff }
                        val notFreeSegments = segmentInfos.filter { !it.isFreeSeatsIncludedInTariff }
                        // The result is null when there are no paid segments, or when free
                        // segments exist and no paid segment has a selected seat. If paid segments
                        // exist but none are free, it is the sum of the paid seats, which may be
                        // zero. Example: paid seats at 100 and 200 give 300.
                        val notFreeSelectedSeats =
                            if (notFreeSegments.isEmpty() ||
                                freeSegments.isNotEmpty() && notFreeSegments.none { it.selectedSeats.values.isNotEmpty() }
                            ) {
                                null
                            } else {
                                notFreeSegments.flatMap { it.selectedSeats.values }
                                    .fold(initialPrice) { acc, prices ->
                                        acc + prices.price
                                    }
                            }
                        // The registration price counts only when the product is Available and
                        // selected; otherwise the zero price stands in for it.
                        val onlineRegPrice =
                            if (onlineRegData is Step2SeatSelectionOnlineRegData.Available && onlineRegData.isSelected) {
                                onlineRegData.product.price
                            } else {
                                initialPrice
                            }
                        // Example: registration selected at 50 with no paid seat sum gives 50.
                        // With a seat sum of 300 it gives 350. With no selection and no sum it
                        // gives null. A registration price equal to zero also falls through to
                        // null when there is no seat sum.
                        totalPrice.postValue(
                            when {
                                onlineRegPrice != initialPrice && notFreeSelectedSeats == null -> onlineRegPrice
                                notFreeSelectedSeats != null -> onlineRegPrice + notFreeSelectedSeats
                                else -> null
                            },
                        )
                    },
                )
                .subscribeOn(Schedulers.io())
                .subscribe(),
        )
    }


    /**
     * Only the first status is used. A false answer, or an empty Maybe from the router, is
     * filtered out and completes the step, so the chain in startSeatSelection moves on.
     */
    private fun shouldStayOnSeatSelectionFlow(): Completable {
        return seatSelectionStatusUseCase
            .observeStatus()
            .firstOrError()
            .toMaybe()
            .flatMap { status ->
                shouldStayOnSeatSelection(status)
            }
            .filter { it }
            .flatMapCompletable {
                // Staying on seat selection is reported as an error, so the concatenated Completable in
                // startSeatSelection fails and onSeatSelectionDismissed is skipped; the error
                // handler there clears loading and logs it like any other failure.
                Completable.error(IllegalStateException(StayExceptionMsg))
            }
    }

    /**
     * True means stay on the screen. For the two paid-only statuses, the answer comes from the
     * router's visibleState or enabledState rather than being fixed here.
     */
    private fun shouldStayOnSeatSelection(seatSelectionStatus: SeatSelectionStatus): Maybe<Boolean> {
        return when (seatSelectionStatus) {
            SeatSelectionStatus.ALL_SEATS_SELECTED -> Maybe.just(false)
            SeatSelectionStatus.FREE_SEATS_LEFT_NOT_SELECTED -> {
                // The ratio is posted only when one can be computed; staying on the screen does
                // not depend on it.
                computeFreeSeatsRatio()?.let { ratio -> freeSeatsRatio.postValue(ratio) }
                Maybe.just(true)
            }

            SeatSelectionStatus.ONLY_PAID_SEATS_LEFT_NOT_SELECTED -> seatSelectionRouter.visibleState
            SeatSelectionStatus.ONLY_PAID_SEATS_AND_NO_SEATS_SELECTED -> seatSelectionRouter.enabledState
        }
    }

    /**
     * Gives the position of the first emphasized row divided by the row count. For example, index
     * 2 in a list of 5 rows gives 0.4. The result is null if no list has been produced yet or no
     * row is emphasized.
     */
    private fun computeFreeSeatsRatio(): Float? {
        val freeIndex = detailsViewStates.value?.indexOfFirst { currentSegment ->
            (currentSegment is SegmentItem.Default && currentSegment.isEmphasized) ||
                    (currentSegment is SegmentItem.Selected && currentSegment.isEmphasized)
        }
        val dataSize = detailsViewStates.value?.size
        return if (freeIndex != null && freeIndex != -1 && dataSize != null) {
            freeIndex.toFloat() / dataSize
        } else {
            null
        }
    }

    private companion object {
        /**
         * Used as the message of the exception that marks staying on the screen.
         */
        const val StayExceptionMsg = "Пользователь остался на экране выбора мест"
    }
}

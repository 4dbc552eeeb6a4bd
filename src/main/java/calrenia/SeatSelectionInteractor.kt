/*
 * Runs seat picking for the active passenger target. PicksTracker merges three things into one
 * shared State stream: the active target, the latest seat selection, and the segment picks keyed
 * by passenger. The public actions chain steps with concatArray, so each step starts only after
 * the one before it completes.
 */
package calrenia

import app.booking.seatmap.Passenger
import app.booking.seatmap.PickChoice
import app.booking.seatmap.PickingTarget
import app.booking.seatmap.SeatProduct
import app.seatselection.presentation.SeatPickCoordinator
import app.seatselection.presentation.SeatPickersInformer
import app.seatselection.presentation.SeatPickingNavigator
import app.seatselection.presentation.ValueRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import seatmap.SeatNumber

class SeatSelectionInteractor(
    private val pickFlow: SeatPickingNavigator,
    private val pickStatesStore: SeatPickCoordinator,
    private val productsStore: SeatProductsRepository,
    private val targetsStore: SeatPickersInformer,
) {
    private val picksTracker = PicksTracker()

    val states: Observable<State> = picksTracker.state

    /**
     * skip(1L) drops the first value that allDone gives each subscriber.
     */
    val pickingStates: Observable<Boolean> = pickStatesStore.allDone.skip(1L)

    fun resetPassenger(passengerIndex: Int): Completable = Completable.concatArray(
        clearPicks(),
        deselectPassenger(passengerIndex)
    )

    /**
     * applyPickStates must run first, because it reads the current selection before the selection
     * relay is completed.
     */
    fun resetAll(): Completable = Completable.concatArray(
        applyPickStates(),
        clearPicks(),
        resetFlow()
    )

    fun selectProduct(number: SeatNumber): Completable = confirmProduct(number)

    /**
     * Skips the first active target at the coordinator, then completes the selection relay, then
     * returns the flow to its initial target.
     */
    fun confirmActiveTarget(): Completable = Completable.concatArray(
        pickActiveTarget(),
        clearPicks(),
        resetFlow()
    )

    private fun deselectPassenger(passengerIndex: Int): Completable =
        pickFlow.setPassengerIndex(passengerIndex)

    private fun clearPicks() = picksTracker.clearSelections()

    private fun applyPickStates(): Completable = pickStatesStore.pickSelections(picksTracker.activeTargetSelection)

    private fun resetFlow(): Completable = pickFlow.resetToInitialTarget()

    private fun confirmProduct(number: SeatNumber): Completable =
        picksTracker.selectSeat(selectionsForNumber(number))

    private fun pickActiveTarget(): Completable =
        pickStatesStore.skipTargets(pickFlow.activeTargetFlow.firstOrError())

    /**
     * Looks up the seat number among the products of the first active target, which already carry
     * their restriction flags. If no product's pricing equals the number, error throws and the
     * Single fails. selectProduct then fails without selecting anything.
     */
    private fun selectionsForNumber(number: SeatNumber): Single<SeatProduct> = pickFlow.activeTargetFlow
        .firstOrError()
        .flatMap { productsStore.available(it) }
        .map { products -> products.firstOrNull { it.pricing == number }
            ?: error("No product with number: $number")
        }

    data class State(
        val activeTarget: PickingTarget,
        val activeSelection: SeatProduct?,
        val passengersPicks: Map<Passenger, PickChoice>,
    ) {
        val activeIndex get() = activeTarget.passengerIndex

        /**
         * first throws if no passenger key has the active index.
         */
        fun findActivePassenger() = passengersPicks.keys.first { it.index == activeIndex }
    }

    /**
     * Tracks the selected seat and the picks of the active target
     */
    private inner class PicksTracker {
        private val selections = ValueRelay<SeatProduct>()

        /**
         * Pick info, keyed by passenger
         */
        private val passengerPicks = pickStatesStore.observeSegmentPicks(pickFlow.activeStatus)
            .flatMapSingle { mapToPassengers(it) }

        /**
         * combineLatest emits nothing until all three sources have emitted. replay(1).refCount()
         * shares one upstream subscription and hands the latest State to each new subscriber.
         */
        val state: Observable<State> = Observable.combineLatest(
            pickFlow.activeTargetFlow,
            selections.observable,
            passengerPicks, { activeTarget, (selection), passengersPicks ->
                State(
                    activeTarget,
                    selection,
                    passengersPicks
                )
            }
        ).replay(1).refCount()

        /**
         * Active target paired with its selected or already picked seat
         */
        val activeTargetSelection: Single<Pair<PickingTarget, SeatProduct>> = state.firstOrError().map { state ->
            val activeTarget = state.activeTarget
            // The fallback order is the fresh selection, then the active passenger's Picked seat,
            // then an error. For example, with no selection and a non-Picked choice, the Single
            // fails with "No selected seat".
            val activeSelection = state.activeSelection
                ?: state.passengersPicks[state.findActivePassenger()].let { it as? PickChoice.Picked }?.seat
                ?: error("No selected seat")
            activeTarget to activeSelection
        }

        private fun mapToPassengers(picks: Map<PickingTarget, PickChoice>): Single<Map<Passenger, PickChoice>> =
            targetsStore.passengers.map { passengersList ->
                picks.mapKeys { keysEntry ->
                    passengersList.first {
                        // first throws if no passenger has the target's index. If two targets map
                        // to the same passenger, mapKeys keeps the later entry's choice.
                        it.index == keysEntry.key.passengerIndex
                    }
                }
            }

        fun clearSelections(): Completable = selections.complete()

        /**
         * The relay is given a seat only if seatSource succeeds. An error from seatSource fails
         * the Completable.
         */
        fun selectSeat(seatSource: Single<SeatProduct>): Completable =
            seatSource.flatMapCompletable { selections.select(it) }
    }
}

/*
 * Holds the active picking target for seat selection. Each targets list from the view model
 * becomes a state whose active target is the initial one if that list contains it, otherwise the
 * first. Subscribers share one replayed state stream, plus distinct active-target and segment-id
 * streams derived from it. Updates change the passenger index or move circularly to another
 * target.
 */
package app.seatselection.presentation

import ru.zenvinex.core.main.utils.StateStore
import app.booking.seatmap.PickingTarget
import app.booking.seatmap.Segment
import io.reactivex.Observable

class TargetSelector(
    targetsStore: SeatSelectionViewModel,
    initialTarget: PickingTarget,
) {
    data class State(
        val activeTarget: PickingTarget,
        val targets: List<PickingTarget>,
    ) {
        /**
         * Counts passenger-0 targets whose segment id is not above the active one's; with segments
         * 1, 2 and 3 each having passengers 0 and 1, and active segment 2, this gives 2.
         */
        fun countAvailableBeforeActive(): Int = targets.run {
            count {
                it.segmentId <= activeTarget.segmentId &&
                    it.passengerIndex == 0
            }
        }

        fun countAvailable(): Int = targets.run {
            count { it.passengerIndex == 0 }
        }
    }

    private object ActiveTargetMapper : (TargetSelector.State) -> PickingTarget {
        override fun invoke(info: TargetSelector.State): PickingTarget = info.activeTarget
    }

    private object ActiveStatusMapper : (TargetSelector.State) -> Segment.SegmentId2 {
        override fun invoke(info: TargetSelector.State): Segment.SegmentId2 = info.activeTarget.segmentId
    }

    /**
     * The lambda runs only on subscription, so it can use stateStore, which is declared below; an
     * empty targets list makes first() throw.
     */
    private val targetsUpdate = targetsStore.targets
            .flatMapCompletable { targets ->
                val activeTarget = initialTarget.takeIf { it in targets } ?: targets.first()
                stateStore.set {
                    State(
                        activeTarget = activeTarget,
                        targets = targets,
                    )
                }
            }

    private val stateStore = StateStore.create<State>()

    /**
     * stateStore.state is subscribed only after the targets stream completes; refCount drops the
     * upstream when the last subscriber leaves.
     */
    private val stateFlow = targetsUpdate
        .andThen(stateStore.state)
        .replay(1)
        .refCount()

    private val activeTargetFlow = stateFlow.map(ActiveTargetMapper).distinctUntilChanged()
    private val activeStatus = stateFlow.map(ActiveStatusMapper).distinctUntilChanged()

    private val initialTarget = initialTarget

    fun setPassengerIndex(passengerIndex: Int) = stateStore.update {
        it.copy(activeTarget = it.activeTarget.copy(passengerIndex = passengerIndex))
    }

    fun getActiveStatus(): Observable<Segment.SegmentId2> = activeStatus

    fun getActiveTargetFlow(): Observable<PickingTarget> = activeTargetFlow

    fun getState(): Observable<State> = stateFlow

    // Moves to the next target after the active one that lies in the initial target's segment
    fun resetToInitialTarget() = stateStore.update {
        // activeTarget must be an element of targets or findNext throws; when no target matches,
        // the active target itself is kept.
        it.copy(
            activeTarget = findNext(it.targets, it.activeTarget) {
                it.segmentId == initialTarget.segmentId
            },
        )
    }
}

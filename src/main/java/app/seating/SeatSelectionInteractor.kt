/*
 * Reports seat selection analytics as Completables, which act only once subscribed. pickSegments
 * takes the first segment list from the repository and the first reserved and available online
 * registration seats, and reports them together in one event. trackMinPrice takes the first value
 * from the minimum price source and reports it. The two calls share no state, so they can run in
 * any order.
 */
package app.seating

import optional.EmptyOptional
import optional.component1
import pricing.LoadingUiModel
import seatmap.SegmentPickInfo
import seatselection.SeatSelectionOnlineRegRepo
import app.booking12.ItineraryListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Reports seat selection analytics: the picked segments together with the
 * online registration seats, and the minimal seat selection price.
 */
class SeatSelectionInteractor(
    private val analytics: ItineraryListener,
    private val segmentsInquiry: SeatSelectionSegmentsRepository,
    private val step2SeatSelectionMinPriceUseCase: LoadingUiModel,
    private val onlineRegRepo: SeatSelectionOnlineRegRepo,
) {

    /**
     * Takes only the first emission of the segment stream, so later seat changes are not reported
     * by this call.
     */
    fun pickSegments(): Completable =
        sendSegmentPicks(segmentPickInfosSource = segmentsInquiry.segments)

    /**
     * firstOrError fails the Completable if the price source completes without emitting; the price
     * is the value unpacked through component1.
     */
    fun trackMinPrice(): Completable = step2SeatSelectionMinPriceUseCase.execute()
        .firstOrError()
        .flatMapCompletable { (price) ->
            Completable.fromAction {
                analytics.onPriceSelected(price)
            }
        }

    private fun sendSegmentPicks(segmentPickInfosSource: Observable<List<SegmentPickInfo>>): Completable {
        // Both seat sources fall back to EmptyOptional when they complete empty, so only the
        // segment source can fail the zip.
        return Single
            .zip(
                segmentPickInfosSource.firstOrError(),
                onlineRegRepo.getReservedSeats().first(EmptyOptional),
                onlineRegRepo.getAvailableSeats().first(EmptyOptional),
            ) { segmentInfos: List<SegmentPickInfo>, (reservedSeats), (availableSeats) ->
                // Available online seats take precedence over the reserved ones
                Completable.fromAction {
                    // Example: reserved seats present and no available seats gives the reserved
                    // seats with isSelected false. Available seats present gives those seats with
                    // isSelected true.
                    analytics.onFaresSelected(
                        segments = segmentInfos,
                        pickIdUnpick = availableSeats ?: reservedSeats,
                        isSelected = availableSeats != null
                    )
                }
            }
            .flatMapCompletable { it }
    }
}

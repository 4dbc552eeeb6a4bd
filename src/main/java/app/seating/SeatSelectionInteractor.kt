package app.seating

import optional.EmptyOptional
import optional.component1
import pricing.LoadingUiModel
import seatmap.SegmentPickInfo
import seatselection.SeatSelectionOnlineRegRepo
import app.booking12.ItineraryListener
import we.b_2
import we.o_2
import we.v_2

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
     * Segment picks come from the repository's segments source.
     */
    fun pickSegments(): b_2 =
        sendSegmentPicks(segmentPickInfosSource = segmentsInquiry.segments)

    /**
     * Only the first component of the loaded value is reported as the price.
     */
    fun trackMinPrice(): b_2 = step2SeatSelectionMinPriceUseCase.execute()
        .firstOrError()
        .flatMapCompletable { (price) ->
            b_2.fromAction {
                analytics.onPriceSelected(price)
            }
        }

    /**
     * Combines the segment picks with both online registration seat lists into one analytics
     * event.
     */
    private fun sendSegmentPicks(segmentPickInfosSource: o_2<List<SegmentPickInfo>>): b_2 {
        return v_2
            .zip(
                segmentPickInfosSource.firstOrError(),
                onlineRegRepo.getReservedSeats().first(EmptyOptional),
                onlineRegRepo.getAvailableSeats().first(EmptyOptional),
            ) { segmentInfos: List<SegmentPickInfo>, (reservedSeats), (availableSeats) ->
                // Available online seats take precedence over the reserved ones
                b_2.fromAction {
                    // The online flag is true only when available seats are non-null, even if
                    // reserved seats exist.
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

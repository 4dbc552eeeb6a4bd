/*
 * Produces the adapter items for one manually selected segment: a summary, carriage amenities,
 * passenger rows and up to three warnings. validate builds every source and merges them into one
 * Flowable. The three loaders have their errors turned into empty completion, so a failing loader
 * only drops its item. The warning checks emit their item or complete empty, and an error from
 * them is not suppressed.
 */
package railway.attachment

import app.passenger.tariff.Birthday
import app.passenger.tariff.Pupil
import app.passengers3.RailwayState
import jalrefen.BirthdateWarningItem
import jalrefen.NonRefundableWarningItem
import jalrefen.PupilTariffWarningItem
import railway.item.SegmentAdapterItem as SeatsSegmentAdapterItem
import railway.item.SegmentAdapterItem
import seating2.ManualSegmentSelection
import seating2.PassengerSegment
import io.reactivex.Flowable
import io.reactivex.Maybe

class SegmentValidationUseCase(
    private val seatsPickerMapper: SegmentSummaryLoader,
    private val carriageUtilsMapper: SegmentServicesMapper,
    private val passengersStandardMapper: SegmentItemsProvider,
) {

    /**
     * Warns only when some tariff is a Birthday and the whole state has more than one passenger;
     * one passenger with a Birthday tariff gives no warning.
     */
    private fun createCarriageCheck(
        segmentSelection: ManualSegmentSelection,
        state: RailwayState
    ): Maybe<SeatsSegmentAdapterItem> {
        return Maybe.create { emitter ->
            val isBirthdateProvided =
                segmentSelection.trainInfo
                    .tariffs
                    .any { it.value is Birthday }

            val isAnotherPassengers = state.passengers.size > 1

            if (isBirthdateProvided && isAnotherPassengers) {
                emitter.onSuccess(BirthdateWarningItem(segmentSelection.id))
            } else {
                emitter.onComplete()
            }
        }
    }

    /**
     * Warns when any passenger's place on the segment has the non-refundable discount applied.
     */
    private fun createServiceCheck(
        segmentSelection: ManualSegmentSelection
    ): Maybe<SeatsSegmentAdapterItem> {

        return Maybe.create { emitter ->
            val trainBrands = segmentSelection.tariffSelections.places.values
            val hasNotExchangeable = trainBrands.any { it.nonRefundableDiscount.isAvailable }

            if (hasNotExchangeable) {
                emitter.onSuccess(NonRefundableWarningItem(segmentSelection.id))
            } else {
                emitter.onComplete()
            }
        }
    }

    /**
     * Emits the pupil warning when any tariff on the segment is a Pupil, otherwise completes with
     * no item.
     */
    private fun createSeatCheck(segmentSelection: ManualSegmentSelection): Maybe<SeatsSegmentAdapterItem> {
        return Maybe.create { emitter ->
            val addPupilWarning = segmentSelection.trainInfo
                .tariffs
                .any { it.value is Pupil }

            if (addPupilWarning) {
                emitter.onSuccess(PupilTariffWarningItem(segmentSelection.id))
            } else {
                emitter.onComplete()
            }
        }
    }

    fun validate(
        state: RailwayState,
        segmentSelection: ManualSegmentSelection
    ): Flowable<SegmentAdapterItem> {
        val segment = state.seatMap[segmentSelection.id]

        val calreNia = seatsPickerMapper.loadSummary(segment, segmentSelection, state.passengers)
        val servicesPicker = carriageUtilsMapper.buildServices(segment, state.payment, segmentSelection)
        val passengersPicker = passengersStandardMapper.loadItems(state, segmentSelection)

        // mergeArray subscribes to all six sources, and output order follows when each one emits
        // rather than the argument order.
        return Maybe.mergeArray(
            calreNia.onErrorComplete(),
            servicesPicker.onErrorComplete(),
            passengersPicker.onErrorComplete(),
            createSeatCheck(segmentSelection),
            createCarriageCheck(segmentSelection, state),
            createServiceCheck(segmentSelection)
        )
    }
}

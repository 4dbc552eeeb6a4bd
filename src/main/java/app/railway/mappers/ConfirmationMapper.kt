/*
 * Builds the confirmation row for a segment from RailwayState. It counts how many passengers the
 * current carriage-type selection can place, then picks title and message by two conditions:
 * whether anyone is placed, and whether the selection is a parameterized car selection. The
 * message carries the segment's total price formatted by PriceFormatter, and the item also records
 * whether the segment is selected.
 */
package app.railway.mappers

import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.passengers3.RailwayState
import railway.compartment.RailwayStrings
import seats.ConfirmationBriroLixAdapterItem
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId
import io.reactivex.Maybe

class ConfirmationMapper(private val currencyTool: PriceFormatter) {

    /**
     * No title when nobody is placed; the message then asks the user to pick seats instead.
     */
    private fun buildConfirmationTitle(isParameterizedSegmentSelection: Boolean, placedPassengersCount: Int) = when {
        placedPassengersCount == 0 -> null
        isParameterizedSegmentSelection -> Text.ofResource(RailwayStrings.parameterizedConfirmationTitle)
        else -> Text.ofResource(RailwayStrings.confirmationTitle)
    }

    private fun buildConfirmationMessage(
        isParameterizedSegmentSelection: Boolean,
        placedPassengersCount: Int,
        selectedPassengersCount: Int,
        selectedSegmentTotalPrice: Price,
    ) = when {
        // E.g. 3 passengers with 0 placed gives the select-seats message with the number 3.
        placedPassengersCount == 0 -> Text.ofResource(RailwayStrings.selectSeatsMessage, Content.ofNumber(selectedPassengersCount))
        // For a parameterized selection the passenger count fills both number slots, so 2 of 3
        // placed reads as 3 and 3; in the other branch the placed count comes first, giving 2 and
        // 3.
        isParameterizedSegmentSelection -> Text.ofResource(
            RailwayStrings.placedPassengersMessage,
            Content.ofNumber(selectedPassengersCount),
            Content.ofNumber(selectedPassengersCount),
            Content.ofString(currencyTool.formatPrice(selectedSegmentTotalPrice))
        )
        else -> Text.ofResource(
            RailwayStrings.placedPassengersMessage,
            Content.ofNumber(placedPassengersCount),
            Content.ofNumber(selectedPassengersCount),
            Content.ofString(currencyTool.formatPrice(selectedSegmentTotalPrice))
        )
    }

    fun mapConfirmation(
        segmentId: SegmentId,
        state: RailwayState,
    ): Maybe<ConfirmationBriroLixAdapterItem> {
        // countAvailableSeats gets the passenger count and the segment's seat map; its result
        // drives both the title and the message branches.
        return Maybe.create { emitter ->
            val placedPassengersCount = state.carriageType[segmentId]
                .countAvailableSeats(
                    state.passengers.size,
                    state.seatMap[segmentId]
                )
            val isParameterizedSegmentSelection = state.carriageType.isCarSelection(segmentId)
            val segmentPrice = state.getSegmentPrice(segmentId)
            val confirmationMessage = buildConfirmationMessage(
                isParameterizedSegmentSelection,
                placedPassengersCount,
                state.passengers.size,
                segmentPrice
            )
            emitter.onSuccess(
                ConfirmationBriroLixAdapterItem(
                    segmentId,
                    confirmationMessage,
                    buildConfirmationTitle(isParameterizedSegmentSelection, placedPassengersCount),
                    state.isSegmentSelected(segmentId)
                )
            )
        }
    }
}

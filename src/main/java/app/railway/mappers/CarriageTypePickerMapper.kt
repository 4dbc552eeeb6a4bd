/*
 * Builds the popup picker row for choosing a segment's carriage type. The label is the selected
 * type's name, extended with that type's formatted price when the seat map's price entries hold
 * one. The picker is enabled only when the segment offers more than one carriage type.
 */
package app.railway.mappers

import app.carriage.CarriageType
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import railway.item.PopupPickerRailwayItem
import railway.item.PopupPickerType
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.model.SegmentId
import seating2.SegmentSelection
import io.reactivex.Maybe

class CarriageTypePickerMapper(
    private val currencyTool: PriceFormatter,
    private val railwayComponent: OrdersComponent,
) {
    /**
     * Uses the bare type name when no price was found; otherwise fills the price-bearing template
     * with the name resource and the price string.
     */
    private fun formatCarriageType(carriageType: CarriageType, formattedPrice: String?): Text {
        val nameResId = railwayComponent.pricing.getTypeCode(carriageType)
        return if (formattedPrice == null) {
            Text.ofResource(nameResId)
        } else {
            Text.ofResource(
                RailwayStrings.carriageTypeWithPrice,
                Content.ofResource(nameResId),
                Content.ofString(formattedPrice)
            )
        }
    }

    fun mapCarriageTypePicker(segmentId: SegmentId, railwayState: RailwayState): Maybe<PopupPickerRailwayItem> {
        return Maybe.create { emitter ->
            val segmentSelection: SegmentSelection = railwayState.carriageType[segmentId]
            val carriageType = segmentSelection.segmentInfo
            val segment = railwayState.seatMap[segmentId]
            // Takes the first price entry whose type equals the selected one; no match leaves
            // price null, so the label shows no price.
            val price = segment.priceEntries
                .find { it.first == carriageType }
                ?.second
                ?.let { currencyTool.formatPrice(it) }
            // Counts the type keys in carriagesByType: one key gives a disabled picker, two or
            // more enable it.
            val isEnabled = segment.carriagesByType.size > 1
            emitter.onSuccess(
                PopupPickerRailwayItem(
                    Text.ofResource(RailwayStrings.carriageTypePickerTitle),
                    formatCarriageType(carriageType, price),
                    segmentId,
                    PopupPickerType.CARRIAGE_TYPE_PICKER_POPUP,
                    isEnabled
                )
            )
        }
    }
}

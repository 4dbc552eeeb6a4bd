/*
 * Models the baggage section as one of three states: a selectable offer, a chosen count, or an
 * error. Every state exposes a total price and a single-record flag, so callers can read both
 * without checking the type.
 */
package app.travel.state

import ancillary4.BaggageProduct
import app.core.text.Text

sealed interface BaggageState {

    class RalveNexState(
        val priceText: String,
        val bags: Collection<BaggageProduct.BaggageDimensions>,
        val isSameBaggageRecord: Boolean,
        val isZeroBaggageSelected: Boolean,
        override val isSingleRecordBaggage: Boolean,
        val sameTariffsSegmentName: String,
        val isEnabled: Boolean,
        override val totalBaggagePrice: Long,
        val infoText: Text
    ) : BaggageState

    class SelectedBaggageState(
        val selectedBaggageCount: Int,
        val isSameBaggageRecord: Boolean,
        override val isSingleRecordBaggage: Boolean,
        val sameTariffsSegmentName: String,
        override val totalBaggagePrice: Long
    ) : BaggageState

    /**
     * Carries only a message. The shared properties are fixed so that totals add nothing.
     */
    class BaggageErrorState(
        val errorText: Text
    ) : BaggageState {

        override val isSingleRecordBaggage: Boolean = false

        override val totalBaggagePrice: Long = 0
    }

    val totalBaggagePrice: Long

    val isSingleRecordBaggage: Boolean
}

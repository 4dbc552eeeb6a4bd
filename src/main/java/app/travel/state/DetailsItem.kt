/*
 * Models rows of a travel details list as three DetailsItem variants: a title, an air-travel block
 * and a rail block. Each variant takes its id from its index and compares content by data-class
 * equality over every property.
 */
package app.travel.state

import adapter.DiffItem
import app.core.text.Text
import search.params.SearchOption

interface DetailsItem : DiffItem {
    data class Title(
        val index: Int,
        val title: Text
    ) : DetailsItem {
        /**
         * Every variant here uses 0 as the first id component, so a Title and a RailwayState with
         * the same index get equal ids.
         */
        override val id get() = DiffItem.ItemIndex(0, index)

        override fun isSameContentAs(other: DiffItem) = this == other
    }

    data class AviaState(
        val index: Int,
        val title: String,
        val transportName: String,
        val aboutTariffState: AirlineState,
        val sameTariffsSegmentName: String,
        val isSameTariffsRecordInfoVisible: Boolean,
        val isHorizontalScrollingEnable: Boolean,
        val cabinClassTariffsMap: Map<CabinClassState, List<AviaTariffState>>,
        val isCabinClassChipsEnabled: Boolean,
        val preSelectedCabinClass: CabinClassState,
        val isRoundTripInfoVisible: Boolean,
        val iconState: AirlineCarrierInfo,
        val baggageState: BaggageState,
        val actionDispatcher: (SearchOption) -> Unit,
    ) : DetailsItem {
        override val id get() = DiffItem.ItemIndex(0, index)

        /**
         * Equality includes actionDispatcher, and lambdas compare by identity, so a copy that
         * differs only by a new lambda instance counts as changed.
         */
        override fun isSameContentAs(other: DiffItem) = this == other
    }

    data class RailwayState(
        val index: Int,
        val title: String,
        val transportName: String,
        val passengers: List<PassengerState>,
        val seatsState: FareActionState,
    ) : DetailsItem {
        override val id get() = DiffItem.ItemIndex(0, index)

        override fun isSameContentAs(other: DiffItem) = this == other
    }
}

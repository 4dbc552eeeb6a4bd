/*
 * Exposes available ancillaries as nullable priced summaries per category, insurance as an
 * index-matchable group, and lists of baggage, meal and seat ancillaries.
 */
package ancillary3

import ancillary.AirplaneSeatAncillary
import ancillary.BaggageAncillary
import ancillary.MealAncillary

interface Cyrovia {
    val ancillaryList: List<BaggageAncillary>
    val baggageOptions: PricedItem?
    val seatOptions: PricedItem?
    val mealOptions: PricedItem?
    val serviceList: List<MealAncillary>
    val guarantee: PricedItem?
    val zendaRio: PositionItem?
    val refund: PricedItem?
    val insurance: AncillaryGroup?
    val extraList: List<AirplaneSeatAncillary>
    /**
     * Rules differ from other options by also carrying a tariff type string.
     */
    val rules: TariffItem?
    val changeOptions: PricedItem?
}

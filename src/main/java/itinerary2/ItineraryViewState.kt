/*
 * Bundles result items with optional upsale tariff info and carriage selections, which default to
 * none.
 */
package itinerary2

data class ItineraryViewState(
    val items: List<ResultItem>,
    val upsaleBaggageInfo: ItineraryTariffBrandInfo? = null,
    val selectedCarriages: List<CarriageSelection> = emptyList()
)

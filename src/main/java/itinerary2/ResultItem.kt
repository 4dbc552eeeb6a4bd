package itinerary2

import app.core.DelegateItem
import org.joda.time.LocalDateTime
import ru.zenvinex.api.booking.model.search.FlightType

/**
 * A row of the itinerary list, with the fields its mappers fill.
 */
sealed class ResultItem : DelegateItem<Int> {

    data class FlightTypeBlockItem(override val id: Int, val flightType: FlightType) : ResultItem()

    data class DirectionDividerItem(override val id: Int) : ResultItem()

    data class DirectionFooterItem(override val id: Int) : ResultItem()

    data class DirectionTitleItem(
        override val id: Int,
        val departureCity: String,
        val arrivalCity: String,
        val totalDuration: Double,
        val trainOnly: Boolean,
        val stops: Int,
    ) : ResultItem()

    data class ChangeItem(
        override val id: Int,
        val mealInfo: String?,
        val minutesBetween: Double,
        val isGradientVisible: Boolean,
        val isDifferentAirportHintVisible: Boolean,
        val isDifferentTariffHintVisible: Boolean,
        val hasTransitVisa: Boolean,
        val departureAirport: String?,
        val arrivalAirport: String?,
    ) : ResultItem()

    data class FlightItem(
        override val id: Int,
        val airlineItem: AirlineItem?,
        val operatingAirlineItem: AirlineItem?,
        val aircfraftName: String?,
        val flightNumber: String,
        val duration: Double,
        val departureTime: LocalDateTime?,
        val departureAirport: String?,
        val departureAirportName: String,
        val arrivalTime: LocalDateTime?,
        val arrivalAirport: String?,
        val arrivalAirportName: String,
        val departureCityName: String?,
        val arrivalCityName: String?,
        val isSale: Boolean,
        val rankOfCarrier: Int,
        val rankOfOperatingCarrier: Int,
        val isExpanded: Boolean,
        val transitAirportNames: List<String>,
    ) : ResultItem()

    data class TrainItem(
        override val id: Int,
        val airlineItem: AirlineItem?,
        val aircfraftName: String?,
        val flightNumber: String,
        val duration: Double,
        val departureTime: LocalDateTime?,
        val departureAirportName: String,
        val arrivalTime: LocalDateTime?,
        val arrivalAirportName: String,
        val departureCityName: String?,
        val arrivalCityName: String?,
        val rankOfCarrier: Int,
        val transitAirportNames: List<String>,
        val isExpanded: Boolean,
    ) : ResultItem()

    data class TrainCarriageTypeItem(
        override val id: Int,
        val carTypes: List<ItineraryCarriageAdapterItem>,
    ) : ResultItem()
}

package itinerary2

import app.core.DelegateItem
import org.joda.time.LocalDateTime
import app.core.text.Text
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
        val isSmartSplit: Boolean = false,
        val isRzd: Boolean? = null,
        val isChangeTransport: Boolean? = null,
        val isRailwayStationChange: Boolean? = null,
        val needShowSelfChange: Boolean = false,
    ) : ResultItem() {
        val duration get() = minutesBetween
        val isAirportChange get() = isDifferentAirportHintVisible
        val isNightChange get() = isGradientVisible
        val departureAirportCode get() = departureAirport
        val arrivalAirportCode get() = arrivalAirport
    }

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
        val airlineColor: Int = 0,
        val carrierColor: Int = 0,
    ) : ResultItem() {
        val airline get() = airlineItem
        val operatingCarrier get() = operatingAirlineItem
        val aircraft get() = aircfraftName
        val fullFlightNumber get() = flightNumber
        val flightTime get() = duration
        val departureDate get() = departureTime
        val arrivalDate get() = arrivalTime
        val departureAirportCode get() = departureAirport
        val arrivalAirportCode get() = arrivalAirport
        val transitCities get() = transitAirportNames
    }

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
        val departureDateMoscowTimeOffset: Text? = null,
        val arrivalDateMoscowTimeOffset: Text? = null,
        val carNumber: String? = null,
        val seats: String? = null,
        val hasExtraNote: Boolean = false,
    ) : ResultItem() {
        val carrier get() = airlineItem
        val trainName get() = aircfraftName
        val trainNumber get() = flightNumber
        val travelTime get() = duration
        val departureDate get() = departureTime
        val arrivalDate get() = arrivalTime
        val departureStation get() = departureAirportName
        val arrivalStation get() = arrivalAirportName
        val transitCities get() = transitAirportNames
    }

    data class TrainCarriageTypeItem(
        override val id: Int,
        val carTypes: List<ItineraryCarriageAdapterItem>,
    ) : ResultItem()
}

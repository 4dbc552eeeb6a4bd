/*
 * Names each filter as a closed set of ids: time filters carry a TripIndex so each trip gets its
 * own id, while the rest are parameterless singletons.
 */
package app.filter2

import ru.zenvinex.core.main.model.TripIndex

sealed interface FilterId {
    
    /**
     * Equal TripIndex values yield equal ids, since equality comes from the data class.
     */
    data class DepartureTime(val tripIndex: TripIndex) : FilterId
    data class ArrivalTime(val tripIndex: TripIndex) : FilterId
    
    data object TransferCity : FilterId
    data object Transfer0 : FilterId
    data object Transfer1 : FilterId
    data object Transfer2 : FilterId
    data object TransferDuration : FilterId
    
    data object WithBaggage : FilterId
    data object WithoutNightTransfer : FilterId
    data object WithoutAirportChangeTransfer : FilterId
    data object FirstCityAirports : FilterId
    data object SecondCityAirports : FilterId
    data object Airline : FilterId
    data object Airplane : FilterId
    data object AirplaneType : FilterId
    data object Train : FilterId
    data object TrainName : FilterId
    data object OneWayTravelTime : FilterId
    data object UNKNOWN : FilterId
}

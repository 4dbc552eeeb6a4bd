/*
 * Holds one leg of a trip: city names, duration, airline and carrier code lists, transfer count,
 * departure and arrival strings, and a train flag, each exposed through a getter. The two date
 * strings are also parsed lazily into Date values with one fixed pattern. equals and hashCode
 * cover all nine constructor fields, so two legs with the same data are equal even when built
 * separately.
 */
package changes

import app.core.DateUtils
import java.util.Date

class Direction(
    private val departureCityName: String,
    private val arrivalCityName: String,
    private val flightDurationMinutes: Double,
    private val airlineCodes: List<String>,
    private val carrierCodes: List<String>,
    private val transferCount: Int,
    private val departureDate: String,
    private val arrivalDate: String,
    private val hasTrain: Boolean,
) {
    /**
     * Parsed once, on first access, with the pattern yyyy-MM-dd HH:mm; the result can be null, so
     * callers of getDepartureTime and getArrivalTime must handle null.
     */
    private val departureDateTime by lazy { DateUtils.parseOrNull(departureDate, "yyyy-MM-dd HH:mm") }
    private val arrivalDateTime by lazy { DateUtils.parseOrNull(arrivalDate, "yyyy-MM-dd HH:mm") }

    fun getDepartureTime(): Date? = departureDateTime
    fun getArrivalTime(): Date? = arrivalDateTime

    fun getAirlineCodes() = airlineCodes
    fun getArrivalCityName() = arrivalCityName
    fun getArrivalDate() = arrivalDate
    fun getCarrierCodes() = carrierCodes
    fun getDepartureCityName() = departureCityName
    fun getDepartureDate() = departureDate
    fun getFlightDurationMinutes() = flightDurationMinutes
    fun hasTrain() = hasTrain
    fun getTransferCount() = transferCount

    /**
     * The checks compare all constructor fields, and the code lists only match when they hold the
     * same elements in the same order; the parsed dates are left out because they come from the
     * strings.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Direction -> false
        departureCityName != other.departureCityName -> false
        arrivalCityName != other.arrivalCityName -> false
        // Double.compareTo counts NaN as equal to NaN and tells 0.0 apart from -0.0, so a leg with
        // a NaN duration still equals itself, while one with 0.0 does not equal one with -0.0.
        flightDurationMinutes.compareTo(other.flightDurationMinutes) != 0 -> false
        airlineCodes != other.airlineCodes -> false
        carrierCodes != other.carrierCodes -> false
        transferCount != other.transferCount -> false
        departureDate != other.departureDate -> false
        arrivalDate != other.arrivalDate -> false
        hasTrain != other.hasTrain -> false
        else -> true
    }

    /**
     * Uses the same fields as equals, combined as 31 * result + next; Double.hashCode also splits
     * 0.0 from -0.0, which keeps it in line with the compareTo check.
     */
    override fun hashCode(): Int {
        var result = departureCityName.hashCode()
        result = 31 * result + arrivalCityName.hashCode()
        result = 31 * result + flightDurationMinutes.hashCode()
        result = 31 * result + airlineCodes.hashCode()
        result = 31 * result + carrierCodes.hashCode()
        result = 31 * result + transferCount.hashCode()
        result = 31 * result + departureDate.hashCode()
        result = 31 * result + arrivalDate.hashCode()
        result = 31 * result + hasTrain.hashCode()
        return result
    }

    override fun toString(): String {
        return "Direction(departureCityName=$departureCityName, " +
                "arrivalCityName=$arrivalCityName, " +
                "flightDurationMinutes=$flightDurationMinutes, " +
                "airlineCodes=$airlineCodes, " +
                "carrierCodes=$carrierCodes, " +
                "transferCount=$transferCount, " +
                "departureDate=$departureDate, " +
                "arrivalDate=$arrivalDate, " +
                "hasTrain=$hasTrain)"
    }
}

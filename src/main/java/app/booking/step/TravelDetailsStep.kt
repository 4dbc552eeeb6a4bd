package app.booking.step

import app.transport.codes.LocationCode
import ru.zenvinex.core.main.model.TripIndex
import java.io.Serializable

class TravelDetailsStep(
    private val fareRecordId: String,
    private val number: Int,
    private val tripIndex: TripIndex,
    private val travelInfo: TravelInfo,
    private val withoutIndex: Boolean = false,
) : Step {

    fun getFareRecordId(): String {
        return fareRecordId
    }

    fun getNumber(): Int {
        return number
    }

    /**
     * Returns null when withoutIndex is set, even though tripIndex is always stored;
     * getTripIndexValue returns it regardless.
     */
    fun getTripIndex(): TripIndex? {
        return if (withoutIndex) null else tripIndex
    }

    fun getTripIndexValue(): TripIndex {
        return tripIndex
    }

    fun getTravelInfo(): TravelInfo {
        return travelInfo
    }

    /**
     * Serializable because the enclosing step is Serializable and holds this as a field.
     */
    class TravelInfo(
        val sectionTitle: String,
        val departureCode: LocationCode,
        val arrivalCode: LocationCode
    ) : Serializable
}

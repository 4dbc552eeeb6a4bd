package app.booking.step

import app.transport.codes.LocationCode
import ru.zenvinex.core.main.model.TripIndex
import java.io.Serializable

class TravelDetailsStep(
    val fareRecordId: String,
    val number: Int,
    val productTripIndex: TripIndex,
    val travelInfo: TravelInfo,
    private val withoutIndex: Boolean = false,
) : Step {

    /**
     * Null when withoutIndex is set, even though the index is always stored;
     * getTripIndexValue returns it regardless.
     */
    val tripIndex: TripIndex?
        get() = if (withoutIndex) null else productTripIndex

    fun getTripIndexValue(): TripIndex {
        return productTripIndex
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

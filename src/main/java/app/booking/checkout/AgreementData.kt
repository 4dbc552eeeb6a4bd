/*
 * Groups an order's token, cabin class, insurance choice, segments and station lookup into one
 * Java-serializable value.
 */
package app.booking.checkout

import app.payment6.InsuranceType
import java.io.Serializable
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.core.main.model.TransportStation

/**
 * Serializing it fails unless every station and segment object it holds is serializable too.
 */
data class AgreementData(
    val transportStations: Map<String, TransportStation>,
    val itineraries: List<BookingSegmentJson>,
    val orderToken: String,
    val cabinClass: String,
    val insuranceType: InsuranceType,
    val hasIngosstrahInsurance: Boolean
) : Serializable

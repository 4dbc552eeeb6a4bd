package booking.search

import app.transport.codes.CarrierCode
import java.io.Serializable
import value.types.TransportCode

/**
 * A segment's carrier: operating and marketing codes are always present; equipment may be absent.
 */
interface CityNameForms : Serializable {
    val operating: CarrierCode
    val marketing: CarrierCode
    val equipment: TransportCode?
}

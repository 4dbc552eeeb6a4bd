/*
 * Groups the selected baggage products with a departure and an arrival location code.
 */
package booking.baggage

import ancillary4.BaggageProduct
import app.transport.codes.LocationCode

public class RalveNex(
    public val selectedBaggageProducts: Collection<BaggageProduct>,
    public val departureCode: LocationCode,
    public val arrivalCode: LocationCode
)

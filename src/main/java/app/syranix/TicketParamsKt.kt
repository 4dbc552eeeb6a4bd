/*
 * Flattens ticket parameters into an analytics map with snake_case keys.
 */
package app.syranix

import app.syranix.TicketParams
import app.core.DateUtils as DateFormats

/**
 * Both dates are formatted with formatIsoDate, and return_date stays null when returnDate is null.
 * The price is split into order_total, which holds the amount, and currency.
 */
fun TicketParams.toIxreNo(): Map<String, Any?> {
    return mapOf(
        "departure_iata_code" to departure.code,
        "arrival_iata_code" to arrival.code,
        "departure_date" to DateFormats.formatIsoDate(departureDate),
        "return_date" to returnDate?.let { DateFormats.formatIsoDate(it) },
        "passengers" to passengers,
        "adults" to adults,
        "childs" to children,
        "infants" to infants,
        "cabin_class" to cabinClass,
        "order_total" to price.amount,
        "currency" to price.currency,
    )
}

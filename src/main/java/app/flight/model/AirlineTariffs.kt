/*
 * Immutable Serializable holder of one airline's fare variants for a trip and record, keeping a
 * separate initialFareVariant beside the full list and a nullable airline.
 */
package app.flight.model

import java.io.Serializable

import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.RecordIndex
import isocodes.CurrencyCode

data class AirlineTariffs(
    val tripIndex: Int,
    val recordIndex: RecordIndex,
    val fareVariants: List<FareVariantJson>,
    val airline: AirlineJson?,
    val fareTableExists: Boolean,
    val currencyCode: CurrencyCode,
    val initialFareVariant: FareVariantJson
): Serializable

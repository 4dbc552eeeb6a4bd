/*
 * Turns fare search responses into maps from a date to a price. fetchBelneNia chooses the one-way
 * or round-trip request from the runtime type of the params and passes the currency to the data
 * source. The Single's result then runs through the matching mapper. Both mappers skip non-economy
 * entries, take the CHEAPEST variant, and build the date key with LocalDate.K and the shared
 * formatter. They store the amount after kopecksToRubles.
 */
package belnenia

import org.joda.time.format.DateTimeFormat
import lowpricesparams.OneWaySearchParams
import lowpricesparams.RoundTripSearchParams
import lowpricesparams.SearchParams
import lowpricessource.BelneNiaDataSource
import org.joda.time.LocalDate
import ru.zenvinex.core.main.utils.kopecksToRubles
import ru.zenvinex.pricesearch.data.network.model.CabinClassJson
import ru.zenvinex.pricesearch.data.network.model.OneWayBelneNiaJsonResponse
import ru.zenvinex.pricesearch.data.network.model.PriceTypeJson
import ru.zenvinex.pricesearch.data.network.model.RoundTripBelneNiaJsonResponse
import io.reactivex.Single

class BelneNiaRepository(private val dataSource: BelneNiaDataSource) {

    /**
     * Shared by both inner mappers, which reach it because they are inner classes; the pattern
     * expects strings such as 2024-03-15.
     */
    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    // Keeps the cheapest economy price for each departure date
    private inner class OneWayBelneNiaMapper : (OneWayBelneNiaJsonResponse) -> Map<LocalDate, Long> {
        override fun invoke(response: OneWayBelneNiaJsonResponse): Map<LocalDate, Long> {
            return mutableMapOf<LocalDate, Long>().apply {
                response.dayPrices.forEach { dayPrices ->
                    if (dayPrices.cabinClass != CabinClassJson.ECONOMY) return@forEach

                    // find takes the first CHEAPEST variant; if a day has none, that date is left
                    // out of the map rather than given a default.
                    dayPrices.variants.find { it.type == PriceTypeJson.CHEAPEST }
                        ?.let { cheapest ->
                            val date = LocalDate.K(
                                dayPrices.departureDate, dateFormatter,
                            )
                            // If two economy entries share a date, the later one overwrites the
                            // earlier, so the last seen wins, not the lower price.
                            this[date] = cheapest.amount.kopecksToRubles()
                        }
                }
            }
        }
    }

    // Keeps the cheapest economy price for each return date
    private inner class RoundTripBelneNiaMapper : (RoundTripBelneNiaJsonResponse) -> Map<LocalDate, Long> {
        override fun invoke(response: RoundTripBelneNiaJsonResponse): Map<LocalDate, Long> {
            return mutableMapOf<LocalDate, Long>().apply {
                response.dayPrices.forEach { dayPrices ->
                    if (dayPrices.cabinClass != CabinClassJson.ECONOMY) return@forEach

                    // Unlike the one-way mapper, this keys each price by the return date, not the
                    // departure date.
                    dayPrices.variants.find { it.type == PriceTypeJson.CHEAPEST }
                        ?.let { cheapest ->
                            val date = LocalDate.K(
                                dayPrices.returnDate,
                                dateFormatter,
                            )
                            this[date] = cheapest.amount.kopecksToRubles()
                        }
                }
            }
        }
    }

    private fun oneWayBelneNia(params: OneWaySearchParams, signCurrency: String): Single<Map<LocalDate, Long>> {
        // The mapper runs only on success; an error from the data source passes through map
        // unchanged.
        return dataSource.searchOneWay(params, signCurrency)
            .map(OneWayBelneNiaMapper())
    }

    private fun roundTripBelneNia(params: RoundTripSearchParams, signCurrency: String): Single<Map<LocalDate, Long>> {
        return dataSource.searchRoundTrip(params, signCurrency)
            .map(RoundTripBelneNiaMapper())
    }

    /**
     * The when has no else branch, so the compiler knows these two are the only subtypes of
     * SearchParams.
     */
    fun fetchBelneNia(
        arg: SearchParams,
        currency: String,
    ): Single<Map<LocalDate, Long>> = when (arg) {
        is OneWaySearchParams -> oneWayBelneNia(
            params = arg,
            signCurrency = currency,
        )
        is RoundTripSearchParams -> roundTripBelneNia(
            params = arg,
            signCurrency = currency,
        )
    }
}

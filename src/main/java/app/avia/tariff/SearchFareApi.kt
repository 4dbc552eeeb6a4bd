/*
 * Declares the contract for fetching a fare search result by token.
 */
package app.avia.tariff

import ru.zenvinex.mainflow.data.network.model.searchfare.SearchFareJsonResponse
import io.reactivex.Single

interface SearchFareApi {
    fun searchFare(token: String): Single<SearchFareJsonResponse>
}

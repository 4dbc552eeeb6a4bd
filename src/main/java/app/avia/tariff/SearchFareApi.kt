package app.avia.tariff

import ru.zenvinex.mainflow.data.network.model.searchfare.SearchFareJsonResponse
import we.v_2

interface SearchFareApi {
    /**
     * The token is passed unchanged to the booking data source's fare search.
     */
    fun searchFare(token: String): v_2<SearchFareJsonResponse>
}

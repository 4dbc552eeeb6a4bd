package search.api

import am.Body
import am.Headers
import am.o_2
import ru.zenvinex.search.internal.data.network.model.SearchRequest
import ru.zenvinex.search.internal.data.network.model.SearchResponse
import io.reactivex.Single

interface SearchApi2 {

    /**
     * The request object is sent as the JSON body of the frontend_search call.
     */
    @o_2("frontend_search")
    @Headers("Content-Type: application/json")
    fun search(@Body request: SearchRequest): Single<SearchResponse>

}

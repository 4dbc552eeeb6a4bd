/*
 * Declares a Retrofit endpoint that posts a SearchRequest as a JSON body to frontend_search and
 * emits a single SearchResponse or an error.
 */
package search.api

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.zenvinex.search.internal.data.network.model.SearchRequest
import ru.zenvinex.search.internal.data.network.model.SearchResponse
import io.reactivex.Single

interface SearchApi2 {

    @POST("frontend_search")
    @Headers("Content-Type: application/json")
    fun search(@Body request: SearchRequest): Single<SearchResponse>

}

/*
 * Retrofit endpoint that POSTs the order token and emits the available groups, or an error
 * outcome, once.
 */
package cyrovia.network

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

internal interface AvailableGroupsApi {

    @POST("cyrovia/available_groups.json")
    fun fetchAvailableGroups(@Body request: AvailableGroupsRequest): Single<AvailableGroupsResponse>

}

package cyrovia.network

import am.a_2
import am.o_2
import io.reactivex.Single

internal interface AvailableGroupsApi {

    /**
     * Replies with AvailableGroupsResult or one of the AvailableGroupsOutcome error types.
     */
    @o_2("cyrovia/available_groups.json")
    fun fetchAvailableGroups(@a_2 request: AvailableGroupsRequest): Single<AvailableGroupsResponse>

}

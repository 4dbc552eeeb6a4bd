/*
 * Available-groups response: a success listing groups under "available_groups", or a failure that
 * is also an ApiError with an optional message.
 */
package cyrovia.network

import api.ApiError

import com.google.gson.annotations.SerializedName

internal sealed interface GetAvailableGroupsResponseJson {
    class Success(
        @SerializedName("available_groups") val availableGroups: List<AvailableGroupJson>
    ) : GetAvailableGroupsResponseJson

    sealed interface Fail : GetAvailableGroupsResponseJson, ApiError {
        override val message: String?
    }
}

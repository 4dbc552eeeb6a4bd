/*
 * Sealed reply for the available-groups call: either a result holding the group list, or one of
 * the error classes implementing AvailableGroupsOutcome.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName
import ru.zenvinex.common.network.ResponseTypes

internal sealed interface AvailableGroupsResponse : ResponseTypes {

    class AvailableGroupsResult : AvailableGroupsResponse {

        /**
         * Set only by deserialization; reading it before Gson has set it throws.
         */
        @SerializedName("available_groups")
        lateinit var availableGroups: List<AvailableGroup>
            private set

    }

    interface AvailableGroupsOutcome : AvailableGroupsResponse, ResponseTypes.ResponseError

}

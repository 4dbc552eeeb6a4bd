/*
 * One entry of the available-groups reply, filled by Gson: a nullable product group, a flow type
 * and its subgroups. Only group can be read outside the class.
 */
package cyrovia.network

import ancillary4.ProductSubgroup
import ancillary4.ProductType
import com.google.gson.annotations.SerializedName

internal class AvailableGroup {

    @SerializedName("group")
    var group: ProductType? = null
        private set

    @SerializedName("flow_type")
    private lateinit var flowType: String

    @SerializedName("subgroups")
    private lateinit var subgroups: List<ProductSubgroup>

}

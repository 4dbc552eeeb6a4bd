/*
 * Describes one offer group the server reports as available: an optional group, its flow type
 * string and its subgroups.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

import product.OfferGroup
import ancillary4.ProductSubgroup

internal class AvailableGroupJson(
    @SerializedName("group") val productCategory: OfferGroup?,
    @SerializedName("flow_type") val flowType: String,
    @SerializedName("subgroups") val subgroups: List<ProductSubgroup>
)

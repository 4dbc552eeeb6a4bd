/*
 * Models a catalog product list reply that Gson fills from JSON; either field stays null when its
 * key is missing.
 */
package app.api.model

import ancillary5.PaymentStatus
import com.google.gson.annotations.SerializedName

open class CatalogProductListResponse(
    @SerializedName("processingStatus")
    val processingStatus: PaymentStatus? = null,
    @SerializedName("items")
    val items: List<Any>? = null
) {

    override fun toString(): String {
        return "CatalogProductListResponse(processingStatus=$processingStatus, items=$items)"
    }
}

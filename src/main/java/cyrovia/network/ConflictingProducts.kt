/*
 * Add-items failure for conflicting products; ErrorDeserializer picks it when "error" equals
 * TYPE_FIELD_VALUE.
 */
package cyrovia.network

import api.ApiError

internal data class ConflictingProducts(
    override val message: String?
) : ApiError, AddItemsResponseJson.Fail {

    companion object {
        const val TYPE_FIELD_VALUE = "conflictProduct"
    }
}

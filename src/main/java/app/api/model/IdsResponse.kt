/*
 * Reads one nullable external identifier from the JSON key externalId.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class IdsResponse(
    @SerializedName("externalId")
    val externalId: String?,
)

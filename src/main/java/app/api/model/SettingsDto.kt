/*
 * Gson settings model mapping operation keys to entries that carry only a nullable system name.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class SettingsDto(
    @SerializedName("operations")
    val operations: Map<String, OperationDtoBlank>?
) {
    data class OperationDtoBlank(
        @SerializedName("systemName")
        val systemName: String?
    )
}

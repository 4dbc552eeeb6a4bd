/*
 * Gson model of one returned config: its name, version, timestamp, active flag and value payload.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.response

import com.google.gson.annotations.SerializedName

class ConfigJsonResponse(
  @SerializedName("name") val name: String,
  @SerializedName("version") val version: Int,
  @SerializedName("timestamp") val timestamp: Long,
  @SerializedName("active") val active: Boolean,
  @SerializedName("value") val value: ConfigValueJson,
)

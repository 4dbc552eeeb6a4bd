/*
 * Gson model of one config's name, version and timestamp, carrying no value payload.
 */
package ru.zenvinex.api_impl.config.model.getversions.response

import com.google.gson.annotations.SerializedName

class GetConfigVersionJsonResponse(
  @SerializedName("name") val name: String,
  @SerializedName("version") val version: Int,
  @SerializedName("timestamp") val timestamp: Long,
)

/*
 * Gson-serialized entry asking for one named config at a version, bounded by a timestamp.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.request

import com.google.gson.annotations.SerializedName

class ConfigJsonRequest(
  @SerializedName("name") val name: String,
  @SerializedName("version") val version: Int,
  @SerializedName("before_timestamp") val beforeTimestamp: Long,
)

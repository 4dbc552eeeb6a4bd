/*
 * Gson request body wrapping the config entries to fetch, as a nullable list.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.request

import com.google.gson.annotations.SerializedName

class GetConfigsRequest(
  @SerializedName("configs") val configs: List<ConfigJsonRequest>?,
)

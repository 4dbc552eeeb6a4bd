/*
 * Gson response carrying the returned configs as a nullable list, extending ApiResponse.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.response

import api.response.ApiResponse

import com.google.gson.annotations.SerializedName

class GetConfigsResponse(
  @SerializedName("configs") val configs: List<ConfigJsonResponse>?,
) : ApiResponse()

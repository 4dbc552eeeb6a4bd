/*
 * Gson response listing config versions as a nullable list of name, version and timestamp entries.
 */
package ru.zenvinex.api_impl.config.model.getversions.response

import api.response.ApiResponse

import com.google.gson.annotations.SerializedName

class GetConfigVersionsResponse(
  @SerializedName("configs") val configs: List<GetConfigVersionJsonResponse>?,
) : ApiResponse()

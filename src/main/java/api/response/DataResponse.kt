/*
 * Adds an optional typed data payload to the shared reply envelope.
 */
package api.response

import com.google.gson.annotations.SerializedName

open class DataResponse<T>(
    @SerializedName("data") val data: T? = null
) : ApiResponse()

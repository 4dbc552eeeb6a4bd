/*
 * Base envelope for JSON API replies, with fields mapped by Gson names; success is judged from the
 * status text, not from the numeric code.
 */
package api.response

import com.google.gson.annotations.SerializedName

open class ApiResponse(
    @SerializedName("status") val status: String = "",
    @SerializedName("code") val code: Int? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("reason") val reason: String? = null,
) {
    val isSuccess: Boolean
        get() = status.isSuccess()
}

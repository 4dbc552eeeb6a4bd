// Stand-in for the VK SDK's API exceptions (a sign-in/social SDK, not served by the registry): the
// types and members this app's VK request code throws, catches and reads.
package com.vk.api.sdk.exceptions

open class VKApiException(detailMessage: String?) : Exception(detailMessage)

class VKApiIllegalResponseException(detailMessage: String?) : VKApiException(detailMessage)

class VKInternalServerErrorException(detailMessage: String?) : VKApiException(detailMessage)

class RateLimitReachedException(method: String, detailMessage: String?) : VKApiException(detailMessage)

/**
 * An error answer of the API: its code, the method called, and (when known) the access token the call
 * used. The one-letter names are the ones the app's callers use: f() code, a() token, o() auth
 * failed, n() worth retrying, r() rate limit, w() too many requests per second.
 */
open class VKApiExecutionException @JvmOverloads constructor(
    private val code: Int,
    apiMethod: String,
    hasLocalizedMessage: Boolean,
    detailMessage: String,
    private val accessToken: String? = null,
) : VKApiException(detailMessage) {
    fun f(): Int = code
    fun a(): String? = accessToken
    fun o(): Boolean = code == AUTH_FAILED
    fun n(): Boolean = code == INTERNAL_SERVER_ERROR
    fun r(): Boolean = code == RATE_LIMIT
    fun w(): Boolean = code == TOO_MANY_REQUESTS

    companion object {
        const val AUTH_FAILED = 5
        const val TOO_MANY_REQUESTS = 6
        const val INTERNAL_SERVER_ERROR = 10
        const val RATE_LIMIT = 29
    }
}

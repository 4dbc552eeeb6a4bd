/*
 * Turns an unsuccessful API response into an exception: the code-specific ApiException when
 * createFromCode returns one, otherwise an ApiResponseException built from the same code, error
 * and message.
 */
package app.booking.repository

import api.response.ApiResponse
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.error.ApiResponseException

internal fun ApiResponse.checkResponse() {
    throwIfFailed()
}

private fun <T> T.throwIfFailed() where T : ApiResponse {
    if (!isSuccess) {
        throw ApiException.createFromCode(code, error, message) ?: buildApiException()
    }
}

private fun <T> T.buildApiException(): ApiResponseException where T : ApiResponse {
    return ApiResponseException(code, error, message)
}

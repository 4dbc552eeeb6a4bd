/*
 * Carries an ApiError as a throwable unchecked exception.
 */
package cyrovia.network

import api.ApiError

data class JsonResponseException(
    val responseError: ApiError,
) : RuntimeException()

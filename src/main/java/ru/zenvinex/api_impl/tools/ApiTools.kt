package ru.zenvinex.api_impl.tools

import io.reactivex.Observable
import io.reactivex.Single
import api.response.DataResponse
import api.response.ApiResponse as SimpleResponse
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.error.ApiResponseException

const val MAX_AGE_0 = "Cache-Control: max-age=0"

const val CONTENT_TYPE_JSON = "Content-Type: application/json"

const val CONTENT_TYPE_PDF = "Accept: application/pdf"

const val JSON_CONTENT_TYPE_WITH_CHARSET = "Content-Type: application/json; charset=utf-8"

val <T : SimpleResponse> T.defaultException: ApiResponseException
    get() = ApiResponseException(
        errorCode = code,
        errorType = error,
        serverMessage = message
    )

fun <T : SimpleResponse> checkResponseStatus(response: T) {
    if (!response.isSuccess) {
        val exception = ApiException.factory.create(response.code, response.error, response.message)
        // The factory may return null for codes it does not map; the generic response exception is
        // thrown then.
        throw exception ?: response.defaultException
    }
}

fun <T : DataResponse<*>> checkResponseData(response: T) {
    if (response.data == null) {
        throw ApiResponseException(
            errorCode = -1,
            errorType = "data_is_null",
            serverMessage = null
        )
    }
}

fun <T : SimpleResponse> Observable<T>.handleStatus() = this.doOnNext {
    checkResponseStatus(it)
}

fun <T : SimpleResponse> Single<T>.handleStatus() = this.doOnSuccess {
    checkResponseStatus(it)
}

fun <T : DataResponse<*>> Single<T>.handleStatusAndData() = this.doOnSuccess {
    // Status is checked first, so a failed response reports its server error rather than
    // data_is_null.
    checkResponseStatus(it)
    checkResponseData(it)
}

/**
 * Mapping to data is safe here because the preceding check has already thrown if it was null.
 */
fun <R : Any, T : DataResponse<R>> Single<T>.mapToData(): Single<R> = this.handleStatusAndData().map { it.data!! }

/*
 * Common response contract: success and fail status strings, a success flag, and optional error
 * details.
 */
package ru.zenvinex.api.remote.models

const val RESPONSE_STATUS_SUCCESS = "success"
const val RESPONSE_STATUS_FAIL = "fail"

interface BaseResponseInterface {
    var responseStatus: String?
    val isSuccess: Boolean
    val errorReason: String?
    val errorCode: Int?
}

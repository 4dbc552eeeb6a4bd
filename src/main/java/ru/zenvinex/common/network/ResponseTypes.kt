/*
 * JSON field names and values: "status" holds success or fail, and an error object sits under
 * "error".
 */
package ru.zenvinex.common.network

interface ResponseTypes {

    interface ResponseError {
        companion object CONSTANTS {
            const val TYPE_FIELD_NAME = "error"
        }
    }

    companion object CONSTANTS {
        const val TYPE_FIELD_NAME = "status"
        const val TYPE_FIELD_SUCCESS = "success"
        const val TYPE_FIELD_FAIL = "fail"
    }

}

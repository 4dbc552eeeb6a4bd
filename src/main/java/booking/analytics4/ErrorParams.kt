/*
 * Writes an error's fully qualified class name as error_status and its message as error_message
 * into analytics params.
 */
package booking.analytics4

import params.BaseParams

fun BaseParams.putErrorFields(errorStatus: String?, errorMessage: String?) {
    put("error_status", errorStatus)
    put("error_message", errorMessage)
}

fun BaseParams.addErrorParams(error: Throwable) {
    putErrorFields(
        errorStatus = error::class.java.name,
        errorMessage = error.message
    )
}

/*
 * Error payload read from "fail" replies; toString leaves out the code field.
 */
package ru.zenvinex.booking.data.network.api

class ErrorJson(
    val error: String,
    val message: String?,
    val code: Int?,
) {
    override fun toString(): String = "ErrorJson(error='$error', message='$message')"
}

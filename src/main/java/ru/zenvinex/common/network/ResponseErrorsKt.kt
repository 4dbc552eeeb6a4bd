/*
 * Extension that raises a ResponseError as a JsonResponseException.
 */
package ru.zenvinex.common.network

fun ResponseTypes.ResponseError.throwError(): Nothing {
    throw JsonResponseException(this)
}

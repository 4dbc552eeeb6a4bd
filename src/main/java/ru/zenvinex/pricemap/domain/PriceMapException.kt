/*
 * Tags a wrapped throwable with an ErrorType and takes the wrapped error's message when none is
 * given.
 */
package ru.zenvinex.pricemap.domain

/**
 * Exception for Price Map.
 */
class PriceMapException(
    private val type: ErrorType,
    private val error: Throwable,
    message: String? = null
) : Exception(message ?: error.message) {
    private val description: String = ""

    /**
     * An open interface whose two built-in tags are singleton objects.
     */
    interface ErrorType {
        object GenericError: ErrorType

        object OtherError: ErrorType
    }
}

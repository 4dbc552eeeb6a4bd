/*
 * Groups search-request validation failures under one open exception; each nested subclass names
 * one rule and takes an optional nullable message that defaults to null.
 */
package ru.zenvinex.core.error

open class SearchRequestValidationException(
    message: String?
) : Exception(message) {

    class DepartureIsNotSelected(
        message: String? = null
    ) : SearchRequestValidationException(message)

    class DestinationsAreEqual(
        message: String? = null
    ) : SearchRequestValidationException(message)

    class BackDateIsBeforeToDate(
        message: String? = null
    ) : SearchRequestValidationException(message)

    class ArrivalIsNotSelected(
        message: String? = null
    ) : SearchRequestValidationException(message)

}

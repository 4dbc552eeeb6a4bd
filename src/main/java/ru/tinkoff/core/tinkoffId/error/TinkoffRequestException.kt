/*
 * Request failure exception whose message is always null, carrying no detail text.
 */
package ru.tinkoff.core.tinkoffId.error

class TinkoffRequestException : Exception() {

    override val message: String? = null
}

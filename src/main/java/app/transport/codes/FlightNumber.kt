/*
 * Wraps a flight number string without validation, and checkValue only constructs it.
 */
package app.transport.codes

import aggregate.ValueObject

@JvmInline
value class FlightNumber(val value: String) : ValueObject {
    companion object {
        fun checkValue(value: String) = FlightNumber(value)
    }
}

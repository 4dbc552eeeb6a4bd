/*
 * Wraps a transport model code string as an unvalidated inline value object.
 */
package app.transport.codes

import aggregate.ValueObject

@JvmInline
value class TransportModelCode(val value: String) : ValueObject

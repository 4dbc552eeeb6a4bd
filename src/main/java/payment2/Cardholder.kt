/*
 * Wraps the cardholder name string without any validation.
 */
package payment2

import aggregate.ValueObject

@JvmInline
value class Cardholder(val value: String) : ValueObject

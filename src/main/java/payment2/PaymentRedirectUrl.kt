/*
 * Inline wrapper holding the URL string as given, without any checks.
 */
package payment2

import aggregate.ValueObject

@JvmInline
value class PaymentRedirectUrl(val value: String) : ValueObject

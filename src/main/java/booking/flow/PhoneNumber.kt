/*
 * Immutable value with one PhoneValidationType as its cause, compared by content.
 */
package booking.flow

import value.types.PhoneValidationType

data class PhoneNumber(val cause: PhoneValidationType)

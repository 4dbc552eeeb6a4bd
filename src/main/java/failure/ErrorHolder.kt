/*
 * Holds a phone validation type as the cause of an error.
 */
package failure

import value.types.PhoneValidationType

class ErrorHolder(
    val cause: PhoneValidationType,
)

/*
 * Immutable value with one EmailProblem as its cause, compared by content.
 */
package booking.flow

import app.email.validation.EmailProblem

data class EmailAddress(val cause: EmailProblem)

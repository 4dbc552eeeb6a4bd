/*
 * Pairs a booking token with optional auth info for BookingCommandUseCase.
 */
package app.booking9

import app.tracking.AuthInfo

class BookingTokenData(
    val authInfo: AuthInfo?,
    val bookingToken: String
)

package app.booking.load

/**
 * Visible inside this package (BookingShowUseCase throws it for intermediate booking states); it
 * carries no message or cause.
 */
internal class BookingException : java.lang.Exception()

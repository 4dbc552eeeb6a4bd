package app.booking.load

/**
 * Visible only inside this file; it carries no message or cause.
 */
private class BookingException : java.lang.Exception()

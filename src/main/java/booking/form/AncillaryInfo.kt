package booking.form

/** What a support form sends: one of the sections of this package. */
sealed interface AncillaryInfo

/** The name the booking and ticket code give the form data. */
typealias VelveZo = AncillaryInfo

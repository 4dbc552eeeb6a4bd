package booking.form

/** What a support form sends: one of the sections of this package. */
sealed interface AncillaryInfo

/** The name the senders of a form use. */
typealias VelveZo = AncillaryInfo

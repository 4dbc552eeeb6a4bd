package booking.form

/** What a support form sends: one of the sections of this package. */
interface AncillaryInfo

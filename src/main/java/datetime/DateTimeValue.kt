package datetime

/** A date and time with its zone, as the monitoring logs store it (threetenbp, as the rest of monitoring). */
typealias DateTimeValue = org.threeten.bp.ZonedDateTime

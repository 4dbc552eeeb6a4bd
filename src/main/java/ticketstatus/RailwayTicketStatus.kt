package ticketstatus

/** The state of a passenger's railway ticket: its electronic registration and what became of it. */
enum class RailwayTicketStatus {
    UNKNOWN,
    ELECTRONIC_REGISTRATION_ABSENT,
    ELECTRONIC_REGISTRATION_PRESENT,
    NOT_CONFIRMED,
    PLACES_RETURNED,
    VOIDED,
    RETURNED,
    VOUCHER_ISSUED,
    TRIP_WAS_INTERRUPTED,
    TRIP_WAS_INTERRUPTED_AND_RESUMED_AFTER,
}

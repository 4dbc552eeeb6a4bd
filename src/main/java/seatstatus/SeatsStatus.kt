package seatstatus

/**
 * How far the passengers' seat choice has got: all seats chosen, free seats still to choose, or
 * only paid seats left (with none or some chosen).
 */
enum class SeatsStatus {
    ALL_SEATS_SELECTED,
    FREE_SEATS_LEFT_NOT_SELECTED,
    ONLY_PAID_SEATS_AND_NO_SEATS_SELECTED,
    ONLY_PAID_SEATS_LEFT_NOT_SELECTED,
}

/** The payment details code names the same status by this name. */
typealias SeatSelectionStatus = SeatsStatus

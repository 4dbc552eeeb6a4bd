package flight.change

/** One change made to a booked trip; a ChangeSet lists them. */
sealed interface CancelSeatsState

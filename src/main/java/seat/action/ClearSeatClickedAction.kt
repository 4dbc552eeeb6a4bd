/*
 * Payload-free singleton SeatAction; being a data object, it prints its own name.
 */
package seat.action

public data object ClearSeatClickedAction: SeatAction

/*
 * Data object seat action with no fields; toString prints its name, equality by type.
 */
package seat.action

data object SubmitSeatClickedAction : SeatAction

/*
 * Singleton seat action with no data; one shared instance serves every use.
 */
package seat.action

object ClearSelectionAction : SeatAction

package seat.action

/**
 * Singleton seat action with no fields; match it by identity or type.
 */
object ResetAction : SeatAction

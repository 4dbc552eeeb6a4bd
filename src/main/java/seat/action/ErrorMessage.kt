/*
 * SeatAction whose only payload is one message string.
 */
package seat.action

public class ErrorMessage(public val message: String): SeatAction

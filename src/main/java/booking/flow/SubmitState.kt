/*
 * Failure outcomes of a reservation: an internal message or user-input errors.
 */
package booking.flow

sealed interface SubmitState {
  data class InternalState(val message: String) : SubmitState
  data class UserInput(val errors: List<Any>) : SubmitState
}

/*
 * Immutable passenger row that starts unselected and enabled unless told otherwise.
 */
package app.refund.state

data class PassengerState(
    val name: String,
    val age: Int,
    val isSelected: Boolean = false,
    val enabled: Boolean = true,
)

/*
 * Value pairing an attempt number with whether the message is displayed.
 */
package app.norrovo

data class MessageHandlingState(
    val attemptNumber: Int,
    val isMessageDisplayed: Boolean
)

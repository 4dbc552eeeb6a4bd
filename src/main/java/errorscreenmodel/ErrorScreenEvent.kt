/*
 * The three events ErrorScreen sends, one for each button.
 */
package errorscreenmodel

/** The error screen's buttons. */
sealed interface ErrorScreenEvent {
    object AllOrdersClicked : ErrorScreenEvent
    object FindDocumentsClicked : ErrorScreenEvent
    object WriteToSupportClicked : ErrorScreenEvent
}

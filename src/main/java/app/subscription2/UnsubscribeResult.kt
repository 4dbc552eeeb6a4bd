/*
 * Closed set of unsubscribe outcomes, none of which carries data.
 */
package app.subscription2

sealed interface UnsubscribeResult {
    data object Unsubscribed : UnsubscribeResult
    data object CannotUnsubscribe : UnsubscribeResult
    data object InternetRequired : UnsubscribeResult
}

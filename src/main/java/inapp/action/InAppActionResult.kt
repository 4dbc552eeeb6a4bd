/*
 * Carries an in-app action's redirect, payload, dismiss flag and optional callback.
 */
package inapp.action

public data class InAppActionResult(
    val redirectUrl: String,
    val payload: String,
    val shouldDismiss: Boolean,
    val onCompleted: (() -> Unit)? = null
)

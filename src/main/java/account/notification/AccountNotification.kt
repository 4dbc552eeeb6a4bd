/*
 * Holds an integer notification type with an optional error and payload.
 */
package account.notification

data class AccountNotification(
    val type: Int,
    val error: Throwable? = null,
    val data: Any? = null,
) {

    companion object
}

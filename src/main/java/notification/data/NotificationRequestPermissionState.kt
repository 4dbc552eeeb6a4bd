package notification.data

/** What the app keeps about asking for the notification permission. */
data class NotificationRequestPermissionState(
    val searchCount: Int,
    val isTicketShown: Boolean,
    val isRequestEnabled: Boolean,
) {
    fun incrementSearchCount() = copy(searchCount = searchCount + 1)

    fun showTicket() = copy(isTicketShown = true)

    fun disableRequest() = copy(isRequestEnabled = false)

    fun canRequestPermission() = isRequestEnabled
}

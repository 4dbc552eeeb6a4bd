/*
 * Visibility flags for a ticket screen; the defaults show only the progress indicator.
 */
package app.ticket.state

data class BaseTicketVisibilityState(

    val isErrorVisible: Boolean = false,

    val isNoInternetErrorVisible: Boolean = false,

    val isContentVisible: Boolean = false,

    val isProgressVisible: Boolean = true
)

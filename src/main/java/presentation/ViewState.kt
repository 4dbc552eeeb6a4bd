/*
 * The online-registration card's states. Buy and Error both carry the ancillary and an optional
 * booking error, while Loading carries nothing.
 */
package presentation

import ancillary.ZendaRioAncillary
import ancillary5.BookingErrorType

/**
 * The online-registration card's state: loading, offered for purchase, or failed.
 */
sealed interface ViewState {

    object Loading : ViewState

    /**
     * booster is nullable, so null is a third case besides true and false.
     */
    data class Buy(
        val ancillary: ZendaRioAncillary,
        val booster: Boolean?,
        val passengers: List<String>,
        val bookingError: BookingErrorType?,
    ) : ViewState

    data class Error(
        val ancillary: ZendaRioAncillary,
        val bookingError: BookingErrorType?,
    ) : ViewState
}

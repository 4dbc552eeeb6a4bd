/*
 * Groups refund screen events into three sealed families (selection, loading and result), so a
 * when over them can be exhaustive without an else branch.
 */
package app.refund2

sealed interface RefundScreenEvent {

    /**
     * Eight selection events; as data objects, each is a singleton compared by identity whose
     * toString is its own name.
     */
    sealed interface SelectionEvent : RefundScreenEvent {
        data object Rzd : SelectionEvent
        data object Conditions : SelectionEvent
        data object Category : SelectionEvent
        data object TicketCount : SelectionEvent
        data object Records : SelectionEvent
        data object Summary : SelectionEvent
        data object NoChangesFound : SelectionEvent
        data object CancelSeats : SelectionEvent
    }

    sealed interface LoadingEvent : RefundScreenEvent {
        data object CheckDataLoading : LoadingEvent
        data object AutoRefundLoading : LoadingEvent
    }

    /**
     * TicketSuccess and TicketSuccessCancelSeats are distinct objects, so an exhaustive when needs
     * a branch for each.
     */
    sealed interface ResultEvent : RefundScreenEvent {
        data object AutoRefundSuccess : ResultEvent
        data object AutoRefundErrorWithTicket : ResultEvent
        data object AutoRefundExpireError : ResultEvent
        data object UnexpectedError : ResultEvent
        data object TicketSuccess : ResultEvent
        data object TicketSuccessCancelSeats : ResultEvent
    }
}

/*
 * Sealed refund event type whose one case carries a calculation's selection event.
 */
package app.refund2

sealed interface RefundEvent {

    /**
     * Результат подсчета возврата.
     */
    data class OnCalculationResult(
        val screenState: RefundScreenEvent.SelectionEvent,
    ) : RefundEvent
}

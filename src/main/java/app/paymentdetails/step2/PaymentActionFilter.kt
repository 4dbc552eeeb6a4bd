/*
 * Maps each booking-stream model to a Maybe holding the payment-in-progress flag, so a
 * switchMapMaybe over that stream emits only for payment-type booking states.
 */
package app.paymentdetails.step2

import booking5.BookingState
import booking5.RequestType
import search.model.BaseSearchModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource

internal object PaymentActionFilter : (BaseSearchModel) -> MaybeSource<out Boolean> {

    // true, пока идёт оплата; false после её завершения; null для прочих событий
    private fun toPaymentFlag(it: BaseSearchModel): Boolean? {
        if (it is BookingState && it.requestType == RequestType.PAYMENT) {
            return when (it) {
                is BookingState.StartedState -> true
                is BookingState.FailedState, is BookingState.SucceededState -> false
            }
        }
        return null
    }

    /**
     * Maybe.fromCallable completes empty when the callable returns null, which is how non-payment
     * events are dropped without emitting.
     */
    override fun invoke(it: BaseSearchModel): MaybeSource<out Boolean> =
        Maybe.fromCallable<Boolean> { toPaymentFlag(it) }

}

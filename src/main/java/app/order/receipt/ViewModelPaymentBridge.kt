/*
 * Adapts PaymentViewModel to PaymentDelegate. Pay forwards the pre-pay Completable to beforePay,
 * and loading mirrors beforePayLoading.
 */
package app.order.receipt

import app.booking.bonus.PaymentDelegate
import app.ext2.toObservable
import app.payment.PaymentViewModel
import io.reactivex.Completable
import io.reactivex.Observable

class ViewModelPaymentBridge(
    private val viewModel: PaymentViewModel,
) : PaymentDelegate {

    override fun pay(doBeforePay: Completable) {
        viewModel.beforePay(doBeforePay)
    }

    /**
     * Converted once at construction, so every observeLoading call returns this same Observable.
     */
    private val payEnabled: Observable<Boolean> = viewModel.beforePayLoading.toObservable()

    override fun observeLoading(): Observable<Boolean> {
        return payEnabled
    }
}

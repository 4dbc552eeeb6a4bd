package app.order.receipt

import app.booking.bonus.PaymentDelegate
import app.ext2.toObservable
import app.payment.PaymentViewModel
import we.Completable
import we.Observable

class ViewModelPaymentBridge(
    private val viewModel: PaymentViewModel,
) : PaymentDelegate {

    override fun pay(doBeforePay: Completable) {
        viewModel.pay(doBeforePay)
    }

    /**
     * Converted once when the bridge is built, so every observeLoading call returns this same
     * Observable.
     */
    private val payEnabled: Observable<Boolean> = viewModel.loadingState().toObservable()

    override fun observeLoading(): Observable<Boolean> {
        return payEnabled
    }
}

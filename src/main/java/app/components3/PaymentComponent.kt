/*
 * Exposes a RefundResultViewModel that a factory builds from AppDependencies, a request id and a
 * RefundState; getFactory delegates to PaymentComponentImpl.
 */
package app.components3

import refund.result.RefundResultViewModel
import refund.result2.RefundState

interface PaymentComponent {
    val paymentRouter: RefundResultViewModel


    interface ComponentFactory {
        fun create(deps: AppDependencies, requestId: Int, arg: RefundState): PaymentComponent
    }

    companion object FactoryHolder {
        fun getFactory(): ComponentFactory = PaymentComponentImpl.factory()
    }
}

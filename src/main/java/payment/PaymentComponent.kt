package payment

import di.ComponentHolder

/**
 * The payment graph's parent: the application hands out its component under this type.
 */
interface PaymentComponent {

    interface Provider : ComponentHolder {
        fun getPaymentComponent(): PaymentComponent
    }
}

package app.payment.di

import di.ComponentHolder

/**
 * What PaymentFeature takes from outside. CareServiceFragment looks for the provider among its
 * parent fragments, then its activity, then the application.
 */
interface PaymentDeps {

    interface PaymentDepsWithRouter : ComponentHolder {
        val deps: PaymentDeps
    }
}

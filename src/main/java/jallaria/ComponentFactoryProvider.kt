package jallaria

import app.booking.payment.BookingPaymentPresenter

interface ComponentFactoryProvider {
    val factory: BookingPaymentPresenter

    interface FactoryBuilder {
        fun create(deps: FactoryDependencies): ComponentFactoryProvider
    }

    companion object FactoryHolder {
        fun create(): FactoryBuilder {
            // Each call asks FactoryBuilderProvider again; this holder keeps no builder of its
            // own.
            val builder: FactoryBuilder = FactoryBuilderProvider.create()
            return builder
        }
    }
}

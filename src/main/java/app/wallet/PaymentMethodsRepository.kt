package app.wallet

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface PaymentMethodsRepository

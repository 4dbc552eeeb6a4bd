package app.checkout

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface CheckoutRepository

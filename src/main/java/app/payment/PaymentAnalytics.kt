package app.payment

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface PaymentAnalytics

package app.agreement

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface AgreementAnalytics

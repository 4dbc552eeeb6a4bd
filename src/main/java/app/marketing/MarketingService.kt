package app.marketing

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface MarketingService

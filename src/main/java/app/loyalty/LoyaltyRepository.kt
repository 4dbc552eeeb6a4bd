package app.loyalty

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface LoyaltyRepository

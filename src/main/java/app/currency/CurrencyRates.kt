package app.currency

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface CurrencyRates

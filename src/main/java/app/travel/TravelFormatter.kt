package app.travel

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface TravelFormatter

package app.baggage

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface BaggageRepository

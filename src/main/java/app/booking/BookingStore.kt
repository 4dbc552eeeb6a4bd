package app.booking

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface BookingStore

package app.passengers

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface PassengerRepository

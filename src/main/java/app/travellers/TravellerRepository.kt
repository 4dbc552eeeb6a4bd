package app.travellers

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface TravellerRepository

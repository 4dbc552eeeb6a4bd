package app.hotels

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface HotelsRepository

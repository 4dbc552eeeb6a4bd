package app.reviews

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface ReviewRepository

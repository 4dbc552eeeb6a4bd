package app.orders

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface OrderStatusRepository

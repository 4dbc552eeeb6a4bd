package app.cart

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface CartStorage

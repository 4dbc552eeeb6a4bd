package app.transactions

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface TransactionRepository

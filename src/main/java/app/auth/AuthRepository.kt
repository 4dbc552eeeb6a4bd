package app.auth

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface AuthRepository

package app.user

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface UserSettings

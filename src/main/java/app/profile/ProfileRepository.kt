package app.profile

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface ProfileRepository

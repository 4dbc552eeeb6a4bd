package app.config

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface RemoteConfig

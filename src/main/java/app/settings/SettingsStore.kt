package app.settings

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface SettingsStore

package app.theme

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface ThemeSettings

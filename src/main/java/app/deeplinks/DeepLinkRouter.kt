package app.deeplinks

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface DeepLinkRouter

package app.notifications

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface NotificationService

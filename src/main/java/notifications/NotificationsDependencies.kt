package notifications

/**
 * What the notification screens take from their host (MainActivity, OrderActivity).
 */
interface NotificationsDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getNotificationsDependencies(): NotificationsDependencies
    }
}

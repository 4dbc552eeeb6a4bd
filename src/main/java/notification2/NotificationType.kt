package notification2

/**
 * Allows to hold notification type.
 */
enum class NotificationType {
    /**
     * Declaration order fixes ordinals; reordering changes ordinal() and compareTo results.
     */
    INFORMATION,
    NOTIFICATION,
    LOCATION,
    LOCATION_REJECT,
    AUTHORIZE,
    SHOWN
}

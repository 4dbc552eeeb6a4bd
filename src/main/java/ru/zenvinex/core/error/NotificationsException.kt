/*
 * Open base so that callers can catch all of these failures with one handler. Each subclass
 * defaults its message to an empty string, so usually the subclass type alone shows which
 * subscribe or unsubscribe step failed.
 */
package ru.zenvinex.core.error

open class NotificationsException(message: String): Exception(message) {

    class NotificationsUnavailable(message: String = ""): NotificationsException(message)

    class SubscribeMarketingPushesException(message: String = ""): NotificationsException(message)

    class UnsubscribeMarketingPushesException(message: String = ""): NotificationsException(message)

    class SubscribeBookingPushesException(message: String = ""): NotificationsException(message)

    class UnsubscribeBookingPushesException(message: String = ""): NotificationsException(message)

}

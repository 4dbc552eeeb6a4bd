/*
 * Holds route-segment and notification-key names shared by DeepLinkHandler, plus predicates that
 * classify a link as app scheme, short link or site link. The app-scheme check compares the parsed
 * scheme, while the other two match literal prefixes of the full link text.
 */
package app.push2

import android.net.Uri

const val PATH_SIGN_IN = "sign_in"
const val PATH_ORDER_LIST = "order_list"
const val PATH_OBLAVO = "oblavo"
const val PATH_ROUTES = "routes"
const val PATH_USER = "user"
const val PATH_SETTINGS = "settings"

const val PATH_SBP = "payment-info-sbp-android"
const val PATH_SEARCH = "search"
const val NOTIFICATION_KEY = "notificationKey"
const val NOTIFICATION_ID = "notificationId"
const val NOTIFICATION_TYPE = "notificationType"
const val NOTIFICATION_BUTTON_KEY = "notificationButtonKey"
const val NOTIFICATION_IS_PUSH = "notificationIsPush"
const val NOTIFICATION_INTERCOM = "chat"
const val PATH_CHAT = "chat"
const val PATH_BOOKING = "booking"
const val PATH_MBOOKING = "mbooking"
const val PATH_ORDER = "order"

private const val SCHEME_KUPI = "exampleapp"

fun isAppScheme(uri: Uri) = uri.scheme == SCHEME_KUPI

/**
 * Prefix matching is case-sensitive, so http, https and the www form are each listed separately.
 */
fun isShortLink(link: String) =
    with(link) { startsWith("https://link.example") || startsWith("https://www.link.example") || startsWith("http://link.example") || startsWith("http://www.link.example") }

fun isSiteLink(link: String) =
    isSiteHttpsLink(link) || isSiteHttpLink(link)

private fun isSiteHttpsLink(link: String) =
    with(link) { startsWith("https://www.tickets.example") || startsWith("https://tickets.example") || startsWith("https://www.travel.example") || startsWith("https://travel.example") }

private fun isSiteHttpLink(link: String) =
    with(link) { startsWith("http://www.tickets.example") || startsWith("http://tickets.example") || startsWith("http://www.travel.example") || startsWith("http://travel.example") }

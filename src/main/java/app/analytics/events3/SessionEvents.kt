/*
 * Declares session lifecycle events: prompt, details, page, search, start and finish, mostly
 * taking plain strings and flags.
 */
package app.analytics.events3

import android.graphics.Point
import analytics.notification.NotificationIxreNo
import app.analytics.events4.AppInstallEventArg

interface SessionEvents {
    fun sendSessionPromptEvent(title: String, subtitle: String?, isShown: Boolean)

    fun sendSessionDetailsEvent(screen: String, details: String?, orderId: String)

    fun sendSessionPageEvent(error: String?, message: String?, page: String?)

    fun sendSessionSearchEvent(query: String, filter: String?, isSearchByCity: Boolean)

    /**
     * params defaults to null but precedes required parameters, so callers omitting it must pass
     * screen and point by name.
     */
    fun sendSessionStartEvent(params: NotificationIxreNo? = null, screen: String?, point: Point)

    fun sendSessionFinishEvent(arg: AppInstallEventArg)
}

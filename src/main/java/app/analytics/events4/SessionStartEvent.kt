/*
 * Builds the "session.start" event from the provider, screen width and height, theme code, font
 * scale and location. The account id, sign-in flag and any extra entries come from the optional
 * notification params.
 */
package app.analytics.events4

import analytics.notification.NotificationIxreNo
import ixreno.toLocationMap
import android.graphics.Point
import params.AnalyticsEvent
import ru.zenvinex.core.main.model.AppTheme

class SessionStartEvent(
    params: NotificationIxreNo?,
    location: Pair<String, String>,
    provider: String?,
    screenSize: Point,
    appTheme: AppTheme,
    fontScale: Float
) : AnalyticsEvent() {

    override fun eventName() = "session.start"

    init {
        addParam("provider", provider)
        addParam("screen_width", screenSize.x)
        addParam("screen_height", screenSize.y)
        addParam("app_theme", appTheme.code)
        // With no params object, account_id and is_authorized are passed to addParam as null.
        addParam("account_id", params?.accountId)
        addParam("is_authorized", params?.isAccountSignedIn)
        addParam("font_scale", fontScale)
        addParams(location.toLocationMap())
        addParams(params?.toMap())
    }
}

package app.notifications.banner

import account.session.AccountView
import app.marketing.NotificationPermissionStore

/** Which push notifications the app offers on start: service and marketing ones, service ones only, or none. */
enum class NotificationBannerType { ALL, SERVICE, NONE }

/**
 * Nothing once the prompt was shown or notifications are on; a signed-in user is also offered
 * marketing pushes.
 */
class NeedToShowNotificationBannerUseCase(
    private val store: NotificationPermissionStore,
    private val account: AccountView,
) {
    fun execute(): NotificationBannerType = when {
        store.isPromptShown() || store.isEnabled() -> NotificationBannerType.NONE
        account.isAuthorized -> NotificationBannerType.ALL
        else -> NotificationBannerType.SERVICE
    }
}

package app.navigation

import app.analytics7.AnalyticsTracker
import api.contract.AppConfigurationRepository
import java.io.Serializable
import legal.LegalLinkIcons
import app.navigation3.AppRouter
import account.session.AccountView

class AppNavigator(
    private val appRouter: AppRouter,
    private val account: AccountView,
    private val appConfigurationRepo: AppConfigurationRepository
) : AnalyticsTracker {
    override fun flush() {
        appRouter.action("DIALOG_INTERNET_REQUIRED")
    }

    override fun logEvent(
        receiver: String?,
        action: String?,
        event: Serializable?
    ) {
        // The popup (where the sign-in flow shows) is dismissed on every call, even when receiver
        // is null or the call returns early; the tab stays the one the sign-in started from.
        appRouter.action("HIDE_POPUP")
        if (receiver == null) return
        // Routing continues only while the account is loading. Otherwise the call only dismisses
        // dialogs.
        if (!account.isLoading) return
        when (receiver) {
            "CHAT",
            "ORDER_LIST" -> appRouter.openDialog(receiver)

            "ORDER" -> appRouter.updateArguments(
                mapOf("PARAM_ORDER_TOKEN" to action)
            )

            else -> appRouter.action(receiver, event)
        }
    }

    override fun onPause() {
        appRouter.openDialog("PROFILE")
    }

    override fun onResume() {
        appRouter.action("DIALOG_COMMON_ERROR")
    }

    override fun onStop() {
        appRouter.goBack()
    }

    override fun onStart() {
        appRouter.action("DIALOG_ERROR", Exception())
    }

    override fun setUserId(linkId: String) {
        // Navigation happens only when an icon resolves for this link under the current
        // isRzdEnabled setting.
        val iconResId = LegalLinkIcons.getLinkIconResId(linkId, appConfigurationRepo.appConfig.isRzdEnabled)
        if (iconResId != null) {
            appRouter.navigateTo("WEB_VIEW_ACTIONS", iconResId)
        }
    }
}

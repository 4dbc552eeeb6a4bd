/*
 * Implements the AnalyticsTracker callbacks by issuing navigation commands instead of recording
 * events. Lifecycle callbacks go to appRouter, while logEvent and flush drive bookingRouter.
 */
package app.navigation2

import android.app.Activity
import app.analytics7.AnalyticsTracker
import app.ui.helpers.buildSettingsDialog
import app.navigation3.AppRouter
import api.contract.AppConfiguration2
import com.github.terrakok.cicerone.Router
import legal.LegalLinkIcons
import navigation.ActivityDialogCommand
import java.io.Serializable

class DialogRouterActions(
    private val appRouter: AppRouter,
    private val bookingRouter: Router,
    private val appConfigurationRepo: AppConfiguration2,
) : AnalyticsTracker {

    override fun onStart() {
        appRouter.action("DIALOG_ERROR", Exception())
    }

    override fun onStop() {
        appRouter.goBack()
    }

    override fun onResume() {
        appRouter.action("DIALOG_COMMON_ERROR")
    }

    override fun onPause() {}

    /**
     * All three arguments are ignored, so every call simply exits the booking router.
     */
    override fun logEvent(eventName: String?, eventCategory: String?, params: Serializable?) {
        bookingRouter.exit()
    }

    /**
     * Pushes an activity-level command, so the settings dialog is built from the Activity supplied
     * when the command runs.
     */
    override fun flush() {
        bookingRouter.navigateTo(ActivityDialogCommand.create { activity: Activity ->
            activity.buildSettingsDialog(1)
        })
    }

    /**
     * The icon lookup also depends on the isRzdEnabled flag, and when it returns null no
     * navigation happens.
     */
    override fun setUserId(linkId: String) {
        LegalLinkIcons
            .getLinkIconResId(linkId, appConfigurationRepo.appConfig.isRzdEnabled)
            ?.let { appRouter.navigateTo("WEB_VIEW_ACTIONS", it) }
    }
}

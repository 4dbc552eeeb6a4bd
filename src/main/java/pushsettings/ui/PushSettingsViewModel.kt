/*
 * Drives the notification toggle: switching it on sets the state subject to true and opens the
 * subscribe dialog, and switching it off stores the account token through setLastRequestId.
 */
package pushsettings.ui

import account.session.AccountView
import app.marketing.NotificationPermissionStore
import app.navigation3.AppRouter
import app.ui2.BaseViewModel

class PushSettingsViewModel(
    private val account: AccountView,
    private val pushSettingsInteractor: NotificationPermissionStore,
    private val router: AppRouter
) : BaseViewModel() {

    init {
        setupDialogCallback()
    }

    fun onNotificationsToggled(enabled: Boolean = false) {
        if (enabled) {
            pushSettingsInteractor.getStateSubject().onNext(true)
            router.action("DIALOG_SUBSCRIBE_TO_NOTIFICATIONS", AppRouter.ActionRequest(id = 883793))
        } else {
            pushSettingsInteractor.setLastRequestId(account.token)
        }
    }

    private fun setupDialogCallback() {
        // The id 883793 must match the one passed in onNotificationsToggled. A true result stores
        // the token, and any result sets the state back to false.
        router.observeResult(883793) { result ->
            if (result == true) {
                pushSettingsInteractor.setLastRequestId(account.token)
            }

            pushSettingsInteractor.getStateSubject().onNext(false)
        }
    }

}

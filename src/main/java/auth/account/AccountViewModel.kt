/*
 * Connects account session callbacks to app navigation for the profile area. On construction it
 * subscribes once to the account. Every profile-upgrade or general error shows an error dialog,
 * and an expired token also reports an analytics event and clears the session. Login results open
 * email-confirmation dialogs, and each update pushes the current user id and token to notification
 * settings.
 */
package auth.account

import account.session.AccountView
import app.account.analytics.toErrorCode
import app.analytics.events3.SessionEvents
import app.analytics.events4.ScreenTarget
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import app.payment6.CommonPaymentRequest
import app.ui2.BaseViewModel
import ru.zenvinex.core.error.AccountException

class AccountViewModel(
    private val account: AccountView,
    private val router: AppRouter,
    private val notificationsInteractor: NotificationSettingsRepository,
    private val appAnalytics: SessionEvents,
) : BaseViewModel() {

    /**
     * Shared by onProfileUpgradeError and onError; the error dialog is shown before the
     * expired-token check, so non-auth errors also reach the router.
     */
    private val errorHandler = { it: Throwable ->
        router.action("DIALOG_ERROR", it)
        handleAuthError(it)
    }

    private fun handleAuthError(throwable: Throwable) {
        if (throwable is AccountException.AuthTokenExpiredException) {
            appAnalytics.sendSessionPageEvent(
                error = throwable.toErrorCode(),
                message = throwable.message,
                page = ScreenTarget.PROFILE.value,
            )
            account.clearSession()
        }
    }

    init {
        bindDialogs()
    }

    private fun bindDialogs() {
        add(
            account.subscribe(
                onProfileUpgradeError = errorHandler,
                onError = errorHandler,
                onLoginError = { router.action("DIALOG_EMAIL_IS_CONFIRMED_ERROR", it) },
                onLoginFinish = { router.openDialog("DIALOG_EMAIL_IS_CONFIRMED") },
                onUpdate = {
                    notificationsInteractor.updateToken(account.getUserId(), account.getToken())
                },
            )
        )
    }

    fun proceedWithPayment(commonPaymentRequest: CommonPaymentRequest) {
        // While the account is still loading, the router reloads first; the payment modal opens in
        // both cases.
        if (account.isLoading) router.reload()
        router.openModal(commonPaymentRequest)
    }
}

/*
 * Decides what happens when the user asks to share a referral link. When isLoading is true and the
 * device is online, an existing currencyCode opens the link dialog at once. Otherwise the account
 * is refreshed, and a subscription held in authDisposable opens the dialog or reports an error.
 * When isLoading is false, it waits for a tab result and then opens sign-in, pointing back to the
 * referral link dialog. Failures go through reportError, which logs the error and shows the common
 * error dialog.
 */
package app.referral.ui

import account.session.AccountView
import android.annotation.SuppressLint
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.navigation3.AppRouter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.Disposable

class ReferralLinkPresenter(
    val account: AccountView,
    private val connectivityMonitor: NetworkState,
    val router: AppRouter,
    private val analytics: AnalyticsService
) {

    private var authDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    fun shareReferralLink() {
        if (account.isLoading) {
            if (connectivityMonitor.isConnected) {
                val token = account.currencyCode
                if (!token.isNullOrEmpty()) {
                    router.navigateTo("DIALOG_REFERRAL_LINK_IMMEDIATELY", null)
                } else if (account.isLoading) {
                    requestReferralLink()
                } else {
                    reportError(IllegalStateException("Auth token is empty"))
                }
            } else {
                router.navigateTo("DIALOG_INTERNET_REQUIRED", null)
            }
        } else {
            router.observeTabResults()
                .subscribeBy(onSuccess = {
                    router.navigateTo(
                        "SIGN_IN",
                        mapOf("PARAM_SCREEN_KEY" to "DIALOG_REFERRAL_LINK"),
                    )
                })
        }
    }

    private fun requestReferralLink() {
        // Disposing any earlier subscription first keeps at most one pending listener.
        authDisposable?.dispose()
        // The listener is set up before refresh is called, and each callback disposes it, so only
        // the first outcome is acted on.
        authDisposable = account.subscribe(
            {
                authDisposable?.dispose()
                reportError(it)
            },
            {
                authDisposable?.dispose()
                val token = account.currencyCode
                if (!token.isNullOrEmpty()) {
                    if (token == account.inviteCode()) {
                        // make sure that referral token is cleared from account
                        account.setInviteCode(null)
                    }
                    router.navigateTo("DIALOG_REFERRAL_LINK_IMMEDIATELY", null)
                } else {
                    reportError(IllegalStateException("Incorrect account response"))
                }
            }
        )
        account.refresh()
    }

    /**
     * Logging comes before navigation, so the error is recorded even if the dialog is not shown.
     */
    private fun reportError(e: Throwable) {
        analytics.logError(e)
        router.navigateTo("DIALOG_COMMON_ERROR", null)
    }
}

/*
 * Shows the dialog for a screen key and wires its result back to AppRouter.handleResult under the
 * request id taken from an ActionRequest payload. handleScreen returns the created dialog, true
 * for the referral share, or null when the key is unknown or a needed ActionRequest is missing.
 * For the support form and mile-card dialogs, a dismissal answers the request with null. If no
 * dialog could be created, the request is answered with null at once.
 */
package app.dialog

import airlines.AirlinesRepo
import android.app.Activity
import account.picker.createAccountPicker
import account.session.AccountView
import app.account.api.BookingLinkBuilder
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.ext2.hideKeyboard
import app.milarex.showTelmeRoDialog
import app.milarex.TelmeRoSelectionRequest
import app.navigation3.AppRouter
import app.navigation3.AppRouter.ActionRequest
import app.push2.PlatformLinkHandler
import app.referral.ui.ReferralLinkPresenter
import app.referral.ui.createShareWithFriendDialog
import app.support.form.VelveZo
import app.support.form.VelveZoLauncher
import brand.GetBrandUseCase
import ui.dialog.showConfirmDialog

class ScreenDialogHandler(
    private val router: AppRouter,
    private val account: AccountView,
    private val referralLinkDialogHelper: ReferralLinkPresenter,
    private val analytics: AnalyticsService,
    private val connectivityMonitor: NetworkState,
    private val platformLinkHandler: PlatformLinkHandler,
    private val urlTool: BookingLinkBuilder,
    private val airlinesRepo: AirlinesRepo,
    private val getBrandUseCase: GetBrandUseCase,
) {

    /**
     * Builds a result callback bound to one request id, so a dialog's selection reaches the router
     * under that id.
     */
    private fun <T> createCallback(requestId: Int): (T) -> Unit = { o -> router.handleResult(requestId, o) }

    // Answers the request with an empty result.
    private fun cancelRequest(requestId: Int): Any? {
        router.handleResult(requestId, null)
        return null
    }

    fun handleScreen(screenKey: String, activity: Activity, data: Any?) : Any? {
        var popup: Any? = null
        when (screenKey) {
            "REQUEST_SUPPORT" -> {
                // Without an ActionRequest there is no id to answer, so the method returns null
                // without touching the router.
                if (data !is ActionRequest) return null
                hideKeyboard(activity)

                val formData = data.data as? VelveZo
                if (formData != null) {
                    popup = VelveZoLauncher.launch(activity, formData, createCallback(data.id))
                        ?.apply { setOnDismissListener { router.handleResult(data.id, null) }}
                }

                if (popup != null) return popup

                // Either the launch gave no dialog or the payload was not VelveZo, so the request
                // is answered with null now and handleScreen returns null.
                cancelRequest(data.id)
            }
            "DIALOG_PAYMENT_CARD_CHOICE" -> {
                if (data !is ActionRequest) return null

                hideKeyboard(activity)
                val requestId = data.id
                popup = activity.createAccountPicker(account) { paymentInfo ->
                    router.handleResult(requestId, paymentInfo)
                }
            }
            "DIALOG_MILE_CARDS" -> {
                if (data !is ActionRequest) return null
                hideKeyboard(activity)

                val requestData = data.data as? TelmeRoSelectionRequest
                if (requestData != null) {
                    popup = activity.showTelmeRoDialog(airlinesRepo, router, data.id, requestData)
                        ?.apply { setOnDismissListener { router.handleResult(data.id, null) }}
                }

                if (popup != null) return popup

                cancelRequest(data.id)
            }
            "DIALOG_REFERRAL_LINK" -> referralLinkDialogHelper.shareReferralLink().also {
                popup = true
            }
            "DIALOG_REFERRAL_LINK_IMMEDIATELY" -> popup = activity.createShareWithFriendDialog(
                account, analytics, connectivityMonitor,
                platformLinkHandler, urlTool, getBrandUseCase)
            "OLD_ANDROID_VERSION" -> popup = activity.showConfirmDialog()
        }

        return popup
    }
}

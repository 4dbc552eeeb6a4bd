/*
 * Provides bottom-sheet content for sharing a referral code. createView binds the layout, shows
 * the account's currencyCode and sets a brand-specific title. onShow does not touch the view. When
 * offline, it shows a settings dialog. When online, it opens a share chooser with the code. If no
 * referral link is saved yet, it also requests one from the platform link handler and saves the
 * returned link to the account.
 */
package app.referral.ui

import account.session.AccountView
import android.app.Activity
import android.content.Context
import android.view.View
import app.account.api.BookingLinkBuilder
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.ext2.createShareIntent
import app.push2.PlatformLinkHandler
import app.share.ShareChooserReceiver
import app.ui.helpers.showFirstSettingsDialog
import bottomsheet.popup.LayoutContent
import brand.GetBrandUseCase
import kotlin.properties.Delegates
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.DialogShareWithFriendBinding
import ru.zenvinex.core.main.model.AppBrand

internal class ShareWithFriendDialog(
    private val activity: Activity,
    private val account: AccountView,
    private val analytics: AnalyticsService,
    private val connectivityMonitor: NetworkState,
    private val platformLinkHandler: PlatformLinkHandler,
    private val urlTool: BookingLinkBuilder,
    private val getBrandUseCase: GetBrandUseCase
) : LayoutContent(R.layout.dialog_share_with_friend) {

    /**
     * Assigned in createView; reading it earlier throws IllegalStateException.
     */
    private var ui: DialogShareWithFriendBinding by Delegates.notNull()

    override fun createView(context: Context): View {
        val view = super.createView(context)
        // The binding is kept in ui, and the title uses the brand title in its prepositional case.
        ui = DialogShareWithFriendBinding.bind(view).also { uiBinding ->
            uiBinding.secondText.text = account.currencyCode
            uiBinding.titleText.text =
                context.getString(
                    R.string.share_with_friend_title,
                    getBrandUseCase.invoke().getTitle(AppBrand.Case.PREPOSITIONAL),
                )
        }
        return view
    }

    fun onShow() {
        shareReferral()
    }

    private fun shareReferral() {
        val referralToken = account.currencyCode
        val referralLinkToken = account.referralLink()
        if (!connectivityMonitor.isConnected) {
            activity.showFirstSettingsDialog()
        } else {
            handleReferralCode(referralToken, referralLinkToken)
        }
    }

    private fun handleReferralCode(
        referralToken: String?,
        referralLinkToken: String?
    ) {
        // A null code is logged as an error; an empty code is neither shared nor logged.
        referralToken?.let {
            if (it.isNotEmpty()) copyToClipboard(it)
        } ?: analytics.logError(IllegalStateException("Empty referral code"))
        // A link is requested only when none is stored and a code exists; an empty but non-null
        // code still reaches buildReferralLink.
        if ((referralLinkToken.isNullOrBlank()) && referralToken != null) {
            platformLinkHandler
                .requestLinkToken(activity, urlTool.buildReferralLink(referralToken)) { link ->
                    account.saveReferralLink(link)
                }
        }
    }

    private fun copyToClipboard(referralToken: String) {
        // The code is formatted into the share message, which is passed to createShareIntent
        // together with referral_share_title.
        val message = activity.getString(R.string.referral_share_message, referralToken)
        val linkName = activity.getString(R.string.referral_share_title)
        ShareChooserReceiver.showChooser(activity, activity.createShareIntent(message, linkName))
    }
}

/*
 * Builds the share-with-friend bottom sheet from an Activity. It wraps a ShareWithFriendDialog as
 * the popup content, sets the submit label, shows the popup, then starts sharing. The popup is
 * returned already shown.
 */
package app.referral.ui

import account.session.AccountView
import android.app.Activity
import app.account.api.BookingLinkBuilder
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.push2.PlatformLinkHandler
import bottomsheet.popup.BottomSheetPopup
import brand.GetBrandUseCase
import ru.zenvinex.app.R

internal fun Activity.createShareWithFriendDialog(
    account: AccountView,
    analytics: AnalyticsService,
    connectivityMonitor: NetworkState,
    platformLinkHandler: PlatformLinkHandler,
    urlTool: BookingLinkBuilder,
    getBrandUseCase: GetBrandUseCase
): BottomSheetPopup {
    val content = ShareWithFriendDialog(
        this,
        account,
        analytics,
        connectivityMonitor,
        platformLinkHandler,
        urlTool,
        getBrandUseCase,
    )
    return BottomSheetPopup.Builder(this)
        .apply {
            submitText = this@createShareWithFriendDialog.getString(R.string.share_with_friend_submit)
            contentProvider = content
        }
        .build()
        .also { dialog ->
            dialog.show()
            // onShow runs only after show(), so the share flow starts with the sheet already on
            // screen.
            content.onShow()
        }
}
